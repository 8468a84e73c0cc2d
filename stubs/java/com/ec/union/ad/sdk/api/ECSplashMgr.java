package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

/**
 * Stand-in for the ad SDK's splash manager, which can't be had here. The splash is shown and
 * closed at once; then the entry activity is started by its class name and the splash finishes.
 */
public class ECSplashMgr {
    private static final String TAG = "ECSplashMgr";
    private static ECSplashMgr instance;
    private Activity activity;
    private IECAdListener listener;
    private String entryClsNm;

    public static ECSplashMgr getInstance() {
        if (instance == null) {
            instance = new ECSplashMgr();
        }
        return instance;
    }

    void attach(Activity activity) {
        Log.i(TAG, "attach " + activity);
        this.activity = activity;
    }

    public void createSplash(IECAdListener listener) {
        Log.i(TAG, "createSplash " + listener);
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        Log.i(TAG, "setSplashEntryClsNm " + className);
        entryClsNm = className;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id);
        listener.onAdShow();
        listener.onAdDismissed();
        activity.startActivity(new Intent().setClassName(activity, entryClsNm));
        activity.finish();
    }
}
