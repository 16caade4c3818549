/*
 * A WebSocket client for one server URI that passes open, message and close events on to an
 * optional listener; errors are only printed.
 */
package com.nortenex.quickbackups.message;

import com.nortenex.quickbackups.listener.MessageEventListener;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 作为Client
 */
public class MessageSlave extends WebSocketClient {

    MessageEventListener callback;

    public void setCallback(MessageEventListener callback) {
        this.callback = callback;
    }

    public MessageSlave(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // With a single link there is no connection object to hand over, so null is passed here
        // and on close.
        if (callback != null)
            callback.onConnectSuccess(null);
    }

    @Override
    public void onMessage(String message) {
        // Server text goes to onClientMessage.
        if (callback != null)
            callback.onClientMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (callback != null)
            callback.onSocketClosed(null);
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
    }
}
