/*
 * Holds a column's id, name, description and icon as strings, plus type and template as ints;
 * ClipMetaResult lists these as its data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * One column that a post can be published to (clip/articleClip).
 */
public class ClipMetaResultData {
    private String clipId;
    private String name;
    private String desc;
    private String icon;
    /**
     * type and template are plain ints with no named values here, 0 when not filled.
     */
    private int type;
    private int template;

    public String getClipId() {
        return clipId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public int getTemplate() {
        return template;
    }
}
