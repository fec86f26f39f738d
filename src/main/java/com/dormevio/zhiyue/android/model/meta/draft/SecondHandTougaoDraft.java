/*
 * Extends TougaoDraft with second-hand sale values: location, old and sale prices, quality level,
 * a boolean trade type and a type id. All are read through getters. It keeps TougaoDraft's type(),
 * so it reports DraftType.tougao.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public class SecondHandTougaoDraft extends TougaoDraft {
    private Object loc;
    private Object oldPrice;
    private Object qualityLevel;
    private Object salePrice;
    private boolean tradeType;
    private Object typeId;

    public SecondHandTougaoDraft() {
    }

    public SecondHandTougaoDraft(long arg0, String arg1, int arg2, String arg3, int arg4, String arg5, String arg6) {
    }

    public Object getLoc() {
        return loc;
    }

    public Object getOldPrice() {
        return oldPrice;
    }

    public Object getQualityLevel() {
        return qualityLevel;
    }

    public Object getSalePrice() {
        return salePrice;
    }

    public boolean getTradeType() {
        return tradeType;
    }

    public Object getTypeId() {
        return typeId;
    }
}
