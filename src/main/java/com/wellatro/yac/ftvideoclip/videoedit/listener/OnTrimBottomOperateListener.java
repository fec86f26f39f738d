package com.wellatro.yac.ftvideoclip.videoedit.listener;

/**
 * Trim panel callbacks: the chosen range, the trim's start and result, and closing the panel.
 */
public interface OnTrimBottomOperateListener {

    void onVideoRangeChanged(long startVideoTs, long endVideoTs);

    void onTrimStart();

    void onSaveVideoSuccess(String srcVideoPath);

    void onSaveVideoFailed(int errorCode);

    void onTrimClose();
}
