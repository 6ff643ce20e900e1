package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The live rooms' chat: a WebSocket server (Java-WebSocket) on the port after the HTTP stand-in's,
 * at /glmLive/room/usr, usr being the URL-encoded JSON {avatar, userName, id, level}. Frames are
 * {type, msg}. Whoever joins is welcomed in the room (type 2, msg {userName, level}); each join or
 * leave sends the room its viewer count (type 6); a type 4 message is relayed to everyone in it.
 */
final class LiveChat extends WebSocketServer {

    private final CountDownLatch mStarted = new CountDownLatch(1);

    private LiveChat(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    static LiveChat start(int port) {
        LiveChat chat = new LiveChat(port);
        chat.start();
        try {
            chat.mStarted.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return chat;
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        mStarted.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] path = conn.getResourceDescriptor().split("[/?]");
        if (path.length < 4) {
            conn.close(1008, "no room");
            return;
        }
        try {
            JSONObject usr = JSON.parseObject(URLDecoder.decode(path[3], "UTF-8"));
            conn.setAttachment(URLDecoder.decode(path[2], "UTF-8"));
            JSONObject welcome = new JSONObject(true);
            welcome.put("userName", usr.getString("userName"));
            welcome.put("level", usr.getString("level"));
            toRoom(conn.getAttachment(), 2, welcome.toJSONString());
            toRoom(conn.getAttachment(), 6, String.valueOf(viewers(conn.getAttachment())));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn.getAttachment() != null) {
            toRoom(conn.getAttachment(), 6, String.valueOf(viewers(conn.getAttachment())));
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject frame = JSON.parseObject(message);
        if (conn.getAttachment() != null && frame.getIntValue("type") == 4) {
            toRoom(conn.getAttachment(), 4, frame.getString("msg"));
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        mStarted.countDown();
    }

    private long viewers(String room) {
        return getConnections().stream().filter(c -> room.equals(c.getAttachment()) && c.isOpen()).count();
    }

    private void toRoom(String room, int type, String msg) {
        JSONObject frame = new JSONObject(true);
        frame.put("type", type);
        frame.put("msg", msg);
        for (WebSocket c : getConnections()) {
            if (room.equals(c.getAttachment()) && c.isOpen()) {
                c.send(frame.toJSONString());
            }
        }
    }
}
