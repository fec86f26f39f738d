package com.dormevio.zhiyue.android.model.meta.grab;

/** The data of the grab board's answer: the money board, the floor board and what sharing the board shares. */
public class GrabWinDetailDataMeta {
    private GrabWinBoardMeta winners;
    private GrabWinBoardMeta doers;
    private GrabShareMeta share;

    public GrabWinBoardMeta getWinners() {
        return winners;
    }

    public GrabWinBoardMeta getDoers() {
        return doers;
    }

    public GrabShareMeta getShare() {
        return share;
    }
}
