/*
 * Extends ArticleBvo with a string map, job info, pin and share ints, social share content and
 * mutual tags, each read through a getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;
import java.util.Map;

public class VoArticleDetail extends ArticleBvo {
    /**
     * Maps strings to strings; getData hands back the map itself, so edits through it change this
     * object.
     */
    private Map<String,String> data;
    private com.dormevio.zhiyue.android.model.meta.article.JobInfo jobInfo;
    private int pin;
    private int share;
    private SocialShare socialShare;
    private List<com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean> tags;

    public Map<String,String> getData() {
        return data;
    }

    public com.dormevio.zhiyue.android.model.meta.article.JobInfo getJobInfo() {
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

    public List<com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean> getTags() {
        return tags;
    }
}
