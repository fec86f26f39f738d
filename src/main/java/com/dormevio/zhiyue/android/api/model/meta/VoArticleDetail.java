package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;
import java.util.Map;

public class VoArticleDetail extends ArticleBvo {
    private Map<String,String> data;
    private com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo jobInfo;
    private int pin;
    private int share;
    private SocialShare socialShare;
    private List tags;

    public Map<String,String> getData() {
        return data;
    }

    public com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo getJobInfo() {
        return jobInfo;
    }

    public int getPin() {
        return pin;
    }

    public int getShare() {
        return share;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public List getTags() {
        return tags;
    }
}
