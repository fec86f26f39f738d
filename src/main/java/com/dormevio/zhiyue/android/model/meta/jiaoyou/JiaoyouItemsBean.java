/*
 * Describes one profile card for the dating deck: identity, age, sex, area, birthday, text, image,
 * two long times, a relation code, tags and a JiaoYouPersonalExtInfoBean of like counts. Two
 * booleans mark cards that are not real profiles: empty, which only generateEmptyBean sets in this
 * class, and guide, set through setGuide. Being Serializable, it needs extInfo and each tag to be
 * serializable as well, which both of their classes are.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;
import java.util.List;

public class JiaoyouItemsBean implements Serializable {
    private int age;
    private String area;
    private String birthday;
    private String description;
    private int direction;
    private JiaoYouPersonalExtInfoBean extInfo;
    private String id;
    private String imageId;
    /**
     * Drawable resource id for a local picture; only generateEmptyBean assigns it here, so other
     * cards keep 0 unless filled from outside.
     */
    private int imgRes;
    private long joinAppTime;
    private long likeTime;
    private String name;
    private int relations;
    private int sex;
    private List<JiaoYouTagsBean> tags;
    private boolean empty;
    private boolean guide;

    public JiaoyouItemsBean() {
    }

    /** The placeholder card that shows "no more" at the end of the deck. */
    public static JiaoyouItemsBean generateEmptyBean() {
        JiaoyouItemsBean bean = new JiaoyouItemsBean();
        bean.empty = true;
        bean.imgRes = cn.dorvavia.R.drawable.andriod_meet_picture_back;
        return bean;
    }

    public int getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDescription() {
        return description;
    }

    public int getDirection() {
        return direction;
    }

    public JiaoYouPersonalExtInfoBean getExtInfo() {
        return extInfo;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public int getImgRes() {
        return imgRes;
    }

    public long getJoinAppTime() {
        return joinAppTime;
    }

    public long getLikeTime() {
        return likeTime;
    }

    public String getName() {
        return name;
    }

    public int getRelations() {
        return relations;
    }

    public int getSex() {
        return sex;
    }

    public List<JiaoYouTagsBean> getTags() {
        return tags;
    }

    /**
     * Reports the placeholder flag, not whether the fields are blank: a card with no name or tags
     * still returns false.
     */
    public boolean isEmpty() {
        return empty;
    }

    public boolean isGuide() {
        return guide;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns this so calls chain, e.g. generateEmptyBean().setDirection(1) yields the placeholder
     * with direction 1.
     */
    public JiaoyouItemsBean setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public void setGuide(boolean guide) {
        this.guide = guide;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
