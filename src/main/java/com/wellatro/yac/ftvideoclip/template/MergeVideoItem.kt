/*
 * Pairs a CarmeraState with a video path and parcels them in one stream: the state's two ints
 * first, then the path.
 */
package com.wellatro.yac.ftvideoclip.template

import android.os.Parcel
import android.os.Parcelable

class MergeVideoItem : Parcelable {
    var carmeraState: CarmeraState
    var videoPath: String
    constructor(carmeraState: CarmeraState, videoPath: String){
        this.carmeraState = carmeraState
        this.videoPath = videoPath
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested state is written inline rather than through writeParcelable, so no class name
        // is stored and createFromParcel must call CarmeraState.createFromParcel first.
        carmeraState.writeToParcel(parcel, 0)
        parcel.writeString(videoPath)
    }

    companion object CREATOR : Parcelable.Creator<MergeVideoItem> {
        override fun createFromParcel(source: Parcel): MergeVideoItem {
            // The !! expects a non-null string, which holds for parcels written by writeToParcel
            // because videoPath is non-null.
            return MergeVideoItem(CarmeraState.createFromParcel(source), source.readString()!!)
        }

        override fun newArray(size: Int): Array<MergeVideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
