package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mall backend: an HTTP server on 127.0.0.1 (port of the mall.server setting,
 * default 18080) holding its data in memory, loaded from mall-seed.json. Each endpoint is one
 * handler, registered by name by its area class (StartApi, AccountApi, ...). A request to
 * /name/a/b reaches handler "name" with path arguments a, b; live endpoints are named
 * "glmLive/name". Files (pictures, web pages) are served by path prefix.
 */
public class MallServer {

    public interface Handler {
        String handle(Request request, MallData data) throws Exception;
    }

    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080";

    private final Map<String, Handler> mHandlers = new HashMap<>();
    private final Map<String, HttpHandler> mFiles = new HashMap<>();
    private final MallData mData;
    private HttpServer mHttp;
    /** The live chat's WebSocket server, on the port after mHttp's (as im.util.Util addresses it). */
    private LiveChat mChat;

    public MallServer(MallData data) {
        mData = data;
        StartApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        LiveApi.register(this);
        FileApi.register(this);
        StoreApi.register(this);
        OrderApi.register(this);
        PromoApi.register(this);
        CartApi.register(this);
        GoodsApi.register(this);
        SellerApi.register(this);
        OrderLifecycleApi.register(this);
        WalletApi.register(this);
        MiscApi.register(this);
    }

    public MallServer on(String name, Handler handler) {
        mHandlers.put(name, handler);
        return this;
    }

    public MallServer files(String pathPrefix, HttpHandler handler) {
        mFiles.put(pathPrefix, handler);
        return this;
    }

    public MallData data() {
        return mData;
    }

    /** Starts a server with fresh seed data on the port of the mall.server setting. */
    public static MallServer start() throws IOException {
        URI server = URI.create(System.getProperty("mall.server", DEFAULT_SERVER));
        MallServer mall = new MallServer(MallData.fromSeed("http://127.0.0.1:" + server.getPort()));
        mall.listen(server.getPort());
        return mall;
    }

    public void listen(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::serve);
        mFiles.forEach(mHttp::createContext);
        mHttp.start();
        mChat = LiveChat.start(port + 1);
    }

    public void stop() {
        mHttp.stop(0);
        mChat.close();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String[] parts = path.split("/");
        int nameLength = parts[0].equals("glmLive") && parts.length > 1 ? 2 : 1;
        String name = nameLength == 2 ? parts[0] + "/" + parts[1] : parts[0];
        Handler handler = mHandlers.get(name);
        int code = 200;
        String body;
        if (handler == null) {
            code = 404;
            body = Reply.fail(404, "没有这个接口: " + name);
        } else {
            try {
                Request request = Request.read(exchange, nameLength);
                synchronized (mData) {
                    body = handler.handle(request, mData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                body = Reply.fail(500, "服务器错误: " + e);
            }
        }
        send(exchange, code, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        MallServer mall = start();
        System.out.println("Mall backend stand-in on " + mall.data().base() + " (Ctrl-C stops it)");
    }
}
