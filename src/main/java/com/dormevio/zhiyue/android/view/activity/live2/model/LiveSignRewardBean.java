/*
 * Holds one sign-in reward entry as two strings, a day and a reward, and is Serializable so it can
 * go through Java serialization whole.
 */
package com.dormevio.zhiyue.android.view.activity.live2.model;

import java.io.Serializable;

public class LiveSignRewardBean implements Serializable {
    private String day;
    private String reward;

    public String getDay() {
        return day;
    }

    public String getReward() {
        return reward;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
