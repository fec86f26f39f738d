package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** The answer of a company name search: result 0 and the companies found, or a message. */
public class SearchCompanyResult {
    private int result;
    private String message;
    private List<VoSearchCompany> data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<VoSearchCompany> getData() {
        return data;
    }
}
