/*
 * Stand-in for the HN union SDK's ad (an outside ad SDK that no registry serves); it fetches
 * nothing. loadAd makes the ad ready; showAd puts a plain view naming the ad's type and placement
 * into the activity, or fails when no placement is given; tapping that view closes the ad as a user
 * would. Every callback reaches the listener on the main thread after the call that caused it has
 * returned, as from a network SDK.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    // One colour per HNAdType, in its order: banner, feed, interstitial, full video, reward video.
    private static final int[] COLORS = {0xFF2E7D32, 0xFF6A1B9A, 0xFFC62828, 0xFF1565C0, 0xFFEF6C00};

    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;
    private TextView view;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String adID) {
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final String adID) {
        if (adID.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new HNAdError("no placement ID"));
                }
            });
            return;
        }
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    addView();
                }
                view.setText(type + " " + adID);
                view.setVisibility(View.VISIBLE);
                listener.onAdShow();
            }
        });
    }

    public void setVisibility(boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void addView() {
        view = new TextView(activity);
        view.setBackgroundColor(COLORS[type.ordinal()]);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        boolean fullScreen = type == HNAdType.INTERSTITIAL || type == HNAdType.FULLVIDEO || type == HNAdType.REWARDVIDEO;
        int size = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int gravity = type == HNAdType.BANNER ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        activity.addContentView(view, new FrameLayout.LayoutParams(size, size, gravity));
    }

    private void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == HNAdType.REWARDVIDEO) {
                    listener.onAdReward();
                }
                view.setVisibility(View.GONE);
                ready = false;
                listener.onAdDismissed();
            }
        });
    }
}
