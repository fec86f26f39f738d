/*
 * An event record in five parts; only d and s can be read back, as EiDataBean and EiSourceBean,
 * while st, t and to are set-only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class EventInfoBean {
    private EiDataBean d;
    private EiSourceBean s;
    private EiSTBean st;
    private String t;
    private String to;

    /**
     * Starts with every part null; set d and s before reading them back.
     */
    public EventInfoBean() {
    }

    public EiDataBean getD() {
        return d;
    }

    public EiSourceBean getS() {
        return s;
    }

    public void setD(EiDataBean d) {
        this.d = d;
    }

    public void setS(EiSourceBean s) {
        this.s = s;
    }

    public void setSt(EiSTBean st) {
        this.st = st;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
