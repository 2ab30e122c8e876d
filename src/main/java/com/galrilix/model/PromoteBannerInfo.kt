/*
 * Carries one promotional banner's settings: ids, position, city, open type, device and minimum
 * app versions, image addresses and link strings. It can be passed between Android components as a
 * Parcelable. writeToParcel flattens every property in a fixed order, and the nested Creator
 * rebuilds the object by reading the same order back. The companion exposes that Creator as
 * CREATOR. getActionUri turns action, plus subject and event_detail_url when they are present,
 * into a Uri.
 */
package com.galrilix.model

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

@SuppressLint("ParcelCreator")
data class PromoteBannerInfo(
    val bi_id: Int = 0,
    val ad_position: Int = 0,
    val city_id: Int = 0,
    val open_type: Int = 0,
    val subject: String = "",
    val link_event: String = "",
    val img_event_ext: String = "",
    val mobile_device: Int = 0,
    val android_at_least_version: Int = 0,
    val ios_at_least_version: Int = 0,
    val img: String = "",
    val event_banner_img: String = "",
    val event_detail_url: String = "",
    val action: String = ""
) : Parcelable {

    fun getActionUri(): Uri {
        var eventUri = action
        if (!TextUtils.isEmpty(subject)) {
            eventUri += "&subject=" + this.subject
        }
        if (!TextUtils.isEmpty(event_detail_url)) {
            eventUri += "&event_detail_url=" + this.event_detail_url
        }
        return Uri.parse(eventUri)
    }

    override fun describeContents() = 0
    /**
     * The write order (four ints, three strings, three ints, four strings) must match
     * createFromParcel exactly, because Parcel has no field names. Reordering or adding a field on
     * one side only shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bi_id)
        out.writeInt(ad_position)
        out.writeInt(city_id)
        out.writeInt(open_type)
        out.writeString(subject)
        out.writeString(link_event)
        out.writeString(img_event_ext)
        out.writeInt(mobile_device)
        out.writeInt(android_at_least_version)
        out.writeInt(ios_at_least_version)
        out.writeString(img)
        out.writeString(event_banner_img)
        out.writeString(event_detail_url)
        out.writeString(action)
    }

    class Creator : Parcelable.Creator<PromoteBannerInfo> {
        /**
         * Constructor arguments are positional, so each read lines up with the matching write in
         * writeToParcel. The !! turns a null string in the parcel into a NullPointerException
         * rather than a null property.
         */
        override fun createFromParcel(parcel: Parcel): PromoteBannerInfo {
            return PromoteBannerInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * typed array unmarshalling.
         */
        override fun newArray(size: Int): Array<PromoteBannerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromoteBannerInfo> = Creator()


    }
}
