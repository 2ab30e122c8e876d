/*
 * Parcels an ordered meal of a quantity, a list of TogoMeal specs and a remark, nesting each
 * spec's own parcel format inside this one.
 */
package com.galrilix.model.takeaway

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class TogoOrderMeal(
    val quantity: Int = 0,
    val spec: List<TogoMeal> = ArrayList(),
    val remark: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(quantity)
            // The count goes first so the reader knows how many nested meals to read before the
            // remark; for example, two specs write 2, then six strings.
            writeInt(spec.size)
            spec.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeString(remark)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TogoOrderMeal> = object : Parcelable.Creator<TogoOrderMeal> {
            override fun createFromParcel(parcel: Parcel): TogoOrderMeal {
                val quantity = parcel.readInt()
                val size = parcel.readInt()
                // Presizes the list from the written count; reads must mirror the write order
                // exactly, or later fields shift.
                val spec = ArrayList<TogoMeal>(size)
                for (i in 0 until size) {
                    spec.add(TogoMeal.CREATOR.createFromParcel(parcel))
                }
                return TogoOrderMeal(quantity, spec, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TogoOrderMeal?> = arrayOfNulls(size)
        }
    }
}
