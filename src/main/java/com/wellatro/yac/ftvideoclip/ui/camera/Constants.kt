package com.wellatro.yac.ftvideoclip.ui.camera

import android.Manifest

object Constants {

    /** What recording needs: the camera and the microphone. */
    val VIDEO_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
}
