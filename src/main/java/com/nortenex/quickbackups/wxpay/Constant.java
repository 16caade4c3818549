package com.nortenex.quickbackups.wxpay;

/**
 * The signed-in account: token, account id, header image and nickname. Empty while no one is
 * signed in.
 */
public class Constant {
    public static String WXTOKEN = "";
    public static String OPENID = "";
    public static String HEADER_IMAGE = "";
    public static String NICK_NAME = "";
}
