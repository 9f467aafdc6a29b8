package com.renmevo.engine.bridge.socketio;

/**
 * Log tag of the socket connection.
 */
public class SocketConstants {

    public static final String TAG = "SocketIO";
}
