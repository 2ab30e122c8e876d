package com.galrilix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PromoData(
        val promote_type: Int = 0,
        val promote_text: String? = null,
        val promote_price: String? = null,
        val promote_url: String? = null,
        val promote_banner_info: PromoteBannerInfo? = null
) : Parcelable{

        override fun describeContents(): Int = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // Field order here is the parcel layout, and createFromParcel must read the fields
                // back in this same order.
                dest.writeInt(promote_type)
                dest.writeString(promote_text)
                dest.writeString(promote_price)
                dest.writeString(promote_url)
                // A leading flag tells whether the banner info follows
                if (promote_banner_info != null) {
                        dest.writeInt(1)
                        promote_banner_info.writeToParcel(dest, flags)
                } else {
                        dest.writeInt(0)
                }
        }

        class Creator : Parcelable.Creator<PromoData> {
                /**
                 * Reads the int and three strings first, then the banner flag. A 0 flag gives null
                 * and reads nothing further.
                 */
                override fun createFromParcel(source: Parcel): PromoData = PromoData(source.readInt(),
                        source.readString(), source.readString(), source.readString(),
                        if (source.readInt() == 0) null else PromoteBannerInfo.CREATOR.createFromParcel(source))

                override fun newArray(size: Int): Array<PromoData?> = arrayOfNulls(size)
        }

        companion object {

                /**
                 * JvmField makes CREATOR a static field, which is where Android looks for a
                 * Parcelable's creator.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<PromoData> = Creator()
        }
}
