/*
 * Two write-only strings, agree and click, held in EventInfoBean's st field.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class EiSTBean {
    private String agree;
    private String click;

    public EiSTBean() {
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public void setClick(String click) {
        this.click = click;
    }
}
