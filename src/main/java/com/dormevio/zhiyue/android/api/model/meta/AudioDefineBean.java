/*
 * An audio entry with its id, name, type and a downUrl, all strings exposed only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class AudioDefineBean {
    private String audioId;
    private String downUrl;
    private String name;
    private String type;

    public String getAudioId() {
        return audioId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
