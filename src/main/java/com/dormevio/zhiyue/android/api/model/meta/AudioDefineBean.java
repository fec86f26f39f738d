package com.dormevio.zhiyue.android.api.model.meta;

public class AudioDefineBean {
    private String audioId;
    private String downUrl;
    private Object name;
    private Object type;

    public String getAudioId() {
        return audioId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public Object getName() {
        return name;
    }

    public Object getType() {
        return type;
    }
}
