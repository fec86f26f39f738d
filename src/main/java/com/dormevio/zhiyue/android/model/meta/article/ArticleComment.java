/*
 * Holds one comment: its author, text, images, video, quoted comment, nested replies in childList,
 * and counters and flags stored as ints. Every field has a getter except anchorId, which only has
 * a setter. Setters also exist for deleted, images, liked, likes, text and user.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import java.util.List;

public class ArticleComment {
    private AtUsersBean atUsers;
    private List<CommentBvo> childList;
    private long createTime;
    /**
     * The author is held three ways: the creater string, the user object, and the flattened
     * userName, userImageId and userLevel fields. setUser replaces only the object and leaves the
     * flattened fields as they were.
     */
    private String creater;
    private int delCmt;
    private int deleted;
    private String deliberateImage;
    private int floor;
    private String id;
    /**
     * setImages stores the given array itself, and getImages returns that same reference, so
     * changes made to the array by a caller show up in this comment.
     */
    private String[] images;
    /**
     * These two field names differ by one letter. getLiked and setLiked touch only liked, and
     * getLikes and setLikes touch only likes, so mixing them up changes the wrong value.
     */
    private int liked;
    private int likes;
    private int pin;
    private com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo quote;
    private int replyCount;
    private int second;
    private String source;
    private String text;
    private int type;
    private UserInfo user;
    private String userImageId;
    private int userLevel;
    private String userName;
    private VideoBvo video;
    private Object anchorId;

    public AtUsersBean getAtUsers() {
        return atUsers;
    }

    public List<CommentBvo> getChildList() {
        return childList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreater() {
        return creater;
    }

    public int getDelCmt() {
        return delCmt;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDeliberateImage() {
        return deliberateImage;
    }

    public int getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public String[] getImages() {
        return images;
    }

    public int getLiked() {
        return liked;
    }

    public int getLikes() {
        return likes;
    }

    public int getPin() {
        return pin;
    }

    public com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo getQuote() {
        return quote;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getSecond() {
        return second;
    }

    public String getSource() {
        return source;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getUserImageId() {
        return userImageId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public VideoBvo getVideo() {
        return video;
    }

    public void setAnchorId(Object anchorId) {
        this.anchorId = anchorId;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
