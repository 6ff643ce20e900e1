/*
 * Runs MyHttp requests against a JDK HttpServer on the loopback address, which replies with JSON
 * bodies registered per path. Each request gets a Result handler that records which callback fired
 * and with what. await idles the main looper until the handler reports. The tests check that
 * status 200 with obj reaches onSuccess as the handler's type, and that any other status goes to
 * onFailur. They also check that a missing or null obj fails.
 */
package com.example.mylib.HttpCore;

import android.os.Looper;

import com.example.itemlib.bean.StatusCountBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyHttpReplyTest {
    private HttpServer mServer;
    /**
     * Maps a request path to the body the server sends back; url() fills it before each request.
     */
    private final Map<String, String> mReplies = new HashMap<>();

    /** What the handler got: onSuccess fills value, onFailur fills failure and error. */
    private static class Result<T> extends ObjectHandler<T> {
        Object value;
        String failure;
        Exception error;
        /**
         * await polls this flag; either callback sets it.
         */
        boolean done;

        @Override
        public void onSuccess(int s, T object) {
            value = object;
            done = true;
        }

        @Override
        public void onFailur(String date, Exception e) {
            failure = date;
            error = e;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local;
        // a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            // The lookup uses the path only, so the query string built from the request params
            // plays no part in choosing the reply.
            byte[] body = mReplies.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is that of the UTF-8 bytes, not of the characters, because the Chinese
            // messages take several bytes each.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
        // MyHttp is set up with the application before any test sends a request.
        MyHttp.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the server before the next test starts a new one.
        mServer.stop(0);
    }

    private String url(String path, String reply) {
        mReplies.put(path, reply);
        // The port is read back from the server because port 0 was requested.
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    private static void await(Result<?> result) throws InterruptedException {
        // Waits at most 10 seconds, running posted main-looper tasks every 10 ms so callbacks
        // queued there can fire.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
    }

    private static RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("id", "7");
        return params;
    }

    @Test
    public void status200DeliversObjAsTheHandlersType() throws Exception {
        // The empty body makes an anonymous subclass, so the type argument
        // ArrayList<StatusCountBean> is recorded in its generic superclass, where it can be read
        // at run time.
        Result<ArrayList<StatusCountBean>> result = new Result<ArrayList<StatusCountBean>>() {};
        MyHttp.get(url("/counts", "{\"status\":200,\"obj\":[{\"status\":2,\"orderCounts\":3}]}"), params(), result);
        await(result);
        assertNull(result.failure);
        // value is typed Object, so the list is cast before its first element is read.
        StatusCountBean bean = (StatusCountBean) ((ArrayList<?>) result.value).get(0);
        assertEquals(2, bean.getStatus());
        assertEquals(3, bean.getOrderCounts());

        Result<String> text = new Result<String>() {};
        MyHttp.post(url("/upload", "{\"status\":200,\"obj\":\"http://img/1.png\"}"), params(), text);
        await(text);
        assertEquals("http://img/1.png", text.value);
    }

    @Test
    public void otherStatusGoesToOnFailurWithMsgOrMessage() throws Exception {
        Result<String> withMsg = new Result<String>() {};
        MyHttp.post(url("/buy", "{\"status\":500,\"msg\":\"库存不足\"}"), params(), withMsg);
        await(withMsg);
        assertNull(withMsg.value);
        // With status 500 and a msg field, the msg text itself becomes the failure string.
        assertEquals("库存不足", withMsg.failure);

        Result<String> withMessage = new Result<String>() {};
        MyHttp.get(url("/me", "{\"status\":401,\"message\":\"请先登录\"}"), params(), withMessage);
        await(withMessage);
        assertNull(withMessage.value);
        // With only a message field, the failure text includes the status 401, and the exception
        // carries the message text.
        assertTrue(withMessage.failure, withMessage.failure.contains("401"));
        assertEquals("请先登录", withMessage.error.getMessage());
    }

    @Test
    public void replyWithoutObjFails() throws Exception {
        Result<StatusCountBean> noObj = new Result<StatusCountBean>() {};
        MyHttp.get(url("/none", "{\"status\":200,\"msg\":\"没有数据\"}"), params(), noObj);
        await(noObj);
        assertNull(noObj.value);
        // Status 200 without obj still fails, and the msg text becomes the failure string.
        assertEquals("没有数据", noObj.failure);

        Result<StatusCountBean> nullObj = new Result<StatusCountBean>() {};
        MyHttp.post(url("/null", "{\"status\":200,\"obj\":null}"), params(), nullObj);
        await(nullObj);
        assertNull(nullObj.value);
        // For a null obj only the presence of a failure text is checked, not its wording.
        assertTrue(nullObj.failure != null);
    }
}
