/*
 * Wraps a fixed set of HNAd placements (interstitial, full-screen video, two banners, two feeds, a
 * floating feed icon and a reward video) behind one singleton, and lets remote settings decide how
 * often each is shown. init must run first: it stores the Activity that every HNAd is built with,
 * starts the SDK login, creates and preloads the ads, and then requests the remote data. The
 * periodic interstitial timer starts only when that data arrives. Listener callbacks reload ads
 * after they are dismissed and record the last full-screen show time for the interstitial
 * cooldown. They also hide one banner whenever the other appears, and pass events on to whichever
 * UI listener the caller supplied last.
 */
package com.galrarex.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Eager singleton: all state lives in the instance fields of BUSINESS_AD, and the SDK callbacks
 * reach it again through getInstance().
 */
public class BusinessAd {
    private static final String TAG = "galrarex";

    private static final BusinessAd BUSINESS_AD = new BusinessAd();

    /**
     * Private, so getInstance() is the only way to reach the shared state below.
     */
    private BusinessAd() {
    }

    public static BusinessAd getInstance() {
        return BUSINESS_AD;
    }

    // eventId -> eventValue 的远程配置
    static public Map<String, String> eventMap = new HashMap<>();

    /**
     * Each load method creates its HNAd once behind a null check and reuses it afterwards; the
     * load and show calls for a placement always pass the same ID string.
     */
    private HNAd interstitialAd;
    private HNAd fullVideoAd;
    private HNAd bannerAd;
    private HNAd bannerAd2;
    private HNAd feedAd;
    private HNAd feedAd2;
    /**
     * Unlike the other ads, loadFeedIcon assigns this without a null check, so every call builds a
     * new HNAd.
     */
    private HNAd feedIcon;
    private HNAd rewardVideoAd;
    private HNAd rewardVideoExitAd;

    /**
     * Set by init and passed to every HNAd constructor, so no load method should run before init.
     */
    private Activity mActivity;
    /**
     * Receives forwarded interstitial show, fail and dismiss events. Only showInterstitialAd2
     * assigns it and nothing clears it, so interstitials started later through showInterstitialAd
     * also notify the last listener given.
     */
    private IHNAdListener mInsertListener;
    /**
     * Receives forwarded reward-video show, fail, dismiss and reward events; showRewardVideoAd
     * replaces it on each call while rewardVideoAd exists.
     */
    private IHNAdListener mRewardListener;

    /**
     * Becomes true only in the login success callback; a failed login leaves it false and nothing
     * retries.
     */
    private boolean bGameLogin = false;

    private int fullShowAd = 0;

    private int rewardShowAd = 0;

    /**
     * Set true by the first banner onAdShow and never cleared here, so it means "banner has shown
     * at least once"; forceBannerShow and banner2's retry both read it that way.
     */
    private boolean mBannerIsShow = false;
    /**
     * Same meaning for banner2; banner's dismiss retry checks it.
     */
    private boolean mBanner2IsShow = false;

    /**
     * Epoch milliseconds of the last full-screen dismissal. It starts at 0, so the first cooldown
     * check compares against the whole epoch and passes.
     */
    private long lastShowTime = 0;
    /**
     * Mirrors the last value passed to setFeedShow.
     */
    private boolean mFeedIsShow = true;

    /**
     * True between interstitial onAdShow and onAdDismissed. Both interstitial show methods refuse
     * a new request while it is set.
     */
    private boolean bShowInsert = false;

    /**
     * Step order matters: mActivity must be set before any HNAd is built, loadFullAd must create
     * fullVideoAd before loadFullVideoAd can load it, and loadEventData comes last.
     */
    public void init(Activity activity) {
        this.mActivity = activity;

        HNCUnionSDK.onMainActivityCreate(mActivity);

        // Login is asynchronous and does not gate anything below; ads load whether or not it
        // succeeds.
        HNCUnionSDK.login(mActivity, new IHNELoginResultListener() {

            @Override
            public void onSuccess(final UserInfo userInfo) {
                bGameLogin = true;
            }

            @Override
            public void onFailure(String error) {

            }
        });

        loadFeedIcon();
        loadInsert();
        loadFeedAd();
        loadBanner();
        loadBanner2();
        loadReward();
        loadRewardExit();
        loadRewardExitVideoAd();
        loadFullAd();
        // Runs after loadFullAd; in the reverse order it would find fullVideoAd null and load
        // nothing.
        loadFullVideoAd();

        // Until this response arrives eventMap is empty, so isOpenAd returns false and every show
        // request it gates is dropped.
        loadEventData();
    }

