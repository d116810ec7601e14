/*
 * Stand-in for the HN union SDK's ad error (an outside ad SDK that no registry serves): a message.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
