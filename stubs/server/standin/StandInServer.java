// Part of the stand-in of the app's backend (stubs/server): the server itself. One port on
// 127.0.0.1 serves both the HTTP API (a route table path -> handler) and socket.io (netty-socketio,
// the Engine.IO 3 protocol of the app's socket.io-client 1.0.0) under /socket.io.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.scheduler.CancelableScheduler;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

public class StandInServer {

    /** Handles one API call; returns a JSON object (see Json) or a Raw answer. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A non-JSON answer: a file or a page. */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Ends a call with an HTTP error status (401 no session, 404 unknown path...). */
    public static class HttpError extends RuntimeException {
        final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Route {
        final boolean session;
        final Handler handler;

        Route(boolean session, Handler handler) {
            this.session = session;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Store store = new Store();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private SocketHub hub;
    private SocketIOServer io;
    private int port;

    private StandInServer() {
    }

    /** Starts a new server with an empty store on a free port of 127.0.0.1. */
    public static StandInServer start() {
        StandInServer server = new StandInServer();
        AccountRoutes.install(server);
        ImRoutes.install(server);
        StartRoutes.install(server);
        FastQaRoutes.install(server);
        ChatRoutes.install(server);
        SquareRoutes.install(server);
        SpaceRoutes.install(server);
        CardRoutes.install(server);
        server.hub = new SocketHub(server);
        server.bind();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * Stops the server. Netty's graceful shutdown takes seconds (a quiet period per thread group),
     * so it finishes on a background thread; the next start() takes another free port anyway.
     */
    public void stop() {
        hub.stop();
        Thread t = new Thread(io::stop, "standin-stop");
        t.setDaemon(true);
        t.start();
    }

    public Store store() {
        return store;
    }

    public SocketHub hub() {
        return hub;
    }

    /** The verification code last sent to the phone, as the user would read it in the SMS. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** Paths of the API calls answered so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Adds a route; session routes refuse a missing or unknown token with HTTP 401. */
    public void route(String path, boolean session, Handler handler) {
        routes.put(path, new Route(session, handler));
    }

    /** Adds a route for every path starting with the prefix. */
    public void prefixRoute(String prefix, boolean session, Handler handler) {
        prefixRoutes.put(prefix, new Route(session, handler));
    }

    private void bind() {
        RuntimeException failure = null;
        // The free port is found first and then bound by netty; another process may take it in
        // between, so a few attempts are made.
        for (int attempt = 0; attempt < 5; attempt++) {
            int p = freePort();
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(p);
            config.setMaxHttpContentLength(32 * 1024 * 1024);
            config.setMaxFramePayloadLength(32 * 1024 * 1024);
            config.setAuthorizationListener(hub::authorize);
            SocketIOServer server = new SocketIOServer(config);
            releaseDefaultInitializer(server);
            server.setPipelineFactory(new SocketIOChannelInitializer() {
                @Override
                protected void addSocketioHandlers(ChannelPipeline pipeline) {
                    super.addSocketioHandlers(pipeline);
                    // After the HTTP decoder and aggregator, in front of socket.io's handlers.
                    pipeline.addBefore(PACKET_HANDLER, "standinApi", new ApiHandler(config.getContext()));
                }
            });
            hub.attach(server);
            try {
                server.start();
                io = server;
                port = p;
                return;
            } catch (Exception e) {
                server.stop();
                failure = new IllegalStateException("could not bind 127.0.0.1:" + p, e);
            }
        }
        throw failure;
    }

    /** The server's own initializer, replaced below, holds a timer nothing else would release. */
    private static void releaseDefaultInitializer(SocketIOServer server) {
        try {
            Field factory = SocketIOServer.class.getDeclaredField("pipelineFactory");
            Field scheduler = SocketIOChannelInitializer.class.getDeclaredField("scheduler");
            factory.setAccessible(true);
            scheduler.setAccessible(true);
            ((CancelableScheduler) scheduler.get(factory.get(server))).shutdown();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers requests outside the socket.io path; hands the others on. */
    private class ApiHandler extends ChannelInboundHandlerAdapter {
        private final String socketPath;

        ApiHandler(String socketPath) {
            this.socketPath = socketPath;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest request = (FullHttpRequest) msg;
            QueryStringDecoder uri = new QueryStringDecoder(request.uri());
            if (uri.path().startsWith(socketPath)) {
                ctx.fireChannelRead(msg);
                return;
            }
            boolean keepAlive = HttpUtil.isKeepAlive(request);
            FullHttpResponse response;
            try {
                response = answer(request, uri);
            } finally {
                request.release();
            }
            if (keepAlive) {
                response.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
                ctx.writeAndFlush(response);
            } else {
                ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
            }
        }
    }

    private FullHttpResponse answer(FullHttpRequest request, QueryStringDecoder uri) {
        int code = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        try {
            Object result = dispatch(request, uri);
            if (result instanceof Raw) {
                type = ((Raw) result).contentType;
                body = ((Raw) result).bytes;
            } else {
                body = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            body = Json.fail(-code, e.getMessage()).toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Json.fail(-500, String.valueOf(e)).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                HttpResponseStatus.valueOf(code), Unpooled.wrappedBuffer(body));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
        response.headers().set(HttpHeaderNames.CONTENT_LENGTH, body.length);
        return response;
    }

    private Object dispatch(FullHttpRequest http, QueryStringDecoder uri) throws Exception {
        String path = uri.path();
        Route route = routes.get(path);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    route = e.getValue();
                    break;
                }
            }
        }
        if (route == null) {
            throw new HttpError(404, "no such path: " + path);
        }
        List<Request.Upload> uploads = new ArrayList<>();
        JSONObject params = readParams(http, uploads);
        if (http.method() == HttpMethod.GET) {
            for (Map.Entry<String, List<String>> e : uri.parameters().entrySet()) {
                params.putIfAbsent(e.getKey(), e.getValue().get(0));
            }
        }
        List<String> token = uri.parameters().get("token");
        synchronized (store) {
            Store.Account account = token == null ? null : store.byToken(token.get(0));
            if (route.session && account == null) {
                throw new HttpError(401, "登录已失效，请重新登录");
            }
            Request request = new Request(this, http.method().name(), path, uri.parameters(), params, account);
            request.files.addAll(uploads);
            calls.add(path);
            return route.handler.handle(request);
        }
    }

    /** The JSON body's members, or the fields and files of a multipart body. */
    private static JSONObject readParams(FullHttpRequest http, List<Request.Upload> uploads) throws IOException {
        String contentType = http.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (!contentType.toLowerCase().startsWith("multipart/")) {
            return Request.parseBody(http.content().toString(StandardCharsets.UTF_8));
        }
        JSONObject params = new JSONObject();
        HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), http);
        try {
            for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                if (data instanceof FileUpload) {
                    FileUpload f = (FileUpload) data;
                    uploads.add(new Request.Upload(f.getName(), f.getFilename(), f.getContentType(), f.get()));
                } else if (data instanceof Attribute) {
                    params.put(data.getName(), ((Attribute) data).getValue());
                }
            }
        } finally {
            decoder.destroy();
        }
        return params;
    }
}
