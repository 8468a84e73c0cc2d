/*
 * A splash-screen activity that, on creation, registers a listener with the shared ECSplashMgr,
 * gives it AppActivity's class name as the entry screen, and then shows the splash ad with
 * AdConstant.SPLASH_ID.
 */
package com.mellefen.bridge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.javascript.AppActivity;

public class MySplashActivity extends ECSplashActivity {

    private static final String TAG = "MySplashActivity";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("smil", "splash - onCreate");
        // The listener only logs; no callback here starts AppActivity, so leaving the splash is
        // left to the manager and the entry class name set below.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override public void onAdFailed(ECAdError adError) {
                Log.i(TAG, "splash onAdFailed: " + adError.toString());
            }

            @Override public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });
        //参数设置为自己应用的主界面activity的类名包名
        ECSplashMgr.getInstance().setSplashEntryClsNm(AppActivity.class.getName());
        Log.i("smil", "splash - onCreate " + AppActivity.class.getName());
        // Called last, so the listener and entry class are already registered when the splash is
        // requested.
        showSplash();
    }

    private void showSplash() {
        ECSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }
}
