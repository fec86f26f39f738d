package com.dormevio.zhiyue.android.api.model.meta.ticket;

public class ScanTicketResult {
    private VoTicket ticket;

    public VoTicket getTicket() {
        return ticket;
    }
}
