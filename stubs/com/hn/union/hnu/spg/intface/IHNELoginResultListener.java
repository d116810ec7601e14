/*
 * Stand-in for the HN union SDK's login listener (an outside sign-in SDK that no registry serves).
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.UserInfo;

public interface IHNELoginResultListener {
    void onSuccess(UserInfo userInfo);

    void onFailure(String error);
}
