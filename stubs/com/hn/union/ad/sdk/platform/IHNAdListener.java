/*
 * Stand-in for the HN union SDK's ad listener (an outside ad SDK that no registry serves).
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
