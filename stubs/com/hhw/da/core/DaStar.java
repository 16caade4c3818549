// Stand-in for the ad service's DaStar (com.hhw.da.core), which is not served on Maven Central.
// The app asks it for banner and interstitial ads; this stand-in shows nothing and does nothing.
package com.hhw.da.core;

import android.app.Activity;

public class DaStar {
    private static final DaStar INSTANCE = new DaStar();

    private DaStar() {
    }

    public static DaStar get() {
        return INSTANCE;
    }

    /** Interstitial ad: shows nothing. */
    public void getDaCpAd(Activity activity) {
    }

    /** Banner ad into the container named by containerId: shows nothing, the container stays as it is. */
    public void getDaBlsAd(Activity activity, String sizeKey, int size, String containerKey, String containerId) {
    }
}
