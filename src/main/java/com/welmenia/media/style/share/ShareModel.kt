/*
 * Share data made Parcelable by hand so it can travel in a Bundle or an Intent.
 */
package com.welmenia.media.style.share

import android.os.Parcel
import android.os.Parcelable

data class ShareModel(
    val shareUrl: String? = null,
    val shareTitle: String? = null,
    val shareImageUrl: String? = null,
    val shareDescription: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads in this same order: url, title, image, description. Changing the
        // order on one side alone swaps field values.
        parcel.writeString(shareUrl)
        parcel.writeString(shareTitle)
        parcel.writeString(shareImageUrl)
        parcel.writeString(shareDescription)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareModel> {
            override fun createFromParcel(parcel: Parcel) =
                ShareModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<ShareModel>(size)
        }
    }
}
