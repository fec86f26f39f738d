package com.dormevio.zhiyue.android.api.model.meta.vote;

/**
 * The vote that a new post answers: who issued it.
 */
public class PostVoteBean {

    public long issuerId;
    public String name;

    public long getIssuerId() {
        return issuerId;
    }

    public void setIssuerId(long issuerId) {
        this.issuerId = issuerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