    public boolean getGameLogin() {
        return bGameLogin;
    }

    // 记录插屏/全屏广告的展示时间
    public void setShowInsert() {
        // Called from the interstitial, full-video and reward-video dismiss callbacks, so any of
        // them restarts the interstitial cooldown.
        lastShowTime = new Date().getTime();
    }

    // 冷却时间已过才允许再次展示插屏
    public boolean isCanPlayInsert() {
        long curTime = new Date().getTime();

        // AD_6 is in seconds. Example: AD_6 "30" gives 30000 ms; if the last dismissal was 10000
        // ms ago, 10000 > 30000 is false and the interstitial is refused. With no config the
        // cooldown is 0, so any positive elapsed time passes.
        long coolTime = getTimingCoolTime() * 1000;

        return curTime - lastShowTime > coolTime;
    }

    /**
     * Only builds the icon ad; showFeedIcon shows it and the dismiss callback schedules the next
     * attempt. None of the other callbacks react.
     */
    public void loadFeedIcon() {
        feedIcon = new HNAd(mActivity, new IHNAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(HNAdError error) {
            }

            @Override
            public void onAdReady() {
            }


            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "call FeedIcon onAdDismissed");

                // 关闭后延迟 45 秒按概率重新展示
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        // Rolls against AD_8 on each attempt. A failed roll ends this cycle, and
                        // the icon stays hidden until something calls showFeedIcon again.
                        if (getInstance().isShowFeedIconAd()) {
                            showFeedIcon();
                        }
                    }
                }, 1000 * 45);

            }

            @Override
            public void onAdReward() {
            }
        }, HNAdType.FEED);
    }

    /**
     * Creates the full-video HNAd without loading it; loadFullVideoAd does the first load.
     */
    public void loadFullAd() {
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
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

                    // Reloads right after dismissal so the next showFullVideoAd finds it ready,
                    // then starts the interstitial cooldown.
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd("1000004991");
                    }
                    setShowInsert();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
        }
    }

    public void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG, "\u52a0\u8f7d\u5168\u5c4f\u89c6\u9891\u5e7f\u544a---->");
            fullVideoAd.loadAd("1000004991");
        }
    }

    /**
     * Each call makes a fresh isOpenAd roll. If the ad is not ready, the call only starts a load
     * and shows nothing, so the caller has to ask again later.
     */
    public void showFullVideoAd() {
        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "\u5c4f\u853d\u5e7f\u544a...");
            return;
        }

        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "\u5c55\u793a\u5168\u5c4f\u89c6\u9891\u5e7f\u544a...");
                fullVideoAd.showAd("1000004991");
            } else {
                Log.i(TAG, "full video ad is not ready");
                fullVideoAd.loadAd("1000004991");
            }
        }
    }

    //激励
    public void loadReward() {
        // Creates the reward-video HNAd and wires every callback to the current mRewardListener,
        // checking for null because no listener exists before the first showRewardVideoAd.
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                    if (mRewardListener != null) {
                        mRewardListener.onAdShow();
                    }
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    if (mRewardListener != null) {
                        mRewardListener.onAdFailed(error);
                    }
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

                    // Reloads first, then notifies the UI, then starts the interstitial cooldown,
                    // so the next reward video is being fetched while the game handles the
                    // dismissal.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd("1000004996");
                    }
                    if (mRewardListener != null) {
                        mRewardListener.onAdDismissed();
                    }
                    setShowInsert();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    if (mRewardListener != null) {
                        mRewardListener.onAdReward();
                    }
                }
            }, HNAdType.REWARDVIDEO);
        }
    }

    public void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG, "\u52a0\u8f7d\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a---->");
            rewardVideoAd.loadAd("1000004996");
        }
    }

    /**
     * Hides both feeds first so they do not stay up over the video. Unlike the other show methods,
     * this one has no isOpenAd gate. The listener is replaced even when only a reload was started;
     * if rewardVideoAd is null the old listener stays.
     */
    public void showRewardVideoAd(IHNAdListener uiAdListener) {
        hideFeedAd();
        hideFeedAd2();
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i(TAG, "\u5c55\u793a\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a...");
                rewardVideoAd.showAd("1000004996");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                rewardVideoAd.loadAd("1000004996");
            }
            mRewardListener = uiAdListener;
        }
    }

    //退弹激励
    public void loadRewardExit() {
        if (rewardVideoExitAd == null) {
            rewardVideoExitAd = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideoExit onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideoExit onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideoExit onAdReady");
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideoExit onAdDismissed");
                }

                @Override
                public void onAdReward() {
                }
            }, HNAdType.REWARDVIDEO);
        }
    }

    public void loadRewardExitVideoAd() {
        if (rewardVideoExitAd != null) {
            Log.i(TAG, "\u52a0\u8f7d\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a---->");
            rewardVideoExitAd.loadAd("1000005000");
        }
    }

    /**
     * Same ready-or-reload pattern as showRewardVideoAd, without the isOpenAd gate, feed hiding or
     * listener forwarding.
     */
    public void showRewardExitVideoAd() {
        if (rewardVideoExitAd != null) {
            if (rewardVideoExitAd.isReady()) {
                Log.i(TAG, "\u5c55\u793a\u9000\u5f39\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a...");
                rewardVideoExitAd.showAd("1000005000");
            } else {
                Log.i(TAG, "reward video ad is not ready");
                rewardVideoExitAd.loadAd("1000005000");
            }
        }
    }

    //插屏
    public void loadInsert() {
        // Creates the interstitial HNAd but never calls loadAd on it; the show methods call showAd
        // directly with the caller's placement ID.
        if (interstitialAd == null) {
            interstitialAd = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // Marks the interstitial as on screen until onAdDismissed clears the flag. A
                    // show that fails never sets it.
                    bShowInsert = true;
                    if (mInsertListener != null) {
                        mInsertListener.onAdShow();
                    }
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    if (mInsertListener != null) {
                        mInsertListener.onAdFailed(error);
                    }
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    bShowInsert = false;
                    if (mInsertListener != null) {
                        mInsertListener.onAdDismissed();
                    }
                    // Interstitial dismissal also restarts the cooldown that isCanPlayInsert
                    // checks.
                    setShowInsert();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");

                }
            }, HNAdType.INTERSTITIAL);
        }
    }

    /**
     * Checks run in this order: isOpenAd roll, cooldown, then already on screen. Any one of them
     * failing silently drops the request.
     */
    public void showInterstitialAd(String adID) {
        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "\u5c4f\u853d\u5e7f\u544a...");
            return;
        }

        if (!isCanPlayInsert()) {
            Log.i(TAG, "\u63d2\u5c4f\u95f4\u9694\u8fc7\u77ed...");
            return;
        }

        if (bShowInsert) {
            Log.i(TAG, "\u63d2\u5c4f\u5c55\u793a\u4e2d---->");
            return;
        }

        if (interstitialAd != null) {
            Log.i(TAG, "\u5c55\u793a\u63d2\u5c4f---->");
            interstitialAd.showAd(adID);
        }
    }

    /**
     * Same as showInterstitialAd but skips the cooldown check, and sets mInsertListener before
     * showing so the listener gets this ad's events.
     */
    public void showInterstitialAd2(String adID, IHNAdListener uiAdListener) {
        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "\u5c4f\u853d\u5e7f\u544a...");
            return;
        }

        if (bShowInsert) {
            Log.i(TAG, "\u63d2\u5c4f\u5c55\u793a\u4e2d---->");
            return;
        }

        mInsertListener = uiAdListener;

        if (interstitialAd != null) {
            Log.i(TAG, "\u5c55\u793a\u63d2\u5c4f---->");
            interstitialAd.showAd(adID);
        }
    }

    //banner
    public void loadBanner() {
        // Creates banner 1. Being ready makes it visible, appearing hides banner2, and being
        // dismissed schedules a retry.
        if (bannerAd == null) {
            bannerAd = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {

                    mBannerIsShow = true;

                    Log.i(TAG, "banner onAdShow");
                    // Keeps the two banners from being visible together; banner2's onAdShow does
                    // the same in reverse.
                    setBannerShow2(false);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    setBannerShow(true);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            // Retries showBannerAd after 30 s. mBanner2IsShow is only ever set to
                            // true, so once banner2 has appeared this retry no longer runs.
                            if (!mBanner2IsShow) {
                                getInstance().showBannerAd();
                            }
                        }
                    }, 1000 * 30);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }
    }

    /**
     * Mirror of loadBanner for the second banner, with the same 30-second retry gated on banner 1
     * never having shown.
     */
    public void loadBanner2() {
        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {

                    mBanner2IsShow = true;

                    Log.i(TAG, "banner2 onAdShow");
                    setBannerShow(false);
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    setBannerShow2(true);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            if (!mBannerIsShow) {
                                getInstance().showBannerAd2();
                            }
                        }
                    }, 1000 * 30);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }
            }, HNAdType.BANNER);
        }
    }

    /**
     * The primary feed becomes visible through setFeedShow(true) as soon as it is ready, which
     * also updates mFeedIsShow; dismissal only hides it.
     */
    public void loadFeedAd() {
        if (feedAd == null) {
            feedAd = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    setFeedShow(true);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    if (feedAd != null) {
                        feedAd.setVisibility(false);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Second feed ad. Same lifecycle as feedAd, but it toggles its own visibility directly and is
     * created lazily by showFeedAd2.
     */
    public void loadFeedAd2() {
        if (feedAd2 == null) {
            feedAd2 = new HNAd(mActivity, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    if (feedAd2 != null) {
                        feedAd2.setVisibility(true);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    if (feedAd2 != null) {
                        feedAd2.setVisibility(false);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    // banner2 显示隐藏
    public void setBannerShow2(boolean bisShow) {
        // True makes banner2 visible if it is ready; otherwise it calls loadBanner2, which does
        // nothing once bannerAd2 exists. False always hides it. When bannerAd2 is null nothing
        // happens.
        if (bannerAd2 != null) {
            Log.i(TAG, "\u8bbe\u7f6ebanner2\u5e7f\u544aVisibility\uff1a" + bisShow);
            if (bisShow) {
                if (bannerAd2.isReady()) {
                    bannerAd2.setVisibility(true);
                } else {
                    loadBanner2();
                }
            } else {
                bannerAd2.setVisibility(false);
            }
        }
    }

    public void showBannerAd2() {
        // Banner 1 is hidden before the isOpenAd roll, so a failed roll leaves neither banner
        // visible.
        setBannerShow(false);

        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "\u5c4f\u853d\u5e7f\u544a...");
            return;
        }
        Log.i(TAG, "showBannerAd2");
        if (bannerAd2 != null) {
            Log.i(TAG, "\u5c55\u793abanner2---->");

            bannerAd2.showAd("1000004994");
        }
    }

    // banner 显示隐藏
    public void setBannerShow(boolean bisShow) {
        // True with banner 1 not ready calls showBannerAd, which also hides banner2 and rolls
        // isOpenAd. False simply hides it.
        if (bannerAd != null) {
            Log.i(TAG, "\u8bbe\u7f6ebanner\u5e7f\u544aVisibility\uff1a" + bisShow);
            if (bisShow) {
                if (bannerAd.isReady()) {
                    bannerAd.setVisibility(true);
                } else {
                    showBannerAd();
                }
            } else {
                bannerAd.setVisibility(false);
            }
        }
    }

    /**
     * Hides banner2 first, then rolls isOpenAd before requesting banner 1.
     */
    public void showBannerAd() {
        setBannerShow2(false);

        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "showBannerAd \u5c4f\u853d\u5e7f\u544a...");
            return;
        }
        Log.i(TAG, "showBannerAd");
        if (bannerAd != null) {
            Log.i(TAG, "\u5c55\u793abanner---->");
            bannerAd.showAd("1000004993");
        }
    }

    public void setFeedShow(boolean bisShow) {
        mFeedIsShow = bisShow;
        if (feedAd != null) {
            Log.i(TAG, "\u8bbe\u7f6efeed\u5e7f\u544aVisibility\uff1a" + bisShow);
            feedAd.setVisibility(bisShow);
        }
    }

    // 已展示过的 banner 重新显示
    public void forceBannerShow() {
        // Does nothing until banner 1 has shown once. Because mBannerIsShow is only set from
        // bannerAd's own callback, bannerAd is non-null past this point.
        if (!mBannerIsShow) {
            return;
        }
        if (bannerAd.isReady()) {
            bannerAd.setVisibility(true);
        } else {
            showBannerAd();
        }
    }

    /**
     * If feedAd was never created, loadFeedAd builds it from mActivity and the show is requested
     * at once; the null check stops a second HNAd from being created.
     */
    public void showFeedAd(String adID) {
        Log.i(TAG, "\u5c55\u793afeed\u5e7f\u544a---->");
        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "\u5c4f\u853d\u5e7f\u544a...");
            return;
        }
        if (feedAd != null) {
            feedAd.showAd(adID);
        } else {
            loadFeedAd();
            feedAd.showAd(adID);
        }
    }

    public void hideFeedAd() {
        Log.i(TAG, "\u9690\u85cffree ad---->");
        if (feedAd != null) {
            feedAd.setVisibility(false);
        }
    }

    /**
     * Reads AD_7 like isShowFeedAd, but each call makes its own independent roll.
     */
    public boolean isShowFeedAd2() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_7")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_7")));
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Lazily creates feedAd2 through loadFeedAd2 when needed, after the same isOpenAd roll as the
     * primary feed.
     */
    public void showFeedAd2(String adID) {
        Log.i(TAG, "\u5c55\u793afeed2\u5e7f\u544a---->");
        if (!getInstance().isOpenAd()) {
            Log.i(TAG, "\u5c4f\u853d\u5e7f\u544a...");
            return;
        }
        if (feedAd2 != null) {
            feedAd2.showAd(adID);
        } else {
            loadFeedAd2();
            feedAd2.showAd(adID);
        }
    }

    public void hideFeedAd2() {
        Log.i(TAG, "\u9690\u85cffree ad2---->");
        if (feedAd2 != null) {
            feedAd2.setVisibility(false);
        }
    }

    /**
     * Expects an object with a "customEvents" array of {eventId, eventValue} entries, all stored
     * as strings. A later duplicate eventId overwrites an earlier one. A malformed entry stops the
     * loop but keeps the entries already stored.
     */
    public void loadEventData() {
        HNCUnionSDK.requestCustomData(mActivity, new IHNCustomListener() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "\u62c9\u53d6\u914d\u7f6e\u6210\u529f\uff1a" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data = jsonObject.getJSONArray("customEvents");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonValue = data.getJSONObject(i);
                        String eventId = jsonValue.getString("eventId");
                        String eventValue = jsonValue.getString("eventValue");
                        eventMap.put(eventId, eventValue);
                    }
                    Log.i(TAG, "eventmap:" + eventMap);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Runs even when parsing threw; with an empty map the timer falls back to 90 s. On
                // onFail the map stays empty and the timer never starts.
                StartTimerInsert();
            }

            @Override
            public void onFail(String s) {
                Log.i(TAG, "Fail" + s);
            }
        });
    }

    //定时器时间
    public int getTimingInsertTime(int defaultTime) {
        // A missing AD_4 makes parseInt(null) throw, which is caught, so the default is returned.
        // Example: AD_4 "60" returns 60. AD_4 is also used as a percentage by isShowTimingAd.
        if (eventMap.size() > 0) {
            try {
                return Integer.parseInt(eventMap.get("AD_4"));
            } catch (Exception e) {
            }
        }
        return defaultTime;
    }

    // 插屏冷却时间（秒）
    public int getTimingCoolTime() {
        // Seconds. With no config or a value that does not parse, the result is 0, which turns the
        // interstitial cooldown off.
        if (eventMap.size() > 0) {
            try {
                return Integer.parseInt(eventMap.get("AD_6"));
            } catch (Exception e) {
            }
        }
        return 0;
    }

    //概率显示全屏广告
    public boolean isShowFullAd() {
        // Pattern shared by the isShow* checks below: empty map, missing key or non-numeric value
        // gives false; otherwise the value is a percentage rolled by randomRate. Example: AD_0
        // "30" is true on about 30% of calls.
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_0")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_0")));
            } catch (Exception e) {
            }
        }
        return false;
    }

    //概率显示插屏广告
    public boolean isShowInter2Ad() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_1")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_1")));
            } catch (Exception e) {
            }
        }
        return false;
    }

    //按 AD_2 的概率判定
    public boolean isShowAD2() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_2")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_2")));
            } catch (Exception e) {
            }
        }
        return false;
    }

    //概率显示定时插屏广告
    public boolean isShowInter3Ad() {
        if (eventMap.size() > 0) {
            // Gates the timer-driven interstitial in showTimingInsertAd.
            if (null == eventMap.get("AD_3")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_3")));
            } catch (Exception e) {
            }
        }
        return false;
    }

    //按 AD_4 的概率判定
    public boolean isShowTimingAd() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_4")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_4")));
            } catch (Exception e) {
            }
    }
        return false;
    }

    //概率显示返回按钮广告
    public boolean isShowBackInter3Ad() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_5")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_5")));
            } catch (Exception e) {
            }
    }
        return false;
    }

    //概率显示feed广告
    public boolean isShowFeedAd() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_7")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_7")));
            } catch (Exception e) {
            }
    }
        return false;
    }

    //概率显示飘窗广告
    public boolean isShowFeedIconAd() {
        if (eventMap.size() > 0) {
            // Rolled again every time a floating icon is dismissed.
            if (null == eventMap.get("AD_8")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_8")));
            } catch (Exception e) {
            }
    }
        return false;
    }

    //显示飘窗广告
    public void showFeedIcon() {
        if (feedIcon != null) {
            feedIcon.showAd("1000004995");
        }
    }

    //概率显示返回按钮全屏广告
    public boolean isShowBackFullAd() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_9")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_9")));
            } catch (Exception e) {
            }
    }
        return false;
    }

    //概率显示返回按钮RV广告
    public boolean isShowBackRewardAd() {
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_9")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_9")));
            } catch (Exception e) {
            }
    }
        return false;
    }

    //概率开启全部广告
    public boolean isOpenAd() {
        // Master gate rolled again on every show request, not once per session. Example: AD_10
        // "80" lets about 80% of requests through; before the config arrives it blocks all of
        // them.
        if (eventMap.size() > 0) {
            if (null == eventMap.get("AD_10")) return false;
            try {
                return randomRate(Integer.parseInt(eventMap.get("AD_10")));
            } catch (Exception e) {
            }
        }
        return false;
    }

    // 以 percent% 的概率返回 true
    private boolean randomRate(Integer percent) {
        // nextInt(100) returns 0 to 99, so the result is true for exactly percent of the 100
        // outcomes. 0 or less is never true and 100 or more is always true; for example, 30 is
        // true when ranNum is 0 to 29.
        int ranNum = new Random().nextInt(100);
        if (ranNum < percent) {
            return true;
        }
        return false;
    }

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * One background thread; tasks run on it rather than the main looper, so showTimingInsertAd
     * and its ad calls start from that thread.
     */
    private Timer timer = new Timer();

    private void StartTimerInsert() {
        // 插屏定时调用机制
        int intervalValue = getInstance().getTimingInsertTime(90);    //定时插屏时间
        // The 1000L multiplier keeps the arithmetic in long; the default 90 gives 90000 ms.
        final long interInsertCD = intervalValue * 1000L;
        Log.d(TAG, "InterCD: "+ interInsertCD);

        // Timer 不接受非正数的周期
        if (interInsertCD <= 0) return;

        TimerTask task = new TimerTask() {
                    public void run() {
                        showTimingInsertAd();
                    }
                };
                // First run after one interval, then repeated with the same delay between runs
                // (fixed-delay scheduling).
                timer.schedule(task, interInsertCD, interInsertCD);
    }

    /**
     * Rolls AD_3, then goes through showInterstitialAd, so the isOpenAd, cooldown and on-screen
     * checks still apply to each tick.
     */
    public void showTimingInsertAd() {  // 插屏定时调用
        Log.i(TAG, "\u89e6\u53d1\u5b9a\u65f6\u63d2\u5c4f");
        if (getInstance().isShowInter3Ad()) {
            getInstance().showInterstitialAd("1000004999");
        }
    }
}
