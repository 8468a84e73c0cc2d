/*
 * Connects a Cocos2d-x activity to ECUnionSDK and its ECAd objects: init stores the activity in a
 * static field, builds banner, reward-video and full-screen-video ads, logs in, preloads both
 * videos and shows the banner. DelegateClass reaches the shared instance through getInstance to
 * show ads; when an ad is not ready, a show call starts a reload at most once every 3 seconds.
 * Reward results go back to the script by evaluating JavaScript on the GL thread, and dismissed
 * videos reload themselves for the next show. The lifecycle, key and result methods take the
 * activity's callbacks and pass them to the SDK and to the ad objects that exist.
 */
package com.mellefen.bridge;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MyActivityUtils {
    /**
     * Created lazily by getInstance, or replaced by init with the instance being initialised;
     * DelegateClass reaches the instance methods through getInstance.
     */
    private static MyActivityUtils instance;
    /**
     * Set only by init; until then it is null, channelFlag reports 0, and SDK calls that take an
     * activity receive null.
     */
    private static Cocos2dxActivity mActivity;

    /**
     * Time in ms of the last reload started by showVideoAd; 0 means none yet, which lets the first
     * not-ready call reload at once.
     */
    private static long mRewardVideoTime;
    /**
     * Same as mRewardVideoTime, but for showFullAd.
     */
    private static long mFullVideoTime;
    private static long mTime;
    private static String msg = "";

    private ECAd fullVideoAd;
    private ECAd bannerAd;
    private ECAd interstitialAd;
    private ECAd rewardVideoAd;
    private static final String TAG = "smil";

    private Boolean isInit = false;
    private int nativeCount = 0;

    /**
     * Banner visibility wanted by the game, read back by the banner's onAdReady.
     */
    private boolean mBannerIsShow;


    //用于判断是否为黑名单; 注意: 接入开发者自己做对应处理
    public static boolean isShowBlock() {
        Log.i(TAG, "isShowBlock:" + ECUnionSDK.isShowBlock());
        return ECUnionSDK.isShowBlock();
    }

    /**
     * Derives the channel from the package name suffix: for example, a name ending in .mi gives 1,
     * one ending in .nearme.gamecenter gives 2, and anything else gives 0; with no activity yet it
     * also returns 0.
     */
    public int channelFlag() {
        int flag = 0;
        String name = "";
        if (mActivity != null) {
            name = mActivity.getPackageName();
            boolean isMi = name.endsWith(".mi");
            boolean isNearme = name.endsWith(".nearme.gamecenter");
            if (isMi) {
                flag = 1;
            } else if (isNearme) {
                flag = 2;
            } else {
                flag = 0;
            }
        }
        Log.i(TAG, "channelFlag" + flag);
        return flag;
    }

    /**
     * Initialised to 1; getChannel returns it as is and does not look at the package name, unlike
     * channelFlag.
     */
    private static int channel = 1;

    ///获取当前推广渠道
    public static int getChannel() {
        return channel;
    }

    public static MyActivityUtils getInstance() {
        if (instance == null) {
            instance = new MyActivityUtils();
        }
        return instance;
    }

    /**
     * Order matters: mActivity must be set before initAd and login, which pass it to the SDK, and
     * initAd must run before the load and show calls, which skip ads that are still null.
     */
    public void init(Cocos2dxActivity activity) {
        instance = this;
        mActivity = activity;
        initAd();
        login();
        loadFullAd();
        loadVideoAd();
        showBanner();
    }

    /**
     * SDK初始化ECAd进行广告相关业务逻辑
     */
    private void initAd() {
        // Reset on every init, so the banner becomes visible once ready unless
        // setBannerShow(false) comes first.
        mBannerIsShow = true;
        //Banner广告
        if (bannerAd == null) {
            // Only onAdReady acts; the other callbacks just log.
            bannerAd = new ECAd(mActivity, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Re-applies the visibility last passed to setBannerShow.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }

        //激励视频
        if (rewardVideoAd == null) {
            // Dismissal triggers a reload and a reward triggers the script callback; the other
            // callbacks only log.
            rewardVideoAd = new ECAd(mActivity, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Reloading right after dismissal means the next showVideoAd normally finds a
                    // ready ad without going through its throttled reload.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    //在GL线程中回调JS层的奖励方法
                    mActivity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Calls the script's global AppDelegate.videoCb; in this code it is
                            // the only signal the script gets that a reward was earned.
                            Cocos2dxJavascriptJavaBridge.evalString("AppDelegate.videoCb()");
                            Log.i(TAG, "激励视频播放成功");
                        }
                    });
                }
            }, ECAdType.REWARDVIDEO);
        }

        //自定义全屏视频
        if (fullVideoAd == null) {
            // Works like the reward listener, except that no reward reaches the script.
            fullVideoAd = new ECAd(mActivity, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Same reload-on-dismiss pattern as the reward video, so showFullAd usually
                    // has a loaded ad.
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);
        }
    }

    /**
     * Requests the banner straight after creation without checking isReady; onAdReady later
     * applies the stored visibility.
     */
    private void showBanner() {
        if (bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            bannerAd.showAd(AdConstant.BANNER_ID);
        }
    }

    /**
     * banner动态控制方法，根据传过来的boolean 进行bannerAd 的Visibility 控制
     */
    public void setBannerShow(boolean isShow) {
        mBannerIsShow = isShow;
        if (bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            bannerAd.setVisibility(isShow);
        }
    }

    /**
     * Preload run from init so the first show can find a ready ad; later loads come from dismissal
     * and from the throttled retry in showVideoAd.
     */
    private void loadVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    /**
     * 激励视频广告控制，未就绪时提示并在间隔超过3秒后重新加载
     */
    public void showVideoAd() {
        // Does nothing until initAd has created the ad.
        if (rewardVideoAd != null) {
            // isReady decides between showing now and reporting not ready; the show is never
            // queued for later.
            if (rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // The notice is sent on every not-ready call, while the reload below is throttled.
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Manager.showFloatingTxt(\"暂无广告，请稍后再试\")");
                    }
                });
                long time = System.currentTimeMillis();
                // Reloads at most once per 3000 ms. Example: a miss at t=10000 with no earlier
                // reload loads and stores 10000; a miss at 12000 only sends the notice, since 2000
                // is not > 3000; a miss at 13500 loads again. Calls exactly 3000 ms apart do not
                // reload.
                if (0 == mRewardVideoTime || time - mRewardVideoTime > 3000) {
                    mRewardVideoTime = time;
                    rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                }
            }
        }
    }

    /**
     * 全屏视频广告控制
     */
    private void loadFullAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }

    public void showFullAd() {
        // Evaluated before the null check, so it logs false when the ad does not exist.
        Log.i(TAG, "进入展示全屏视频广告..." + (fullVideoAd != null && fullVideoAd.isReady()));
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
            } else {
                Log.i(TAG, "full video ad is not ready");
                long time = System.currentTimeMillis();
                // Same 3000 ms throttle as showVideoAd, with its own timestamp, but nothing is
                // sent to the script, so the player sees no notice.
                if (0 == mFullVideoTime || time - mFullVideoTime > 3000) {
                    mFullVideoTime = time;
                    fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                }
            }
        }
    }

    /**
     * 跳转渠道专区
     */
    public void jumpSpecialArea(){
        ECUnionSDK.jumpSpecialArea(mActivity);
        Log.i(TAG, "jumpSpecialArea");
    }

    public void showClDialog(){
        Log.i(TAG, "showClDialog");
        ECUnionSDK.showClDialog();
    }

    /**
     * The key is the script's param string, passed through unchanged by DelegateClass.
     */
    public void startLevel(String key){
        Log.i(TAG, "startLevel");
        ECUnionSDK.startLevel(key);
    }

    public void finishLevel(String key){
        Log.i(TAG, "finishLevel");
        ECUnionSDK.finishLevel(key);
    }

    public void failLevel(String key){
        Log.i(TAG, "failLevel");
        ECUnionSDK.failLevel(key);
    }

    /**
     * 以下部分为ECUnionSDK和ECAd所需的Activity生命周期回调
     */
    public void onCreate(Bundle savedInstanceState) {
        // Ignores savedInstanceState and uses the stored activity, so init has to run first for
        // the SDK to receive a non-null activity.
        ECUnionSDK.onMainActivityCreate(mActivity);
    }

    /**
     * Tears down the SDK first, then each ad that exists.
     */
    public void onDestroy() {
        ECUnionSDK.onDestroy(mActivity);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ECUnionSDK.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ECUnionSDK.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    /**
     * The lifecycle methods from here down share one pattern: the SDK first, then each non-null ad
     * in a fixed order, so ads that do not exist because init has not run are skipped.
     */
    public void onResume() {
        ECUnionSDK.onResume(mActivity);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
    }

    public void onPause() {
        ECUnionSDK.onPause(mActivity);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
    }

    public void onStop() {
        ECUnionSDK.onStop(mActivity);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
    }

    public void onStart() {
        ECUnionSDK.onStart(mActivity);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
    }

    public void onRestart() {
        ECUnionSDK.onRestart(mActivity);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
    }

    public void onNewIntent(Intent intent) {
        ECUnionSDK.onNewIntent(mActivity, intent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        ECUnionSDK.onConfigurationChanged(mActivity, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
    }



    //拦截 Android返回键，调用退出接口
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the BACK key's ACTION_DOWN is handled; its ACTION_UP and every other key return
        // false so normal dispatch continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//按下的如果是BACK
            Log.i(TAG, "调用退出接口---->");
            ECUnionSDK.quit(mActivity, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    // A confirmed quit ends the activity and then the whole process.
                    mActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                // Cancelling leaves the game running; the back press was already consumed by the
                // true returned below.
                @Override
                public void onCancel() {
                }
            });
            // Consumes the press whether or not the player goes on to quit.
            return true;
        }
        return false;
    }

    /**
     * 登录
     */
    public static void login() {
        // Static and reads mActivity, so it has to follow the assignment in init, which calls it
        // after initAd.
        ECUnionSDK.login(mActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                Log.i(TAG, "login onFailure errMsg=" + message);
            }
        });
    }

    //以下为自渲染部分，当前为空实现
    public void hideNativeAd() {
    }

    public void refreshNativeAd() {
    }

    public void showNativeAd() {
    }

}
