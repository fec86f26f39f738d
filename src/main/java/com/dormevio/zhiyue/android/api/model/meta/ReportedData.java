package com.dormevio.zhiyue.android.api.model.meta;

import org.json.JSONObject;

public class ReportedData {
    private EventInfoBean ei;
    private long reportJson;
    private String ct;
    private String eid;
    private String et;
    private String net;
    private String rs;

    public ReportedData() {
    }

    public ReportedData(String arg0) {
    }

    public EventInfoBean getEi() {
        return ei;
    }

    public long getReportJson() {
        return reportJson;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setEi(EventInfoBean ei) {
        this.ei = ei;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setReportJson(long reportJson) {
        this.reportJson = reportJson;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
