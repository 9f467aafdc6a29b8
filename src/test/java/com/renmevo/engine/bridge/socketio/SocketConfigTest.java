/*
 * Checks SocketConfig's client options and URL building. Also checks that SocketIOManager.client
 * reports the state of the socket held in SocketHolder when SocketConfig.onSocketCreated was last
 * called. The third test runs a local socket.io server on a free port, connects, then replaces the
 * socket. tearDown clears both static fields between tests.
 */
package com.renmevo.engine.bridge.socketio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.net.ServerSocket;

import io.socket.client.IO;

/**
 * The socket bridge rules the IM connection rests on: its options, its url built from the base
 * domain, and the connection check of the socket created last.
 */
public class SocketConfigTest {

    @After
    public void tearDown() {
        // Both fields are static, so clearing them keeps one test's socket and client out of the
        // next.
        SocketHolder.socket = null;
        SocketIOManager.client = null;
    }

    @Test
    public void optionsMakeANewReconnectingConnectionOnAnyTransport() {
        IO.Options options = SocketConfig.buildOptions();
        assertTrue(options.forceNew);
        assertTrue(options.reconnection);
        // No transport list is set, so the client library chooses its own.
        assertNull(options.transports);
    }

    @Test
    public void urlIsTheBaseDomainItself() {
        // A trailing slash is stripped; a URL without one comes back unchanged.
        assertEquals("http://127.0.0.1:8080", SocketConfig.buildUrl("http://127.0.0.1:8080/"));
        assertEquals("https://im.example.com", SocketConfig.buildUrl("https://im.example.com"));
    }

    @Test
    public void managerTellsWhetherTheSocketCreatedLastIsConnected() throws Exception {
        int port;
        // Binding port 0 and closing at once yields a port that was free a moment ago for the
        // server.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        configuration.setPort(port);
        SocketIOServer server = new SocketIOServer(configuration);
        server.start();
        try {
            SocketHolder.socket = IO.socket(SocketConfig.buildUrl("http://127.0.0.1:" + port + "/") + "?token=t",
                    SocketConfig.buildOptions());
            // Must come after the socket is stored, since the check follows the socket present at
            // this call.
            SocketConfig.onSocketCreated();
            assertFalse(SocketIOManager.client.isConnected());
            SocketHolder.socket.connect();
            // Connecting is asynchronous: polls every 20 ms for up to 10 seconds before asserting.
            long deadline = System.currentTimeMillis() + 10000;
            while (!SocketIOManager.client.isConnected() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            assertTrue(SocketIOManager.client.isConnected());

            // IMConnect drops the old socket and makes a new one: the check follows the new one
            SocketHolder.socket.off();
            SocketHolder.socket.disconnect();
            SocketHolder.socket = IO.socket(SocketConfig.buildUrl("http://127.0.0.1:" + port) + "?token=t",
                    SocketConfig.buildOptions());
            SocketConfig.onSocketCreated();
            // The new socket has not been connected, so the check reads false although the old one
            // was just connected.
            assertFalse(SocketIOManager.client.isConnected());
        } finally {
            // Runs even on failure, so the server and its port are always released.
            SocketHolder.socket.disconnect();
            server.stop();
        }
    }
}
