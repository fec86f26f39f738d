/*
 * Callback contract for an editing screen: implementers receive no-argument notifications for
 * exposure, button clicks, cover choices and completed edits, and addMusicSuccess also receives
 * the music name.
 */
package com.wellatro.yac.ftvideoclip.listener;

public interface EditVideoAction {

    void onPageExposure();

    void  onTextBtnClick();

    void  onEditBtnClick();

    void  onMusicBtnClick();

    void  onCoverBtnClick();


    void  onCoverPicSelected();

    void  onCoverTextSelected();

    void addTextSuccess();

    void addMusicSuccess(String musicName);

    void addCoverSuccess();

    void editVideoSuccess();


}
