/*
 * Describes one scene by a duration and three optional strings, parcelled as an int followed by
 * three strings in declaration order.
 */
package com.wellatro.yac.ftvideoclip.template

import android.os.Parcel
import android.os.Parcelable

class Scene : Parcelable {

    var duration = 0
    var title: String? = null
    var subhead: String? = null
    var indicator: String? = null

    /**
     * subhead and indicator default to null, so callers may pass only duration and title.
     */
    constructor(duration: Int, title: String?, subhead: String? = null, indicator: String? = null) {
        this.duration = duration
        this.title = title
        this.subhead = subhead
        this.indicator = indicator
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.duration)
        parcel.writeString(this.title)
        parcel.writeString(this.subhead)
        parcel.writeString(this.indicator)
    }

    companion object CREATOR : Parcelable.Creator<Scene> {
        override fun createFromParcel(source: Parcel): Scene {
            // Reads in the order writeToParcel writes: duration, title, subhead, indicator; null
            // strings come back as null.
            return Scene(source.readInt(), source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<Scene?> {
            return arrayOfNulls(size)
        }
    }
}
