package com.dormevio.zhiyue.android.view.ayncio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the statistics record of an article (or link, url, list entry) being viewed: where it was
 * opened from (clip or other entry), its id, its 1-based position in the list, its category type and
 * the task or source it came with. The records go to StatisticalUtil.
 */
public class ViewArticleCommiter {

    /** An article's category, as the statistics count it. */
    public enum CatType {
        NORMAL, VIDEO, UNKNOW
    }

    /** Entries that are not clips. */
    public static final class OtherEntry {
        public static final String KEYWORD_FEED = "keywordFeed";
        public static final String MESSAGE_SUBJECT = "messageSubject";
        public static final String MLINK = "mlink";
        public static final String FLOAT_FIX_ICON = "floatFixIcon";
    }

    /** Clips named by their value. */
    public enum ArticleClip {
        HOME_PAGE("homePage");

        private final String value;

        ArticleClip(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** One view record. */
    public static class ViewArticleStamp {
        public String entry;
        public String clipId;
        public String articleId;
        public int position;
        public CatType catType;
        public String source;
        public String task;

        public ViewArticleStamp(String entry, String clipId, String articleId, int position, CatType catType) {
            this.entry = entry;
            this.clipId = clipId;
            this.articleId = articleId;
            this.position = position;
            this.catType = catType;
        }

        /** The record as the statistics request's parameters. */
        public Map<String, String> toParams() {
            Map<String, String> params = new LinkedHashMap<>();
            put(params, "entry", entry);
            put(params, "clipId", clipId);
            put(params, "articleId", articleId);
            params.put("position", String.valueOf(position));
            put(params, "catType", catType == null ? null : catType.name().toLowerCase());
            put(params, "source", source);
            put(params, "task", task);
            return params;
        }

        private static void put(Map<String, String> params, String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
        }
    }

    /** The category of a known article; an unknown (null) one is UNKNOW. */
    public static CatType getCatType(Object article) {
        return article == null ? CatType.UNKNOW : CatType.NORMAL;
    }

    public static CatType getArticleType(Object article) {
        return getCatType(article);
    }

    public static String getArticleSource(Object article) {
        return getCatType(article).name().toLowerCase();
    }

    public static ViewArticleStamp build(String clipId, String articleId, int position, CatType catType) {
        return new ViewArticleStamp("clip", clipId, articleId, position, catType);
    }

    /** A view from a list whose sub entry (a topic, a tab) is given in place of the category. */
    public static ViewArticleStamp build(String clipId, String articleId, int position, String subId) {
        ViewArticleStamp stamp = new ViewArticleStamp("clip", clipId, articleId, position, CatType.UNKNOW);
        stamp.source = subId;
        return stamp;
    }

    public static ViewArticleStamp createStamp(String entry, String articleId, int position, CatType catType) {
        return new ViewArticleStamp(entry, null, articleId, position, catType);
    }

    public static ViewArticleStamp buildOtherEntry(String entry, String articleId, int position, CatType catType) {
        return createStamp(entry, articleId, position, catType);
    }

    public static ViewArticleStamp buildViewEvent(String clipId, String articleId, int position, String source) {
        ViewArticleStamp stamp = new ViewArticleStamp("clip", clipId, articleId, position, CatType.NORMAL);
        stamp.source = source;
        return stamp;
    }

    public static ViewArticleStamp buildViewArticleStat(String clipId, String articleId, int position, String source) {
        ViewArticleStamp stamp = new ViewArticleStamp("page", clipId, articleId, position, CatType.NORMAL);
        stamp.source = source;
        return stamp;
    }

    public static ViewArticleStamp createViewStat(String clipId, String articleId, int position, String source) {
        return buildViewArticleStat(clipId, articleId, position, source);
    }

    /** A view from a message; the task is the message's. */
    public static ViewArticleStamp create(String articleId, int position, String task) {
        ViewArticleStamp stamp = new ViewArticleStamp("message", null, articleId, position, CatType.NORMAL);
        stamp.task = task;
        return stamp;
    }

    public static ViewArticleStamp createViewArticleStat(String articleId, int position, String task) {
        return create(articleId, position, task);
    }

    public static ViewArticleStamp buildArticleView(String articleId, int position, String task) {
        return create(articleId, position, task);
    }

    /** A web page opened from a message. */
    public static ViewArticleStamp buildUrlView(String clipId, String url, String task) {
        ViewArticleStamp stamp = new ViewArticleStamp("url", clipId, url, 0, CatType.UNKNOW);
        stamp.task = task;
        return stamp;
    }

    public static ViewArticleStamp buildStatParams(String articleId, String fromType, int position, String catType, String source) {
        ViewArticleStamp stamp = new ViewArticleStamp(fromType, null, articleId, position,
                "video".equals(catType) ? CatType.VIDEO : CatType.NORMAL);
        stamp.source = source;
        return stamp;
    }

    /** A like (or pass) given to a dating profile. */
    public static ViewArticleStamp datingLikeStat(String clipId, String userId, String type) {
        ViewArticleStamp stamp = new ViewArticleStamp("dating", clipId, userId, 0, CatType.UNKNOW);
        stamp.source = type;
        return stamp;
    }

    /** The view stat of an article whose kind the caller already knows. */
    public static ViewArticleStamp buildStatParams(String articleId, String fromType, int position, CatType catType, String source) {
        ViewArticleStamp stamp = new ViewArticleStamp(fromType, null, articleId, position, catType);
        stamp.source = source;
        return stamp;
    }
}
