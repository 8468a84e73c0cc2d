/*
 * Static methods for the script layer, most of which pass straight to MyActivityUtils: the block
 * and channel queries go to its static methods, while the ad, dialog, special-area and level calls
 * go to the shared instance returned by getInstance.
 */
package com.mellefen.bridge;

public class DelegateClass
{

    //黑名单判断
    public static boolean isShowBlock() {
        return MyActivityUtils.isShowBlock();
    }

    //获取当前推广渠道
    public static int getChannel() {
        return MyActivityUtils.getChannel();
    }

    /**
     * Returns 0 until MyActivityUtils.init has stored the activity.
     */
    public static int channelFlag() {return MyActivityUtils.getInstance().channelFlag();}

    /**
     * Called before init, getInstance returns an object with no ads, so nothing is shown.
     */
    public static void showVideoAd() {
        MyActivityUtils.getInstance().showVideoAd();
    }

    public static void showFullAd() {
        MyActivityUtils.getInstance().showFullAd();
    }

    public static void showClDialog() {
        MyActivityUtils.getInstance().showClDialog();
    }

    public static void jumpSpecialArea() {
        MyActivityUtils.getInstance().jumpSpecialArea();
    }

    public static void onEventObject(String key, String value) {
    }

    public static void startLevel(String param) {
        MyActivityUtils.getInstance().startLevel(param);
    }

    public static void finishLevel(String param) {
        MyActivityUtils.getInstance().finishLevel(param);
    }

    public static void failLevel(String param) {
        MyActivityUtils.getInstance().failLevel(param);
    }
}
