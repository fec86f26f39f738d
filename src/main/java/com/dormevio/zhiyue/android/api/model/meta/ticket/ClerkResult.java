/*
 * Holds a list of ClerkBean entries, exposed read-only through getData.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.util.List;

public class ClerkResult {
    private List<ClerkBean> data;

    public List<ClerkBean> getData() {
        return data;
    }
}
