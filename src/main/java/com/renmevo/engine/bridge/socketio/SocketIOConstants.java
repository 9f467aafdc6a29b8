package com.renmevo.engine.bridge.socketio;

/**
 * Log tag of the socket services.
 */
public class SocketIOConstants {

    public static final String LOG_TAG = "SocketIOService";
}
