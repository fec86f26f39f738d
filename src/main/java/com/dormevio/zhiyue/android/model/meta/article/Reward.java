package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** What an action earned: its kind (1 points) and amount, with the experience and score it brought. */
public class Reward implements Serializable {
    private int type;
    private int num;
    private int exp;
    private int score;

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public int getExp() {
        return exp;
    }

    public int getScore() {
        return score;
    }
}
