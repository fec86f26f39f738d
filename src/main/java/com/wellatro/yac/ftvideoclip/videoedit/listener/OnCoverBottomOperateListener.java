/*
 * Two callbacks: one hands over a Bitmap cover to save, one signals close.
 */
package com.wellatro.yac.ftvideoclip.videoedit.listener;

import android.graphics.Bitmap;

public interface OnCoverBottomOperateListener {

    public void onCoverSave(Bitmap coverBitmap);
    public void onCoverClose();

}
