/*
 * A Serializable wrapper around one VoTicket, which getTicket returns.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

public class ScanTicketResult implements java.io.Serializable {
    private VoTicket ticket;

    public VoTicket getTicket() {
        return ticket;
    }
}
