/*
 * A local HTTP server that tests point the app at, so they can see what the app sends and choose
 * what it gets back. The server's own threads run handle for each request. handle stores a Call in
 * the shared calls list, which is locked on itself, then takes the next answer from a queue that
 * answer fills. A test queues its answers before the app makes its requests, then calls awaitCall,
 * which runs the main looper through until until a matching request has arrived. stop can be
 * called more than once.
 */
package com.yy.leopard.http;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.util.util.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

/**
 * Test helper: a local HTTP server on a free port, made the app's base domain. It records every
 * request and answers each with the next queued answer (default: HTTP 200 {"status":0}).
 */
public class TinyServer {
    /**
     * One recorded request. handle fills in every field before the call goes into calls, and
     * nothing changes a call after that.
     */
    public static class Call {
        public String method;
        public String uri;
        public String contentType;
        public String body;
    }

    private final HttpServer server;
    /**
     * handle adds to this list on a server thread while the test reads it on its own thread, so
     * each access here locks on the list. Code outside this class that reads the list should lock
     * on it too.
     */
    public final List<Call> calls = new ArrayList<>();
    /**
     * Each entry is {Integer code, String body}. Entries are used in the order they were added,
     * one per request, so the Nth queued answer goes to the Nth request.
     */
    private final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();

    public TinyServer() throws IOException {
        // Port 0 lets the system choose a free port. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        PreferenceUtil.saveString(PreferenceUtil.KEY_BASE_DOMAIN, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void answer(int code, String body) {
        answers.add(new Object[]{code, body});
    }

    private boolean stopped;

    public void stop() {
        if (!stopped) {
            stopped = true;
            // A delay of 0 closes the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.uri = exchange.getRequestURI().toString();
        call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        // The body is read in full before the call is recorded, so a test that finds the call
        // always sees its whole body.
        call.body = read(exchange.getRequestBody());
        synchronized (calls) {
            calls.add(call);
        }
        // poll does not block. When the queue is empty it returns null, and the default 200
        // {"status":0} is sent.
        Object[] answer = answers.poll();
        int code = answer == null ? 200 : (Integer) answer[0];
        byte[] bytes = (answer == null ? "{\"status\":0}" : (String) answer[1]).getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer that there is no body. A length of 0 would mean a
        // chunked body of unknown length.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop ends when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The first recorded call, waiting for it while the main looper runs. */
    public Call awaitCall(String pathPrefix) {
        // The condition's result is not kept, so find runs again. calls only grows, so the second
        // find returns the same first match.
        until(() -> find(pathPrefix) != null);
        return find(pathPrefix);
    }

    /**
     * The prefix is tested against the whole URI string, query included. For example,
     * "/user/login?x=1" matches "/user/login". The earliest match in arrival order wins.
     */
    private Call find(String pathPrefix) {
        synchronized (calls) {
            for (Call c : calls) {
                if (c.uri.startsWith(pathPrefix)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (where the HTTP layer delivers) until the condition holds, 10 s at most. */
    public static void until(BooleanSupplier condition) {
        // nanoTime sets the deadline, so changes to the wall clock cannot shorten or stretch the
        // wait.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs only the tasks that are already due on the main looper. It does not move
            // the looper's clock forward.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the server thread time to receive and record the request.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
