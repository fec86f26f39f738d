package com.dormevio.zhiyue.android.api.model.meta;

/** One company found by a name search. */
public class VoSearchCompany {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
