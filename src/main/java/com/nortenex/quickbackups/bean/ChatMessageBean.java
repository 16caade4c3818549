package com.nortenex.quickbackups.bean;

/**
 * One chat line: sender name, text, and whether this device sent it.
 */
public class ChatMessageBean {
    private String name;
    private String message;
    private boolean send;

    public ChatMessageBean(String name, String message, boolean send) {
        this.name = name;
        this.message = message;
        this.send = send;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSend() {
        return send;
    }
}
