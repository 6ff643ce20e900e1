/*
 * Starting the service with an intent creates and connects its client once. Binding returns a
 * binder whose getService gives components the same instance, so they can call sendMsg. Frames
 * come in and go out as broadcasts, messages go out through sendMsg, and the client lives until
 * onDestroy closes it.
 */
package io.dcloud.H5B3E0512.im.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

import io.dcloud.H5B3E0512.im.util.Util;

/**
 * Keeps the chat WebSocket of a live room ("room" extra) for the user of the "usr" extra, and
 * broadcasts every frame it receives as action "cn.yn.meier.service_callback", extra "message".
 */
public class JWebSocketClientService extends Service {

    public JWebSocketClient client;

    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a client exists, later start commands with another room or user are ignored, and a
        // null intent creates nothing.
        if (client == null && intent != null) {
            try {
                // Only the user is URL-encoded, not the room; a missing usr extra makes
                // URLEncoder.encode throw NullPointerException.
                String usr = URLEncoder.encode(intent.getStringExtra("usr"), "UTF-8");
                // Util.ws is a format string filled with the room first and then the encoded user.
                URI uri = URI.create(String.format(Util.ws, intent.getStringExtra("room"), usr));
                client = new JWebSocketClient(uri) {
                    @Override
                    public void onMessage(String message) {
                        Intent callback = new Intent("cn.yn.meier.service_callback");
                        callback.putExtra("message", message);
                        sendBroadcast(callback);
                    }
                };
                // connect() returns at once and connects in the background, so the socket may not
                // be open yet when sendMsg is first called.
                client.connect();
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this only turns the checked exception into
                // an unchecked one.
                throw new IllegalStateException(e);
            }
        }
        // START_NOT_STICKY means the system doesn't recreate the service after killing it; a new
        // start intent is needed to reconnect.
        return START_NOT_STICKY;
    }

    public void sendMsg(String json) {
        // A message sent before the socket opens, or after it closes, is dropped without an error.
        if (client != null && client.isOpen()) {
            client.send(json);
        }
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.close();
        }
        super.onDestroy();
    }
}
