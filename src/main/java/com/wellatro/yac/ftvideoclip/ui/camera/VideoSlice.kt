/*
 * Holds the recorded file paths of one slice with its slice count and camera state, and can be
 * passed in a Parcel. writeToParcel writes the count, the number of paths, each path, then the
 * camera state; createFromParcel reads them back in exactly that order, so both must change
 * together.
 */
package com.wellatro.yac.ftvideoclip.ui.camera

import android.os.Parcel
import android.os.Parcelable

import com.wellatro.yac.ftvideoclip.template.CarmeraState

class VideoSlice(
    var sliceCount: Int = 0,
    private val paths: ArrayList<String> = ArrayList(),
    var cameraState: CarmeraState
) : Parcelable {

    /**
     * Empty slice with a CarmeraState built from two zeros.
     */
    constructor() : this(0, ArrayList<String>(), CarmeraState(0, 0))

    /**
     * Returns the backing list itself, so changes made through it change this slice.
     */
    val videoList: ArrayList<String> get() = paths

    fun addVideoPath(path: String) {
        paths.add(path)
    }

    fun clearPath() {
        paths.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sliceCount)
        parcel.writeInt(paths.size)
        paths.forEach {
            parcel.writeString(it)
        }
        // The state is written last with flags 0 and read back last through CarmeraState.CREATOR.
        cameraState.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<VideoSlice> {
        override fun createFromParcel(parcel: Parcel): VideoSlice {
            val sliceCount = parcel.readInt()
            val pathSize = parcel.readInt()
            // The stored path count sizes the list and sets how many strings are read before the
            // camera state.
            val paths = ArrayList<String>(pathSize)
            for (i in 0 until pathSize) {
                paths.add(parcel.readString())
            }
            val cameraState = CarmeraState.CREATOR.createFromParcel(parcel)
            return VideoSlice(sliceCount, paths, cameraState)
        }

        override fun newArray(size: Int): Array<VideoSlice?> {
            return arrayOfNulls(size)
        }
    }

}
