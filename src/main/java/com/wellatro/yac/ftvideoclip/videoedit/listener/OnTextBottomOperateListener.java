package com.wellatro.yac.ftvideoclip.videoedit.listener;

/**
 * Text panel callbacks: done, and which of its two pages (text input, colours) is showing.
 */
public interface OnTextBottomOperateListener {

    void onOK();

    void onTextEditShow();

    void onColorListShow();
}
