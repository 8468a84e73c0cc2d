/*
 * Loads, including each banner showAd, set ready and call onAdReady in a later main-looper post;
 * other types' showAd consumes ready and calls onAdShow, onAdReward (reward video only) and
 * onAdDismissed at once, or onAdFailed with code -1 when not ready.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * Stand-in for the ad SDK's ad, which can't be had here. No network: a load finishes later on the
 * main looper, and a shown video plays to its end at once.
 */
public class ECAd {
    private static final String TAG = "ECAd";
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
        Log.i(TAG, type + " created for " + activity);
    }

    public void loadAd(String id) {
        Log.i(TAG, type + " loadAd " + id);
        load(null);
    }

    private void load(Runnable then) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdReady();
            if (then != null) {
                then.run();
            }
        });
    }

    public void showAd(String id) {
        Log.i(TAG, type + " showAd " + id);
        if (type == ECAdType.BANNER) {
            load(listener::onAdShow);
        } else if (!ready) {
            listener.onAdFailed(new ECAdError(-1, "not ready: " + id));
        } else {
            ready = false;
            listener.onAdShow();
            if (type == ECAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        Log.i(TAG, type + " setVisibility " + visible);
    }

    public void onStart() {
        Log.i(TAG, type + " onStart");
    }

    public void onResume() {
        Log.i(TAG, type + " onResume");
    }

    public void onPause() {
        Log.i(TAG, type + " onPause");
    }

    public void onStop() {
        Log.i(TAG, type + " onStop");
    }

    public void onRestart() {
        Log.i(TAG, type + " onRestart");
    }

    public void onDestroy() {
        Log.i(TAG, type + " onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, type + " onNewIntent " + intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, type + " onSaveInstanceState " + outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, type + " onConfigurationChanged " + newConfig);
    }
}
