package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

public class VoCorporateProfile {
    private VoCorporate corporate;
    private Object stat;
    private List tickets;
    private Object uid;

    public VoCorporate getCorporate() {
        return corporate;
    }

    public Object getStat() {
        return stat;
    }

    public List getTickets() {
        return tickets;
    }

    public Object getUid() {
        return uid;
    }
}
