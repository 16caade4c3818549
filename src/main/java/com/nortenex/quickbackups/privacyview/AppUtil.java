package com.nortenex.quickbackups.privacyview;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    /**
     * Notes today's date as the day the ads were last set up. True on the first call of a day.
     */
    public static boolean getTodayAd(Context context) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(SPUtil.get(context, "AD_DAY", ""))) {
            return false;
        }
        SPUtil.put(context, "AD_DAY", today);
        return true;
    }
}
