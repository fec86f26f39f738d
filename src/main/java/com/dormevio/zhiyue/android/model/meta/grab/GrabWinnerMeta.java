package com.dormevio.zhiyue.android.model.meta.grab;

/** One user on a grab board: rank, prize (in hundredths of a yuan) or floor, and the likes they got. */
public class GrabWinnerMeta {
    private String userId;
    private String name;
    private String avatar;
    private int rank;
    private long amount;
    private String floor;
    private int agrees;
    private int agreed;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRank() {
        return rank;
    }

    public long getAmount() {
        return amount;
    }

    public String getFloor() {
        return floor;
    }

    public int getAgrees() {
        return agrees;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }

    /** 1 when the current user has liked this winner, else 0. */
    public int getAgreed() {
        return agreed;
    }

    public void setAgreed(int agreed) {
        this.agreed = agreed;
    }
}
