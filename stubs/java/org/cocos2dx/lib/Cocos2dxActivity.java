package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here. There is no GL thread:
 * runOnGLThread runs the task on the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        Log.i("Cocos2dxActivity", "runOnGLThread");
        runOnUiThread(runnable);
    }
}
