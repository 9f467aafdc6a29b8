package com.renmevo.engine.bridge.socketio;

import io.socket.client.Socket;

/**
 * Watches the IM socket: client is the manager of the socket created last (null before the
 * first), and tells whether that socket is connected.
 */
public class SocketIOManager {

    public static SocketIOManager client;

    private final Socket socket;

    SocketIOManager(Socket socket) {
        this.socket = socket;
    }

    public boolean isConnected() {
        return socket != null && socket.connected();
    }
}
