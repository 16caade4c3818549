package com.elnoren.libtransport.message;

import com.elnoren.libtransport.listener.TranMessageListener;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 作为Client
 */
public class MessageClient extends WebSocketClient {

    TranMessageListener callback;

    public void setCallback(TranMessageListener callback) {
        this.callback = callback;
    }

    public MessageClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // Events arriving before setCallback are dropped. The client has no per-connection object
        // to pass, so null stands for its single connection.
        if (callback != null)
            callback.onConnectSuccess(null);
    }

    @Override
    public void onMessage(String message) {
        if (callback != null)
            callback.onClientMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Null again means this client's own connection. The close code, reason and remote flag
        // are not passed on.
        if (callback != null)
            callback.onSocketClosed(null);
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
    }
}
