/*
 * A search content type that can travel in a Bundle or an Intent, parcelled by hand so that a null
 * type survives the round trip.
 */
package com.welmenia.media.model

import android.os.Parcel
import android.os.Parcelable

/** One content type offered by search. */
data class SearchTabModel(val name: String?, val type: Int?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchTabModel> {
            // Reads in writeToParcel's order: the name, then a presence flag, then the type only
            // when the flag is not 0.
            override fun createFromParcel(parcel: Parcel) =
                SearchTabModel(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<SearchTabModel>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A 0 flag stands for a null type; otherwise 1 is followed by the value, e.g. type 3
        // writes 1 and then 3.
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    override fun describeContents() = 0
}
