/*
 * Stand-in for the HN union SDK's remote-settings listener (an outside SDK that no registry serves).
 */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String response);

    void onFail(String message);
}
