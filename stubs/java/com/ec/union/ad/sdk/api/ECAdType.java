package com.ec.union.ad.sdk.api;

/**
 * Stand-in for the ad SDK's ad types, which can't be had here.
 */
public enum ECAdType {
    BANNER, REWARDVIDEO, FULLVIDEO
}
