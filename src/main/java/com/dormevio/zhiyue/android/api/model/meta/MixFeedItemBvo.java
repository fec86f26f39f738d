/*
 * Models one entry of a mixed feed, which can carry an article, job, resume, link, topic, banner,
 * multi-article or multi-topic payload next to a type string. Payload and report fields mostly
 * have getters only. Placement and display values, such as channel, source page and card rounding,
 * are written by callers through setters. Nested serializable classes describe the feed position,
 * article groups, banners and topic groups. A few public fields are read and written directly,
 * with no accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import java.util.ArrayList;
import java.util.List;

public class MixFeedItemBvo {
    /**
     * These public fields bypass accessors, so any holder of the item can change them;
     * videoFeedItemBvo nests further items of this same class.
     */
    public String entry;
    public String entryId;
    public boolean isFromDing;
    public boolean isFromProfile;
    public int position;
    public String subEntry;
    public ArrayList<MixFeedItemBvo> videoFeedItemBvo;
    /**
     * Untyped slot; callers must know its runtime class before casting it.
     */
    public Object vli;
    /**
     * Source of getDsExt(); while this is null, that method returns null.
     */
    private VoArticleDetail article;
    private List<String> commitImageIds;
    private String commitPageIndex;
    private List<String> commitVideos;
    private CouponFromB couponFromB;
    private FeedInfo feedInfo;
    /**
     * Separate from linkId and from Show's own itemId; each of the three has its own getter and
     * none is derived from another.
     */
    private String itemId;
    private JobBvo job;
    private LinkBvo link;
    private String linkId;
    private MultiArticle multiArticle;
    private MultiSubject multiSubject;
    /**
     * Independent of the public position field above; getPostion and setPostion read and write
     * only this one.
     */
    private int postion;
    private String reportCtype;
    private String reportEntitiesIdType;
    private ResumeBvo resume;
    private Show show;
    private TopicListBean subject;
    /**
     * Read through getType and replaced through setType; no method here checks its value.
     */
    private String type;
    /**
     * cacheData and commitArticle are plain flags with a getter and a setter each; nothing in the
     * class sets them itself, so they start false.
     */
    private boolean cacheData;
    private boolean commitArticle;
    private CardMetaAtom atom;
    /**
     * cardViewBottomRound is a boolean while cardViewTopRound is an int, so their setters take
     * different types.
     */
    private boolean cardViewBottomRound;
    private int cardViewTopRound;
    private String channel;
    private String channelTwo;
    private String from;
    private String fromClipId;
    private String fromPage;
    private OrderItemMeta orderItemMeta;
    /**
     * service and ticket are typed Object; getService and getTicket return them as Object, and
     * callers must cast.
     */
    private Object service;
    private boolean showComment;
    private SpItem spItem;
    private Object ticket;
    private boolean uxAbtest;
    private boolean uxCardRootViewAddPaddingTop;

    public MixFeedItemBvo() {
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public List<String> getCommitImageIds() {
        return commitImageIds;
    }

    public String getCommitPageIndex() {
        return commitPageIndex;
    }

    public List<String> getCommitVideos() {
        return commitVideos;
    }

    public CouponFromB getCouponFromB() {
        return couponFromB;
    }

    /**
     * The statistics extension of the item's article (the item's id names it).
     */
    public String getDsExt(String itemId) {
        // Yields null when no article is attached; the argument plays no part in the result.
        return article == null ? null : article.getDsExt();
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public String getItemId() {
        return itemId;
    }

    public JobBvo getJob() {
        return job;
    }

    public LinkBvo getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }

    public MultiArticle getMultiArticle() {
        return multiArticle;
    }

    public MultiSubject getMultiSubject() {
        return multiSubject;
    }

    public int getPostion() {
        return postion;
    }

    public String getReportCtype() {
        return reportCtype;
    }

    public String getReportEntitiesIdType() {
        return reportEntitiesIdType;
    }

    public static String getReportImpId(String arg0) {
        return null;
    }

    public ResumeBvo getResume() {
        return resume;
    }

    public Show getShow() {
        return show;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public boolean isCommitArticle() {
        return commitArticle;
    }

    public void setAtom(CardMetaAtom atom) {
        this.atom = atom;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public void setCardViewBottomRound(boolean cardViewBottomRound) {
        this.cardViewBottomRound = cardViewBottomRound;
    }

    public void setCardViewTopRound(int cardViewTopRound) {
        this.cardViewTopRound = cardViewTopRound;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelTwo(String channelTwo) {
        this.channelTwo = channelTwo;
    }

    public void setCommitArticle(boolean commitArticle) {
        this.commitArticle = commitArticle;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromClipId(String fromClipId) {
        this.fromClipId = fromClipId;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Replaces the job payload that getJob returns.
     */
    public void setJob(JobBvo job) {
        this.job = job;
    }

    public void setOrderItemMeta(OrderItemMeta orderItemMeta) {
        this.orderItemMeta = orderItemMeta;
    }

    /**
     * Writes the private postion field, never the public position field.
     */
    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setService(Object service) {
        this.service = service;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setSpItem(SpItem spItem) {
        this.spItem = spItem;
    }

    /**
     * Replaces the topic that getSubject returns.
     */
    public void setSubject(TopicListBean subject) {
        this.subject = subject;
    }

    public void setTicket(Object ticket) {
        this.ticket = ticket;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUxAbtest(boolean uxAbtest) {
        this.uxAbtest = uxAbtest;
    }

    public void setUxCardRootViewAddPaddingTop(boolean uxCardRootViewAddPaddingTop) {
        this.uxCardRootViewAddPaddingTop = uxCardRootViewAddPaddingTop;
    }

    /** Where the item stands in the feed the server made: the feed's id and the item's position. */
    public static class FeedInfo implements java.io.Serializable {
        private String feedId;
        /**
         * Stored apart from the outer item's position and postion fields; nothing links them.
         */
        private int position;

        public String getFeedId() {
            return feedId;
        }

        public int getPosition() {
            return position;
        }
    }

    /** The articles of a multi-article feed item. */
    public static class MultiArticle implements java.io.Serializable {
        /**
         * May be null; getArticles returns the list as held, so changes through it reach this
         * object.
         */
        private java.util.List<VoArticleDetail> articles;

        public java.util.List<VoArticleDetail> getArticles() {
            return articles;
        }
    }

    /** What a banner item shows: the item it leads to and its picture. */
    public static class Show implements java.io.Serializable {
        /**
         * Kept apart from the outer item's itemId; nothing here makes the two match.
         */
        private String itemId;
        private String imageId;

        public String getItemId() {
            return itemId;
        }

        public String getImageId() {
            return imageId;
        }
    }

    /** The topics of a multi-topic feed item. */
    public static class MultiSubject implements java.io.Serializable {
        /**
         * May be null; getSubjects returns the list as held.
         */
        private java.util.List<com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean> subjects;

        public java.util.List<com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean> getSubjects() {
            return subjects;
        }
    }

    // ---- the card, ticket, service, nearby item and shop that setAtom/setTicket/setService/setSpItem/setOrderItemMeta keep

    public CardMetaAtom getAtom() {
        return atom;
    }

    public Object getTicket() {
        return ticket;
    }

    public Object getService() {
        return service;
    }

    public SpItem getSpItem() {
        return spItem;
    }

    public OrderItemMeta getOrderItemMeta() {
        return orderItemMeta;
    }
}
