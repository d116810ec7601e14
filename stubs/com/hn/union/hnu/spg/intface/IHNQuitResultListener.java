/*
 * Stand-in for the HN union SDK's quit-prompt listener (an outside SDK that no registry serves).
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
