/*
 * String IDs of the ad slots; MyActivityUtils passes them to its ad load and show calls, and
 * MySplashActivity passes the splash ID to the splash manager.
 */
package com.mellefen.bridge;

public class AdConstant {
    public static final String REWARDVIDEO_ID = "100000798";//视频广告
    public static final String FULLVIDEO_ID = "100000795";//全屏广告
    public static final String BANNER_ID = "100000796";//banner广告
    public static final String INFEED_ID = "";//自渲染
    public static final String SPLASH_ID = "100000797";//开屏广告
    public static final String FEED_ID = "";//混合原生
    public static final String FEED_ID2 = "";//混合原生大图
    public static final String INTERSTITIAL_ID = "";//插屏广告
}
