/*
 * Part-level events carry the part number together with its theme id; theme-level events carry
 * only the theme id, and setSceneIdAction carries a bare id.
 */
package com.wellatro.yac.ftvideoclip.listener;

/**
 * Scene (theme) shooting events reported to the app.
 */
public interface SceneAction {

    void onSceneListExposure();

    void onItemCardClick(String themeId);

    void onVideoPartExposure(int partId, String themeId);

    void onVideoPartReShot(int partId, String themeId);

    void onCameraPageBackClick(int partId, String themeId);

    void onExportClick(String themeId);

    void setSceneIdAction(String id);
}
