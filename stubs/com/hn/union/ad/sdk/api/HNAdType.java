/*
 * Stand-in for the HN union SDK's ad types (an outside ad SDK that no registry serves).
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, FEED, INTERSTITIAL, FULLVIDEO, REWARDVIDEO
}
