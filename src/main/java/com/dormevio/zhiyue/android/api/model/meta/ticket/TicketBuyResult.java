/*
 * Holds one sell id string, exposed read-only through getSellId.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

public class TicketBuyResult {
    private String sellId;

    public String getSellId() {
        return sellId;
    }
}
