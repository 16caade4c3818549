/*
 * Loads and shows one interstitial ad through the ad SDK, keeping the current ad object, its host
 * activity and a render-failure flag in static fields shared by all calls. showcp stores the
 * activity, then loadAd builds a fresh ad through getIAD, which first closes and destroys any
 * earlier ad, and starts loading it. When the SDK reports the ad as received, the listener logs
 * its pricing data, reports the bidding result and shows the ad if it is still valid. The other
 * callbacks only log, apart from onRenderFail, which sets the flag.
 */
package com.velvolor;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class getCp {
    private static final String TAG = "getcpad";
    /**
     * Replaced on every load; the listeners read this static field rather than a captured copy, so
     * they always act on the most recently created ad.
     */
    private static UnifiedInterstitialAD iad;
    /**
     * Cleared for each new ad in getIAD and set to true by onRenderFail.
     */
    private static boolean isRenderFail = false;
    /**
     * Kept statically because getIAD takes no parameters and passes this activity to the ad
     * constructor; each showcp call overwrites it.
     */
    private static Activity activity;

    public static void showcp(Activity activity) {
        // Must be assigned before loadAd runs, since getIAD builds the new ad with this activity.
        getCp.activity = activity;
        loadAd();
    }

    protected static void loadAd() {
        iad = getIAD();
        if (iad != null) {
            iad.loadAD();
        }
    }

    // 销毁旧的插屏广告并创建新的广告对象
    private static UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        // Cleared here so a render failure from the previous ad does not carry over to the new
        // one.
        isRenderFail = false;
        iad = new UnifiedInterstitialAD(activity, PositionId.TANCHUANG_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                gdtLog.info("onADReceive eCPMLevel = " + iad.getECPMLevel() + ", ECPM: " + iad.getECPM()
                        + ", videoduration=" + iad.getVideoDuration() + ", testExtraInfo:" + iad.getExtraInfo().get("mp")
                        + ", request_id:" + iad.getExtraInfo().get("request_id"));
                // The win/loss report and the optional bid price are applied before show is
                // called.
                reportBiddingResult(iad);
                if (iad != null) {
                    // A received ad that the SDK no longer reports as valid is not shown, and
                    // nothing retries the load.
                    if (iad.isValid()) {
                        iad.show();
                    }
                }
            }

            @Override
            public void onVideoCached() {
                gdtLog.info("onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                gdtLog.info(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADOpened() {
                gdtLog.info("onADOpened");
            }

            @Override
            public void onADExposure() {
                gdtLog.info("onADExposure");
            }

            @Override
            public void onADClicked() {
                gdtLog.info("onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                gdtLog.info("onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                gdtLog.info("onADClosed");
            }

            @Override
            public void onRenderSuccess() {
                gdtLog.info("onRenderSuccess，建议在此回调后再调用展示方法");
            }

            @Override
            public void onRenderFail() {
                gdtLog.info("onRenderFail");
                isRenderFail = true;
            }
        });

        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                gdtLog.info("onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                gdtLog.info("onVideoLoading");
            }

            @Override
            public void onVideoReady(long duration) {
                gdtLog.info("onVideoReady, duration = " + duration);
            }

            @Override
            public void onVideoStart() {
                gdtLog.info("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                gdtLog.info("onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                gdtLog.info("onVideoComplete");
            }

            @Override
            public void onVideoError(AdError error) {
                gdtLog.info("onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
                gdtLog.info("onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                gdtLog.info("onVideoPageClose");
            }
        });
        // The load parameters are requested for the interstitial slot and must be set here, before
        // loadAd calls loadAD on the returned object.
        iad.setLoadAdParams(DemoUtil.getLoadAdParams("interstitial"));// 设置加载广告参数
        return iad;
    }

    private static void reportBiddingResult(UnifiedInterstitialAD iad) {
        // 上报竞价结果
        DemoBiddingC2SUtils.reportBiddingWinLoss(iad);
        // The bid eCPM is a fixed 300 and is set only when DemoUtil reports that a bid price is
        // needed, after the win/loss has been reported.
        if (DemoUtil.isNeedSetBidECPM()) {
            iad.setBidECPM(300);
        }
    }
}
