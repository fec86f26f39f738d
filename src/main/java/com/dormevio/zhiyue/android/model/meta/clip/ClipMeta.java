/*
 * Describes one column (clip) as read from the server: its ids, name, images, integer type codes,
 * tabs, tags, post hint, link and a nested column of the same shape. It exposes these through
 * read-only getters, and the class has no setters or constructors of its own that assign them.
 * Beyond the getters, only two methods compute anything. isLbs reads a loosely typed place flag,
 * and toSubType turns a number into a SubType by its ordinal. The class is Serializable, as are
 * its nested PostTip and Tab holders.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import java.util.List;

public class ClipMeta implements java.io.Serializable {
    /**
     * The constant order is the numbering toSubType reads: 0 is NO_SUB, 1 is SP and so on up to 5
     * for GROUP. Inserting or reordering constants changes what each number means.
     */
    public enum SubType {
        NO_SUB, SP, CHATTING_GROUP, PRODUCT, NEW_PRODUCT, GROUP
    }

    /** The hint a post form shows for the column: its text, the icons before and after it and where a tap leads. */
    public static class PostTip implements java.io.Serializable {
        private String text;
        private String frontIcon;
        private String rearIcon;
        private LinkBvo link;

        public String getText() {
            return text;
        }

        public String getFrontIcon() {
            return frontIcon;
        }

        public String getRearIcon() {
            return rearIcon;
        }

        public LinkBvo getLink() {
            return link;
        }
    }

    /**
     * One tab of the column: a name, a sort value and an integer isDefault flag, kept just as they
     * are read.
     */
    public static class Tab implements java.io.Serializable {
        private int isDefault;
        private String name;
        private String sort;

        public int getIsDefault() {
            return isDefault;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }

    public static class Tag {

    }

    private int columnType;
    private String firstTag;
    private String firstTagR;
    private String headgearImageId;
    private String id;
    private String image;
    private int isVideoClip;
    private String itemId;
    private int jobHelper;
    /**
     * A nested ClipMeta of the same shape, which may itself nest another.
     */
    private ClipMeta meta;
    private String name;
    /**
     * Typed as Object, so any value shape is kept without conversion; the same holds for showType
     * and sort below.
     */
    private Object params;
    private PostTip postTip;
    private int role;
    private int showRed;
    private Object showType;
    private Object sort;
    private int sub;
    private List<ClipMeta.Tab> tabs;
    private List<ClipMeta.Tag> tags;
    private int template;
    private int type;
    private LinkBvo typeAndDataBvo;
    private String url;
    /**
     * Typed as Object because the place flag may arrive as a boolean, a number or a string; isLbs
     * accepts all three forms.
     */
    private Object lbs;

    public int getColumnType() {
        return columnType;
    }

    public String getFirstTag() {
        return firstTag;
    }

    public String getFirstTagR() {
        return firstTagR;
    }

    public String getHeadgearImageId() {
        return headgearImageId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsVideoClip() {
        return isVideoClip;
    }

    public String getItemId() {
        return itemId;
    }

    public int getJobHelper() {
        return jobHelper;
    }

    public ClipMeta getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public Object getParams() {
        return params;
    }

    public PostTip getPostTip() {
        return postTip;
    }

    public int getRole() {
        return role;
    }

    public int getShowRed() {
        return showRed;
    }

    public Object getShowType() {
        return showType;
    }

    public Object getSort() {
        return sort;
    }

    public int getSub() {
        return sub;
    }

    public List<ClipMeta.Tab> getTabs() {
        return tabs;
    }

    public List<ClipMeta.Tag> getTags() {
        return tags;
    }

    public int getTemplate() {
        return template;
    }

    public int getType() {
        return type;
    }

    public LinkBvo getTypeAndDataBvo() {
        return typeAndDataBvo;
    }

    public String getUrl() {
        return url;
    }

    /** Whether the column's feed is by place: the server says so as true or 1. */
    public boolean isLbs() {
        // For example, Boolean.TRUE, Integer 1, Double 1.5 (intValue 1) and the string "1" all
        // give true. The string "true", 0, 2 and null all give false.
        return Boolean.TRUE.equals(lbs) || lbs instanceof Number && ((Number) lbs).intValue() == 1 || "1".equals(lbs);
    }

    /** The sub type numbered arg0 (its ordinal); an unknown number is NO_SUB. */
    public static ClipMeta.SubType toSubType(int arg0) {
        SubType[] types = SubType.values();
        // The bounds check comes first, so -1 or 6 fall back to NO_SUB instead of throwing an
        // index error; for example, 3 gives PRODUCT.
        return arg0 >= 0 && arg0 < types.length ? types[arg0] : SubType.NO_SUB;
    }
}
