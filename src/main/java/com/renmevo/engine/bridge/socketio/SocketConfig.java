package com.renmevo.engine.bridge.socketio;

import io.socket.client.IO;

/**
 * How the IM socket is made: its options, its server url, and what follows its creation.
 */
public class SocketConfig {

    /**
     * A new connection for every socket (no sharing with an earlier one to the same url), which
     * reconnects by itself after a drop; any transport.
     */
    public static IO.Options buildOptions() {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = true;
        return options;
    }

    /**
     * The socket server is served on the base domain itself (path /socket.io): the url is the base
     * domain without trailing slashes.
     */
    public static String buildUrl(String baseDomain) {
        String url = baseDomain.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Puts the socket just created in SocketHolder under SocketIOManager's watch.
     */
    public static void onSocketCreated() {
        SocketIOManager.client = new SocketIOManager(SocketHolder.socket);
    }
}
