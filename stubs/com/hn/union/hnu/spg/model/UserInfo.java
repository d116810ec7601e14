/*
 * Stand-in for the HN union SDK's signed-in user (an outside sign-in SDK that no registry serves).
 * The project reads none of its members.
 */
package com.hn.union.hnu.spg.model;

public class UserInfo {
}
