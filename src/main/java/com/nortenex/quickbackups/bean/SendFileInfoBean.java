/*
 * Carries one item to be sent: an int type code plus either a file or a contact's name and number,
 * with an optional drawable. Each constructor fills only its own fields and leaves the rest null,
 * so readers must check which ones are set. The setters allow any field to be changed later.
 */
package com.nortenex.quickbackups.bean;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * FileName: SendFileInfoBean
 * Description: 发送文件信息
 */

public class SendFileInfoBean {
    private int sendType;
    private File sendFile;
    private String contName;
    private String contNum;
    private Drawable drawable;

    public SendFileInfoBean(int sendType, File sendFile, String contName, String contNum, Drawable drawable) {
        this.sendType = sendType;
        this.sendFile = sendFile;
        this.contName = contName;
        this.contNum = contNum;
        this.drawable = drawable;
    }
    /**
     * Contact form: sendFile and drawable stay null.
     */
    public SendFileInfoBean(int sendType, String contName, String contNum) {
        this.sendType = sendType;
        this.contName = contName;
        this.contNum = contNum;
    }
    /**
     * File form: contName, contNum and drawable stay null.
     */
    public SendFileInfoBean(int sendType, File sendFile) {
        this.sendType = sendType;
        this.sendFile = sendFile;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public File getSendFile() {
        return sendFile;
    }

    public void setSendFile(File sendFile) {
        this.sendFile = sendFile;
    }

    public String getContName() {
        return contName;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public String getContNum() {
        return contNum;
    }

    public void setContNum(String contNum) {
        this.contNum = contNum;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
