package com.ec.union.ad.sdk.platform;

/**
 * Stand-in for the ad SDK's listener, which can't be had here: the callbacks that an ad reports.
 */
public interface IECAdListener {
    void onAdShow();

    void onAdFailed(ECAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
