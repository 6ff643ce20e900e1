/*
 * Makes the java_websocket client concrete by giving its four abstract callbacks empty bodies, so
 * an instance ignores open, close, errors and frames unless a subclass overrides them.
 */
package io.dcloud.H5B3E0512.im.im;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The live-room chat connection. JWebSocketClientService overrides onMessage to pass frames on.
 */
public class JWebSocketClient extends WebSocketClient {

    /**
     * The constructor only stores the address; no connection exists until connect() is called.
     */
    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
