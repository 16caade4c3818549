/*
 * Holds the ad-SDK app ID and the ad slot IDs used when the splash, banner and interstitial ads
 * are built.
 */
package com.velvolor;

public class PositionId {
	 public static final String APP_ID = "YOUR_GDT_APP_ID";  //广点通AppID
	 public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";//开屏广告位ID

	public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";//Banner广告位id

	public static final String TANCHUANG_ID = "YOUR_INTERSTITIAL_POS_ID";//插屏广告位ID
}
