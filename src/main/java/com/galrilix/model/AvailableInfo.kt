/*
 * Carries an enable flag and three texts across Android Parcels by hand. writeToParcel writes an
 * Int, then label, title and description, and the Creator behind the CREATOR field rebuilds them
 * in that order.
 */
package com.galrilix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AvailableInfo(
        val enable: Int = 0,
        val label: String = "",
        val title: String = "",
        val description: String = ""
): Parcelable{
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AvailableInfo> = Creator()
        }


        class Creator: Parcelable.Creator<AvailableInfo> {
                override fun createFromParcel(parcel: Parcel): AvailableInfo {
                        // Reads must match writeToParcel's order exactly, and a null string falls
                        // back to the empty default.
                        return AvailableInfo(
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "")
                }

                override fun newArray(size: Int): Array<AvailableInfo?> {
                        return arrayOfNulls(size)
                }

        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.apply {
                        writeInt(enable)
                        writeString(label)
                        writeString(title)
                        writeString(description)
                }
        }
}
