package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's splash screen, which can't be had here: it hands itself to
 * ECSplashMgr, which shows the splash on it.
 */
public class ECSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().attach(this);
    }
}
