/*
 * Login calls onSuccess before it returns, with a random UUID as user id and the name guest, and
 * never calls onFailure; quit's dialog reports onQuit or onCancel from its two buttons.
 * isShowBlock only reads showBlock, and the lifecycle, level and dialog calls only log.
 */
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the sign-in and channel SDK, which can't be had here. Login signs in a guest, quit
 * asks in a plain dialog, and every other call is only logged.
 */
public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    /** The blacklist answer; false unless a test sets it. */
    public static boolean showBlock = false;

    public static boolean isShowBlock() {
        Log.i(TAG, "isShowBlock " + showBlock);
        return showBlock;
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        Log.i(TAG, "login " + activity);
        listener.onSuccess(new UserInfo(UUID.randomUUID().toString(), "guest"));
    }

    public static void quit(Activity activity, IECQuitResultListener listener) {
        Log.i(TAG, "quit " + activity);
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea " + activity);
    }

    public static void showClDialog() {
        Log.i(TAG, "showClDialog");
    }

    public static void startLevel(String key) {
        Log.i(TAG, "startLevel " + key);
    }

    public static void finishLevel(String key) {
        Log.i(TAG, "finishLevel " + key);
    }

    public static void failLevel(String key) {
        Log.i(TAG, "failLevel " + key);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + activity + " " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + activity + " " + requestCode + " "
                + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + activity + " " + newConfig);
    }
}
