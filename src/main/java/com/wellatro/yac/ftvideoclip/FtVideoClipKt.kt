/*
 * Exposes the shared FtVideoClip as a top-level property, which Java reaches through the
 * FtVideoClipKt class.
 */
@file:JvmName("FtVideoClipKt")

package com.wellatro.yac.ftvideoclip

var FtVideoClipManager: FtVideoClip = FtVideoClip.INSTANCE
