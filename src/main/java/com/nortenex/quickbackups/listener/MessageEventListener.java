/*
 * Receives WebSocket events: server messages with their connections, client messages, and each
 * connection's open and close.
 */
package com.nortenex.quickbackups.listener;

import java.util.Collection;

import org.java_websocket.WebSocket;

public interface MessageEventListener {
    void onServerMessage(String message, Collection<WebSocket> connections);
    void onClientMessage(String message);
    void onSocketClosed(WebSocket conn);
    void onConnectSuccess(WebSocket conn);
}
