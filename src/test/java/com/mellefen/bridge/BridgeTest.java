/*
 * Robolectric tests that start the app the way it starts itself, from the splash to AppActivity,
 * then drive it through DelegateClass's static calls, key events and lifecycle steps. The ad and
 * SDK classes used here log each call, and many assertions count or match those log lines through
 * ShadowLog. MyActivityUtils keeps its singleton, its activity and two video timestamps in static
 * fields, and ECUnionSDK keeps showBlock in one, so resetStatics clears them before each test. An
 * ad load posts its onAdReady to the main looper, so the callback arrives only when that looper
 * runs, which happens inside setup() or in an explicit idleMainLooper().
 */
package com.mellefen.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ecu.pub.ECUnionSDK;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The exact bridge log line for the floating-text message the game gets when a video can't be
     * shown; counting it shows how often the player was told.
     */
    private static final String NO_AD = "evalString Manager.showFloatingTxt(\"暂无广告，请稍后再试\")";

    /** An AppActivity under another package name, for the channel rules. */
    public static class PackageActivity extends AppActivity {
        /**
         * Static because Robolectric constructs the activity itself, so the test sets the name
         * before building it.
         */
        static String packageName;

        @Override
        public String getPackageName() {
            // Once create() hands this activity to MyActivityUtils, the channel code reads this
            // name in place of the test package.
            return packageName;
        }
    }

    @Before
    public void resetStatics() throws Exception {
        // Without this reset the singleton, its activity and the video timestamps would carry over
        // between tests; a leftover timestamp, for example, would change whether a missed video
        // reloads within the three-second window.
        for (String name : new String[] {"instance", "mActivity", "mRewardVideoTime", "mFullVideoTime"}) {
            Field field = MyActivityUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            // set(null, ...) works only because every listed field is static; long fields go back
            // to 0 and the rest to null. A renamed field makes getDeclaredField throw and fails
            // every test.
            field.set(null, field.getType() == long.class ? (Object) 0L : null);
        }
        // blacklistIsTheSdkAnswer sets this true, so it is cleared before later tests can see it.
        ECUnionSDK.showBlock = false;
    }

    /** The splash, and the game activity that the splash's intent starts, as the program joins them. */
    private ActivityController<AppActivity> launch() {
        // setup() runs the splash's onCreate, where the splash is shown, dismissed and the entry
        // activity started, all before it returns.
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The game activity is built from the splash's own intent, so a launch here goes through
        // the same path as on a device.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    private static int count(String tag, String msg) {
        // Matches whole messages only, so calls whose log text carries trailing data are checked
        // with startsWith instead.
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    @Test
    public void splashShowsThenStartsTheGame() {
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        assertEquals(1, count("MySplashActivity", "splash onAdShow"));
        assertEquals(1, count("MySplashActivity", "splash onAdDismissed"));
        assertEquals(1, count("ECSplashMgr", "showSplash " + AdConstant.SPLASH_ID));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // The splash finishes itself right after starting the game, so back navigation cannot
        // return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartLoadsVideosAndShowsBanner() throws Exception {
        launch();
        assertEquals(1, count("ECAd", "REWARDVIDEO loadAd " + AdConstant.REWARDVIDEO_ID));
        assertEquals(1, count("ECAd", "FULLVIDEO loadAd " + AdConstant.FULLVIDEO_ID));
        assertEquals(1, count("ECAd", "BANNER showAd " + AdConstant.BANNER_ID));
        // This ready callback was posted by the banner load and was delivered during setup(),
        // without an explicit idle.
        assertEquals(1, count("smil", "banner onAdReady"));
        assertEquals(1, count("ECAd", "BANNER setVisibility true"));
        // Once hidden, the banner stays hidden when a refresh reports it ready again.
        MyActivityUtils.getInstance().setBannerShow(false);
        // The banner is private, so it is reached by reflection to trigger a fresh onAdReady the
        // way a refresh would.
        Field banner = MyActivityUtils.class.getDeclaredField("bannerAd");
        banner.setAccessible(true);
        ((ECAd) banner.get(MyActivityUtils.getInstance())).loadAd(AdConstant.BANNER_ID);
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("ECAd", "BANNER setVisibility true"));
        // One false comes from setBannerShow(false) and one from the new ready callback, while
        // true stays at 1: the ready handler applies the current show flag instead of always
        // showing.
        assertEquals(2, count("ECAd", "BANNER setVisibility false"));
    }

    @Test
    public void loginAtStartLogsTheUser() {
        launch();
        // Exact match, so the logged text must end with that space.
        assertEquals(1, count("smil", "login onSuccess "));
        assertTrue(ShadowLog.getLogsForTag("smil").stream().anyMatch(item -> item.msg.startsWith("UserInfo{")));
    }

    @Test
    public void readyRewardVideoRewardsTheGameAndLoadsTheNext() {
        launch();
        DelegateClass.showVideoAd();
        assertEquals(1, count("Cocos2dxJavascriptJavaBridge", "evalString AppDelegate.videoCb()"));
        assertEquals(0, count("Cocos2dxJavascriptJavaBridge", NO_AD));
        // Load 1 came at launch; playing the video asks for load 2.
        assertEquals(2, count("ECAd", "REWARDVIDEO loadAd " + AdConstant.REWARDVIDEO_ID));
        ShadowLooper.idleMainLooper();
        // Load 2's onAdReady was only posted; idling the looper delivers it.
        assertEquals(2, count("smil", "rewardVideo onAdReady"));
    }

    @Test
    public void readyFullVideoShowsWithoutRewardAndLoadsTheNext() {
        launch();
        DelegateClass.showFullAd();
        assertEquals(1, count("smil", "fullVideo onAdShow"));
        assertEquals(1, count("smil", "fullVideo onAdDismissed"));
        // A full video gives no reward callback, so the game is never told to reward.
        assertEquals(0, count("Cocos2dxJavascriptJavaBridge", "evalString AppDelegate.videoCb()"));
        assertEquals(2, count("ECAd", "FULLVIDEO loadAd " + AdConstant.FULLVIDEO_ID));
    }

    @Test
    public void missedVideosTellThePlayerAndRetryAtMostEveryThreeSeconds() throws Exception {
        launch();
        String reward = "REWARDVIDEO loadAd " + AdConstant.REWARDVIDEO_ID;
        String full = "FULLVIDEO loadAd " + AdConstant.FULLVIDEO_ID;
        // Each video plays once; the next ones are still loading when the misses below come.
        DelegateClass.showVideoAd();
        DelegateClass.showFullAd();
        for (int miss = 1; miss <= 2; miss++) {
            DelegateClass.showVideoAd();
            DelegateClass.showFullAd();
            assertEquals(3, count("ECAd", reward));
            assertEquals(3, count("ECAd", full));
            // With the timestamps reset to 0, the first miss reloads at once (3 loads each) and
            // the second, within three seconds, does not (still 3). Each round adds only one NO_AD
            // line although both calls miss.
            assertEquals(miss, count("Cocos2dxJavascriptJavaBridge", NO_AD));
        }
        // Real wall-clock time; 3001 ms just passes the three-second window.
        Thread.sleep(3001);
        DelegateClass.showVideoAd();
        DelegateClass.showFullAd();
        assertEquals(4, count("ECAd", reward));
        assertEquals(4, count("ECAd", full));
        // After the window the next misses reload again (4 loads each) and the player is told a
        // third time.
        assertEquals(3, count("Cocos2dxJavascriptJavaBridge", NO_AD));
    }

    @Test
    public void blacklistIsTheSdkAnswer() {
        assertFalse(DelegateClass.isShowBlock());
        ECUnionSDK.showBlock = true;
        assertTrue(DelegateClass.isShowBlock());
    }

    @Test
    public void channelAndChannelFlag() {
        // Before any activity exists, because resetStatics set mActivity to null, getChannel gives
        // 1 and channelFlag 0.
        assertEquals(1, DelegateClass.getChannel());
        assertEquals(0, DelegateClass.channelFlag());
        String[] names = {"com.game.mi", "com.game.nearme.gamecenter", "com.game.vivo"};
        int[] flags = {1, 2, 0};
        for (int i = 0; i < names.length; i++) {
            PackageActivity.packageName = names[i];
            // create() alone is enough: onCreate hands the activity with the overridden package
            // name to MyActivityUtils.
            Robolectric.buildActivity(PackageActivity.class).create();
            assertEquals(names[i], flags[i], DelegateClass.channelFlag());
        }
    }

    @Test
    public void specialAreaAndDialogReachTheSdk() {
        AppActivity activity = launch().get();
        DelegateClass.jumpSpecialArea();
        DelegateClass.showClDialog();
        // The logged activity must be the launched one, so DelegateClass passes the activity that
        // onCreate handed over.
        assertEquals(1, count("ECUnionSDK", "jumpSpecialArea " + activity));
        assertEquals(1, count("ECUnionSDK", "showClDialog"));
    }

    @Test
    public void levelEventsPassTheirKeys() {
        launch();
        DelegateClass.startLevel("level-3");
        DelegateClass.finishLevel("level-3");
        DelegateClass.failLevel("level-4");
        // Level keys reach the SDK unchanged.
        assertEquals(1, count("ECUnionSDK", "startLevel level-3"));
        assertEquals(1, count("ECUnionSDK", "finishLevel level-3"));
        assertEquals(1, count("ECUnionSDK", "failLevel level-4"));
    }

    @Test
    public void backPressOpensTheQuitDialogAndCancelKeepsTheGame() {
        AppActivity activity = launch().get();
        // The down event is consumed, so the framework never sees it, and the SDK's quit dialog
        // opens.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the posted click handling, which ends in onCancel.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // An up event and any other key return false, so they fall through to super; a bare up
        // event is not tracked, so the framework's back handling doesn't finish the activity.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // A single quit log shows that only the down event opened the dialog.
        assertEquals(1, ShadowLog.getLogsForTag("ECUnionSDK").stream().filter(item -> item.msg.startsWith("quit")).count());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndEachAd() {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        controller.saveInstanceState(new Bundle());
        // Called directly, so only the override runs and the activity isn't recreated.
        activity.onConfigurationChanged(new Configuration());
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // Delivers the result through the activity, which reaches AppActivity.onActivityResult.
        shadowOf(activity).receiveResult(request, 0, null);
        activity.onRequestPermissionsResult(8, new String[0], new int[0]);
        controller.pause().stop().destroy();
        // The SDK list has no onSaveInstanceState, and the ad list below has no activity-result or
        // permission calls. The checks are prefix and any-match, so they prove each call arrived
        // at least once but not its order or count.
        for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onConfigurationChanged"}) {
            assertTrue(call, ShadowLog.getLogsForTag("ECUnionSDK").stream().anyMatch(item -> item.msg.startsWith(call + " ")));
        }
        for (String type : new String[] {"BANNER", "REWARDVIDEO", "FULLVIDEO"}) {
            for (String call : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                    "onNewIntent", "onSaveInstanceState", "onConfigurationChanged"}) {
                assertTrue(type + call, ShadowLog.getLogsForTag("ECAd").stream().anyMatch(item -> item.msg.startsWith(type + " " + call)));
            }
        }
    }
}
