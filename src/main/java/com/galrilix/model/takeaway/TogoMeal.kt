/*
 * Makes a meal item with group ID, item ID and name passable through an Android Parcel by writing
 * and reading its three strings in one fixed order.
 */
package com.galrilix.model.takeaway

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TogoMeal(
    val itemGroupId: String = "",

    val itemID: String = "",

    val itemName: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(itemGroupId)
            writeString(itemID)
            writeString(itemName)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TogoMeal> {
        override fun createFromParcel(parcel: Parcel): TogoMeal {
            // Reads in the order written; the non-null assertions throw if any string comes back
            // null.
            return TogoMeal(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TogoMeal?> {
            return arrayOfNulls(size)
        }
    }
}
