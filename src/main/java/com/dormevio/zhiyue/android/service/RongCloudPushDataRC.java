/*
 * Serializable holder for push data with seven string fields, each exposed through a plain getter
 * and setter. Nothing is validated or derived, so every field stays null until it is set.
 */
package com.dormevio.zhiyue.android.service;

import java.io.Serializable;

public class RongCloudPushDataRC implements Serializable {
    /**
     * The fields are package-private, so classes in this package can read them without the
     * accessors.
     */
    String id;
    String targetId;
    String fromUserId;
    String conversationType;
    String sourceType;
    String objectName;
    String tId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * The accessors are named gettId and settId, which keeps the field's lowercase first letter
     * after get and set.
     */
    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }
}
