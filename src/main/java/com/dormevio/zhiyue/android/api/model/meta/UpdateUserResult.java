/*
 * Answer to a user update: an int result and the user's PortalRegion, both read through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;

public class UpdateUserResult {
    private PortalRegion region;
    private int result;

    public PortalRegion getRegion() {
        return region;
    }

    public int getResult() {
        return result;
    }
}
