/*
 * Hosts the Unity game on Android and wires ad and union-SDK behaviour around it. onCreate hands
 * this activity to native code, initialises BusinessAd, schedules a reward-video preload and an
 * opening interstitial or feed icon, and overlays a temporary button layout. Command names arrive
 * through onJniCall, are posted to a main-looper Handler and are dispatched by callJava to the
 * matching BusinessAd call. A reward grant is only recorded as a flag and is reported back through
 * OnReward on the next onJniCall. Lifecycle, intent, permission and configuration callbacks are
 * forwarded to HNCUnionSDK after the superclass runs, and Back opens the SDK quit flow.
 */
package com.oo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.galrarex.main.R;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.unity3d.player.UnityPlayerActivity;
import com.galrarex.main.BusinessAd;

public class YdActivity extends UnityPlayerActivity {

    /**
     * Set in onPause and cleared at the end of onResume, so onResume can tell a return from the
     * background apart from the first resume after launch.
     */
    public boolean bPause = false;
    // 激励视频发奖标记，下一次 onJniCall 时通知 native 层
    private boolean isReward = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested ahead of super.onCreate because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//用来隐藏标题栏的。
        super.onCreate(savedInstanceState);
        // Hook registration is deferred by one second on the main thread, so it runs only after
        // onCreate and the Unity setup in super.onCreate have returned.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {

                registerUnityHook();
            }
        }, 1000);

        registerCallBack(this);

        // init runs before the delayed loads and shows below, which all go through this same
        // BusinessAd singleton.
        BusinessAd.getInstance().init(this);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                BusinessAd.getInstance().loadRewardVideoAd();
            }
        }, 1000);

        // At 500 ms this runs before the 1000 ms reward preload; each ad appears only when its own
        // BusinessAd switch returns true.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BusinessAd.getInstance().isShowInter3Ad()) {
                    BusinessAd.getInstance().showInterstitialAd2("1000004998",null);
                }
                if ((BusinessAd.getInstance().isShowFeedIconAd()))
                {
                    BusinessAd.getInstance().showFeedIcon();
                }

            }
        }, 500);
        YdActivity.this.addGameLeftBtn();

    }
    /**
     * Sizes the overlay from the layout params of its content_view child, pins it to the top-start
     * corner above the Unity view and hides it after 7.5 seconds.
     */
    private void addGameLeftBtn()
    {
        LayoutInflater inflater = getLayoutInflater();
        final RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.btn_layout_left,null);
        ViewGroup.LayoutParams layoutParams = relativeLayout.findViewById(R.id.content_view).getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams.width,layoutParams.height);
        params.addRule(RelativeLayout.ALIGN_PARENT_START,RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        addContentView(relativeLayout,params);

        // After 7500 ms the overlay is only set to GONE; it stays attached to the window.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                relativeLayout.setVisibility(View.GONE);
            }
        },7500);
    }
    public native void registerCallBack(Object activity);
    public native String registerUnityHook();

    final static int HANDLER_MSG_CALLJAVA = 1000;
    /**
     * Bound to the main looper, so callJava always runs on the UI thread, whichever thread
     * onJniCall was called from.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                String name = (String) msg.obj;
                callJava(name);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Names are matched exactly and case-sensitively, and each branch returns after its own
     * action, so unknown names do nothing beyond logging. Example: "GameFinish" hides the banner,
     * then shows the full-screen video if isShowFullAd is true, otherwise the interstitial.
     */
    private void callJava(String name) {
        // OnTick is kept out of the log; every other name is logged.
        if(!name.equals("OnTick")) {

            Log.i("galrarex", "callJava: "+ name);
        }

        if (name.equals("GameFinish") )
        {
            BusinessAd.getInstance().setBannerShow(false);//结束游戏隐藏banner

            if ((BusinessAd.getInstance().isShowFullAd())) {
                BusinessAd.getInstance().showFullVideoAd();

            } else {
                BusinessAd.getInstance().showInterstitialAd("1000004997");
            }
            return;
        }
        if (name.equals("ShowInsert2") )
        {
            if (BusinessAd.getInstance().isShowInter2Ad()) {
                BusinessAd.getInstance().showInterstitialAd2("1000004998",null);
            }
            return;
        }
        if (name.equals("ShowFeedAd1"))
        {
            if ((BusinessAd.getInstance().isShowFeedAd()))
            {
                BusinessAd.getInstance().showFeedAd("1000004992");
            }
            return;
        }
        if (name.equals("HideFeedAd1"))
        {
            BusinessAd.getInstance().hideFeedAd();
            return;
        }
        if (name.equals("ShowBannerAd1"))
        {
            BusinessAd.getInstance().showBannerAd();
            return;
        }
        // Only the lowercase "hideBannerAd1" matches; "HideBannerAd1" falls through and does
        // nothing.
        if (name.equals("hideBannerAd1"))
        {
            BusinessAd.getInstance().setBannerShow(false);
            return;
        }

        if (name.equals("ShowReward"))
        {

            // The other callbacks are empty, so a failed or dismissed ad leaves isReward unchanged
            // and no reward is ever reported for it.
            BusinessAd.getInstance().showRewardVideoAd(new IHNAdListener() {

                @Override
                public void onAdReady() {
                    // 激励视频广告准备就绪
                }

                @Override
                public void onAdReward() {
                    // 不必在这里发奖，这里通知
                    YdActivity.this.isReward = true;
                }
                @Override
                public void onAdShow() {

                }
                @Override
                public void onAdFailed(HNAdError hnAdError) {
                }

                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdDismissed() {
                }
            });
            return;

        }


    }

    /**
     * The pending reward is reported synchronously on the caller's thread before this call's
     * command is queued, so native code receives OnReward ahead of the command. Clearing the flag
     * before calling OnReward means one onAdReward yields exactly one OnReward. If no further
     * onJniCall comes, the recorded reward stays pending.
     */
    public void onJniCall(String result) {
        if (isReward)
        {
            isReward = false;
            OnReward();
        }
        Message message = new Message();
        message.what = HANDLER_MSG_CALLJAVA;
        message.obj = result;
        handler.sendMessage(message);
    }
    private native void OnReward();
    //----------------------------后台----------------------------------
    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An interstitial is shown only when returning from the background after game login; on
        // the first resume after launch bPause is still false, so nothing is shown here.
        if ((bPause) && (BusinessAd.getInstance().getGameLogin())) {//从后台回来
            Log.i("galrarex", "进入前台");
            if (BusinessAd.getInstance().isShowInter3Ad()) {
                BusinessAd.getInstance().showInterstitialAd2("1000004998",null);
            }
        }
        // Cleared in every case, so only a resume that follows an onPause counts as a return from
        // the background.
        bPause = false;
        HNCUnionSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bPause = true;
        HNCUnionSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HNCUnionSDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press acts once; the matching ACTION_UP goes to
        // super. The exit reward video, when enabled, is started and the quit prompt is then
        // opened regardless.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (BusinessAd.getInstance().isShowBackRewardAd()) {
                BusinessAd.getInstance().showRewardExitVideoAd();
            }
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                @Override
                public void onQuit() {

                    // On quit the activity finishes and the process is killed, with System.exit as
                    // a second step; onCancel leaves the game running.
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {
                }
            });
            // Consumed, so the Back key-down never reaches the Unity player.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
