package com.dormevio.zhiyue.android.model.meta.clip;

public class ClipMetaList {
    private ClipMeta expertClipMeta;
    private ClipMeta jiaoYouClip;
    private ClipMeta mutualClip;

    public void addClipMeta(ClipMeta arg0) {

    }

    public ClipMeta get(int arg0) {
        return null;
    }

    public ClipMeta getClip(String arg0) {
        return null;
    }

    public String getClipName(String arg0) {
        return null;
    }

    public ClipMeta getExpertClipMeta() {
        return expertClipMeta;
    }

    public ClipMeta getJiaoYouClip() {
        return jiaoYouClip;
    }

    public ClipMeta getMutualClip() {
        return mutualClip;
    }

    public int size() {
        return 0;
    }
}
