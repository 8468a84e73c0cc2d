package com.mellefen.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric, Android's host here, launches the splash and the activity that its
 * intent names, and prints the log. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Intent intent = Shadows.shadowOf(splash).getNextStartedActivity();
        ComponentName component = intent.getComponent();
        Class<? extends Activity> entry = Class.forName(component.getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(entry, intent).setup();
        ShadowLooper.idleMainLooper();
    }
}
