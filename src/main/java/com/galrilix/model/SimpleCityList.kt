/*
 * A city, market and station selection with target coordinates that Android can pass between
 * components inside a Parcel. The twelve fields must be handled in the same order and with the
 * same types by writeToParcel and Creator.createFromParcel. CREATOR exposes that Creator to the
 * platform.
 */
package com.galrilix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SimpleCityList(
    var cityID: Int = 0,
    val distGroupID: Int = 0,
    val marketID: Int = 0,
    val marketValue: String = "",
    val stationId: Int = 0,
    val stationValue: String = "",
    val paramValue: String = "",
    val target_lat: Double = 0.0,
    val target_lng: Double = 0.0,
    val trackingCityName: String? = null,
    val trackingDistGroupName: String? = null,
    val spot_type: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. The nullable tracking names are written as they
     * are, so a null comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cityID)
        out.writeInt(distGroupID)
        out.writeInt(marketID)
        out.writeString(marketValue)
        out.writeInt(stationId)
        out.writeString(stationValue)
        out.writeString(paramValue)
        out.writeDouble(target_lat)
        out.writeDouble(target_lng)
        out.writeString(trackingCityName)
        out.writeString(trackingDistGroupName)
        out.writeString(spot_type)
    }

    class Creator : Parcelable.Creator<SimpleCityList> {
        /**
         * Values are read by position, so reordering the writes shifts every later value. The
         * non-null string fields use !!, which throws if a null string is read there.
         */
        override fun createFromParcel(parcel: Parcel): SimpleCityList {
            return SimpleCityList(
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel
                    .readDouble(), parcel.readDouble(), parcel.readString(),
                parcel.readString(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SimpleCityList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleCityList> = Creator()
    }
}
