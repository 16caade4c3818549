package com.nortenex.quickbackups.bean;

/**
 * One transfer record row. type: 0 music, 1 photo, 2 video, 3 app, 4 contact; state: 0 sent,
 * other received. title and path are the table's first and second text columns (file name and
 * path, app label and package, or contact name and number).
 */
public class TransportListBean {
    private int id;
    private int type;
    private int state;
    private String title;
    private String date;
    private String path;

    public TransportListBean(int id, int type, int state, String title, String date, String path) {
        this.id = id;
        this.type = type;
        this.state = state;
        this.title = title;
        this.date = date;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }
}
