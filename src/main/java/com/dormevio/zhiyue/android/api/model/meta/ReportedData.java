/*
 * Record of one report event: event info, string fields filled through setters, and a transient
 * JSON form. Equality and hashing follow the key when one is set, and object identity otherwise.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import org.json.JSONObject;

public class ReportedData {
    private EventInfoBean ei;
    /**
     * Marked transient, so Java serialization skips it.
     */
    private transient JSONObject reportJson;
    private String key;
    private String ct;
    private String eid;
    private String et;
    private String net;
    private String rs;

    public ReportedData() {
    }

    /**
     * A report queued under a key: two reports with the same key are the same report.
     */
    public ReportedData(String key) {
        this.key = key;
    }

    public EventInfoBean getEi() {
        return ei;
    }

    public JSONObject getReportJson() {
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

    public void setReportJson(JSONObject reportJson) {
        this.reportJson = reportJson;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    @Override
    public boolean equals(Object other) {
        // Falls back to identity when this instance has no key or the other object is not a
        // ReportedData. For example, two instances built with key "a" are equal, while two keyless
        // ones are equal only if they are the same object.
        if (key == null || !(other instanceof ReportedData)) {
            return this == other;
        }
        return key.equals(((ReportedData) other).key);
    }

    @Override
    public int hashCode() {
        // Matches equals: keyed instances hash by key, keyless ones by identity hash.
        return key == null ? System.identityHashCode(this) : key.hashCode();
    }
}
