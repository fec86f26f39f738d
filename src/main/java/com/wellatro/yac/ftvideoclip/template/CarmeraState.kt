/*
 * Holds two integer states and parcels them as two ints, screenState then facingState, which
 * CREATOR reads back in that order.
 */
package com.wellatro.yac.ftvideoclip.template

import android.os.Parcel
import android.os.Parcelable

class CarmeraState : Parcelable {
    var screenState: Int = 0
    var facingState: Int = 0
    constructor(screenState: Int, facingState:Int){
            this.screenState = screenState
            this.facingState = facingState
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.screenState)
        parcel.writeInt(this.facingState)
    }

    companion object CREATOR : Parcelable.Creator<CarmeraState> {
        override fun createFromParcel(source: Parcel): CarmeraState {
            // Kotlin evaluates arguments left to right, so the first readInt fills screenState and
            // the second fills facingState, matching writeToParcel.
            return CarmeraState(source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<CarmeraState?> {
            return arrayOfNulls(size)
        }
    }
}
