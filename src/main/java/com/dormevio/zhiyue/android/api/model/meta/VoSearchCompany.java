package com.dormevio.zhiyue.android.api.model.meta;

/** One company found by a name search. */
public class VoSearchCompany {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
