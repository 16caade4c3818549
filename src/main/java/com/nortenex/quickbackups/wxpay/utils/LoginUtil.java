package com.nortenex.quickbackups.wxpay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.privacyview.SPUtil;
import com.nortenex.quickbackups.wxpay.Constant;
import com.nortenex.stub.signin.SignInService;

import org.greenrobot.eventbus.EventBus;

public class LoginUtil {

    /**
     * Asks the sign-in service whether the token is still valid. An expired token counts as a
     * logout: the account is cleared and "intvip" is posted. True when expired.
     */
    public static boolean isExpireAccessToken(Context context, String token, String openid) {
        if (SignInService.isTokenValid(token, openid)) {
            return false;
        }
        clearAccount(context);
        postOnMain("intvip");
        return true;
    }

    /** Forgets the signed-in account and its VIP state. */
    public static void clearAccount(Context context) {
        Constant.WXTOKEN = "";
        Constant.OPENID = "";
        Constant.NICK_NAME = "";
        Constant.HEADER_IMAGE = "";
        SPUtil.put(context, "NICKNAME", "");
        SPUtil.put(context, "HEARDERIMAGE", "");
        SPUtil.put(context, "ISVIP", false);
        MainApp.ISLOGIN = false;
        MainApp.ISLOGOUT = true;
        MainApp.ISVIP = false;
    }

    /**
     * The subscribers take events on the posting thread and touch views, so events go out on the
     * main thread.
     */
    static void postOnMain(final String event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            });
        }
    }
}
