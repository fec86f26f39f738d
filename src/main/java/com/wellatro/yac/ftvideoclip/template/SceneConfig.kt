/*
 * Groups an ordered list of Scene objects with an aspect ratio and parcels the list as a count
 * followed by each scene inline, then the width and height ratios.
 */
package com.wellatro.yac.ftvideoclip.template

import android.os.Parcel
import android.os.Parcelable

class SceneConfig : Parcelable {
    var scenes: List<Scene>
    /**
     * Set from scenes.size in the constructor and never parcelled, because createFromParcel
     * rebuilds it from the restored list; reassigning scenes later does not update it.
     */
    var totalCount = 0

    var widthRatio: Int
    var heightRatio: Int

    /**
     * The ratio defaults to 9 by 16 when not given.
     */
    constructor(scenes: List<Scene>, widthRatio: Int = 9, heightRatio: Int = 16) {
        this.scenes = scenes
        this.totalCount = scenes.size
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The leading size tells createFromParcel how many scenes to read before the ratio
            // ints.
            writeInt(this@SceneConfig.scenes.size)
            this@SceneConfig.scenes.toTypedArray().forEach {
                it.writeToParcel(parcel, 0)
            }
            writeInt(this@SceneConfig.widthRatio)
            writeInt(this@SceneConfig.heightRatio)
        }
    }

    companion object CREATOR : Parcelable.Creator<SceneConfig> {
        override fun createFromParcel(source: Parcel): SceneConfig {
            val scenes = mutableListOf<Scene>()
            val count = source.readInt()
            var i = count
            // The post-decrement loop runs count times; for example, a count of 3 reads scenes
            // while i is 3, 2 and 1.
            while (i-- != 0) {
                scenes.add(Scene.createFromParcel(source))
            }

            // Width is read before height, matching the write order.
            return SceneConfig(scenes, source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<SceneConfig?> {
            return arrayOfNulls(size)
        }
    }
}
