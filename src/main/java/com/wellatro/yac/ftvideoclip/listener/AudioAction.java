package com.wellatro.yac.ftvideoclip.listener;

/**
 * How the app hands background-music data and download results to the editor.
 */
public interface AudioAction {

    void setAudioData(String json);

    void addAudioData(String json);

    void loadAudioDataFail(boolean isNeedShowLoadMoreFailed);

    void downloadAudioProgress(String audioId, int progress);

    void downloadAudioComplete(String audioId, String path);

    void downloadAudioFail(String audioId);
}
