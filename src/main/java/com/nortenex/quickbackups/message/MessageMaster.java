/*
 * A WebSocket server on the address given at construction that passes client connects, closes and
 * text messages on to an optional listener, while errors are only printed and start-up is only
 * logged.
 */
package com.nortenex.quickbackups.message;

import android.util.Log;

import com.nortenex.quickbackups.listener.MessageEventListener;

import java.net.InetSocketAddress;
import java.util.Collections;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * 作为服务端
 */
public class MessageMaster extends WebSocketServer {

    /**
     * Read on every event, so a listener set after start takes effect from the next event; while
     * it is null the events are dropped.
     */
    MessageEventListener callback;

    public void setCallback(MessageEventListener callback) {
        this.callback = callback;
    }

    public MessageMaster(InetSocketAddress address) {
        super(address);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Log.e("web socket","客户端已连接");
        if (callback != null)
            callback.onConnectSuccess(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Log.e("web socket","服务端已关闭");
        if (callback != null)
            callback.onSocketClosed(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        // The set holds just the sending connection, so the listener knows which peer sent the
        // text.
        if (callback != null)
            callback.onServerMessage(message, Collections.singleton(conn));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        Log.e("web socket","服务端已开启");
    }
}
