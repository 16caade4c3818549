package com.nortenex.quickbackups.wxpay.utils;

import android.content.Context;

import com.nortenex.quickbackups.MainApp;
import com.nortenex.quickbackups.privacyview.SPUtil;
import com.nortenex.quickbackups.wxpay.Constant;
import com.nortenex.stub.billing.BillingService;

public class VipCheckUtil {

    /**
     * Asks the billing service for a paid order of the signed-in account. Paid makes the user VIP,
     * keeps it and posts "isvip"; otherwise the user is not VIP. True when paid.
     */
    public static boolean getorder(Context context) {
        MainApp.ISVIP = BillingService.queryOrder(Constant.OPENID).isPaid();
        SPUtil.put(context, "ISVIP", MainApp.ISVIP);
        if (MainApp.ISVIP) {
            LoginUtil.postOnMain("isvip");
        }
        return MainApp.ISVIP;
    }
}
