/*
 * A plain data holder for server fields. Most fields are read-only, while sort, clipId and
 * articleBvo have setters so the app can set them after parsing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

/** A topic (subject) of a clip's topic list, as the server sends it; the app adds its latest article. */
public class TopicListBean {
    private String subjectId;
    private String clipId;
    private String title;
    private String typeIconId;
    private String bgImageId;
    private String headImag;
    private String sort;
    /**
     * Being a primitive int, this is 0 if it is never set.
     */
    private int dynamicCount;
    private List<String> actionUserImages;
    /**
     * Stays null until setArticleBvo stores one.
     */
    private ArticleBvo articleBvo;

    public String getSubjectId() {
        return subjectId;
    }

    public String getClipId() {
        return clipId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeIconId() {
        return typeIconId;
    }

    public String getBgImageId() {
        return bgImageId;
    }

    public String getHeadImag() {
        return headImag;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes show here.
     */
    public List<String> getActionUserImages() {
        return actionUserImages;
    }

    public ArticleBvo getArticleBvo() {
        return articleBvo;
    }

    public void setArticleBvo(ArticleBvo articleBvo) {
        this.articleBvo = articleBvo;
    }
}
