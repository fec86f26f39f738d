package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class VoCorporateProfile implements java.io.Serializable {
    private VoCorporate corporate;
    private Object stat;
    private List<com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket> tickets;
    private Object uid;

    public VoCorporate getCorporate() {
        return corporate;
    }

    public Object getStat() {
        return stat;
    }

    public List<com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket> getTickets() {
        return tickets;
    }

    public Object getUid() {
        return uid;
    }
}
