/*
 * Forwards each overridden lifecycle, result, permission and configuration callback of the
 * Cocos2d-x game activity to the MyActivityUtils singleton, always after the superclass has
 * handled it. Key events go the other way: the singleton sees them first, and the superclass only
 * sees those it leaves unhandled.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mellefen.bridge.MyActivityUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: sets up MyActivityUtils and hands it the activity's callbacks.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate, and running it first lets the engine's activity set
        // itself up before the singleton is involved.
        super.onCreate(savedInstanceState);
        // init(this) comes before the forwarded onCreate so that the singleton has been handed
        // this activity before any callback reaches it; every later forward goes through the same
        // getInstance().
        MyActivityUtils.getInstance().init(this);
        MyActivityUtils.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyActivityUtils.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyActivityUtils.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyActivityUtils.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyActivityUtils.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyActivityUtils.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton's teardown runs only after the activity's own onDestroy has finished.
        MyActivityUtils.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyActivityUtils.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyActivityUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyActivityUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MyActivityUtils.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MyActivityUtils.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The || short-circuits: when the singleton returns true the event counts as handled and
        // super.dispatchKeyEvent never runs. BridgeTest expects a back-key ACTION_DOWN to return
        // true and open the quit dialog, while a back ACTION_UP or a volume key returns false and
        // so reaches the framework.
        return MyActivityUtils.getInstance().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
