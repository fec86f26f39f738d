package com.wellatro.yac.ftvideoclip.videoedit.listener;

import com.wellatro.yac.ftvideoclip.videoedit.view.StickerTextView;

/**
 * Taps on a text sticker: on its body, on its edit corner, on its delete corner.
 */
public interface OnStickerOperateListener {

    void onStickerSelected(StickerTextView stickerTextView);

    void onEditClicked(StickerTextView stickerTextView);

    void onDeleteClicked(StickerTextView stickerTextView);
}
