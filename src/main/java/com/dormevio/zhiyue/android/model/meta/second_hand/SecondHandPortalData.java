/*
 * Has no members beyond those inherited from Object.
 */
package com.dormevio.zhiyue.android.model.meta.second_hand;

public class SecondHandPortalData {
}
