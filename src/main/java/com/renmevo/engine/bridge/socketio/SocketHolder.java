package com.renmevo.engine.bridge.socketio;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The IM socket of the app, with the options and the server url it was made from.
 */
public class SocketHolder {

    public static Socket socket;

    public static IO.Options options;

    public static String url;
}
