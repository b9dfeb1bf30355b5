/*
 * Holds a set of nullable settings values and carries them across Android Parcels through
 * hand-written serialization. writeToParcel emits the fields in declaration order, and
 * Creator.createFromParcel reads them back in exactly that order. Both methods must therefore
 * change together whenever a field is added, removed, retyped or reordered. Nullable Int and
 * Boolean fields are framed by a presence int, 0 for null and 1 for present, followed by the
 * value. Strings and the string list rely on Parcel's own null encoding, and SearchTabModel
 * elements are handed to that type's own parcel methods.
 */
package com.welmenia.media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so a field absent before parcelling comes back as null rather than a
 * default; the generated equals and hashCode cover all 23 properties.
 */
data class Configs(
    val ashNodeId: List<String>?,
    val disclaimerContent: String?,
    val isDisclaimer: Int?,
    val canLike: Int?,
    val canComment: Int?,
    val copypaste: Int?,
    val continuousLike: Int?,
    val groupReadDataShow: Int?,
    val logOnLike: Int?,
    val readDataShow: Int?,
    val antiTheftChainAddress: String?,
    val antiTheftChainKey: String?,
    val copyrightNotice: String?,
    val searchContentTypeList: List<SearchTabModel>?,
    val isQuestionDistribute: Int?,
    val textSearchingSwitch: Boolean?,
    val mianyangSwitch: Boolean?,
    val readDataIconIsFlame: Int?,
    val subjectReadDataShow: Int?,
    val readDuration: Int?,
    val loginAntiFraud: Int?,
    val appStaying: Int?,
    val isQuestionProcessNotice: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Configs> = Creator()
    }

    class Creator : Parcelable.Creator<Configs> {
        /**
         * Constructor arguments are evaluated left to right, so the reads consume the parcel in
         * the same order writeToParcel wrote it. In each if, the flag read runs first and the
         * value read happens only when the flag is non-zero. For example, canLike = 5 was written
         * as 1, 5 and comes back as 5, while null was written as the single int 0 and no value is
         * read.
         */
        override fun createFromParcel(parcel: Parcel) =
            Configs(
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Elements are written back to back after the size, without per-element markers
                    val size = parcel.readInt()
                    // The list is sized to the written count; a count of 0 gives an empty list,
                    // which stays distinct from the null case marked by the preceding 0 flag.
                    ArrayList<SearchTabModel>(size).apply {
                        repeat(size) {
                            // Each element must consume exactly what its writeToParcel wrote, or
                            // every later field would be read from the wrong position.
                            add(SearchTabModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Configs?> {
            return Array(size) { null }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel writes its own null marker for the list, and createStringArrayList on the reading
        // side understands it.
        parcel.writeStringList(ashNodeId)
        parcel.writeString(disclaimerContent)
        // The pattern for each nullable Int: null writes just 0, a value writes 1 and then the
        // value, so isDisclaimer = 3 takes two ints, 1 and 3.
        isDisclaimer.let {
            if (isDisclaimer == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        canLike.let {
            if (canLike == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        canComment.let {
            if (canComment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        copypaste.let {
            if (copypaste == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        continuousLike.let {
            if (continuousLike == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        groupReadDataShow.let {
            if (groupReadDataShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        logOnLike.let {
            if (logOnLike == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        readDataShow.let {
            if (readDataShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        // These three strings are written back to back in the same order the creator reads them.
        parcel.writeString(antiTheftChainAddress)
        parcel.writeString(antiTheftChainKey)
        parcel.writeString(copyrightNotice)
        // A null list writes only 0. A present list writes 1, then the count, then the elements,
        // so an empty list writes 1, 0 and the reader allocates nothing further.
        searchContentTypeList.let {
            if (searchContentTypeList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(searchContentTypeList.size)
                searchContentTypeList.forEach {
                    // The same flags are passed on to every element.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        isQuestionDistribute.let {
            if (isQuestionDistribute == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        // A Boolean becomes two ints: true writes 1, 1 and false writes 1, 0. The reader turns any
        // non-zero value back into true.
        textSearchingSwitch.let {
            if (textSearchingSwitch == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it!!) 1 else 0)
            }
        }
        mianyangSwitch.let {
            if (mianyangSwitch == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it!!) 1 else 0)
            }
        }
        readDataIconIsFlame.let {
            if (readDataIconIsFlame == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        subjectReadDataShow.let {
            if (subjectReadDataShow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        readDuration.let {
            if (readDuration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        loginAntiFraud.let {
            if (loginAntiFraud == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        appStaying.let {
            if (appStaying == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
        // This is the last field written, so it must also stay the last argument read in
        // createFromParcel.
        isQuestionProcessNotice.let {
            if (isQuestionProcessNotice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it!!)
            }
        }
    }

    /**
     * No special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }
}
