// Stand-in for the analytics SDK's MobclickAgent (com.umeng.analytics), which is not served on
// Maven Central. It records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
