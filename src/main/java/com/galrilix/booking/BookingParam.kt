/*
 * Carries booking parameters (status, time, product, group, store, sp, party size and minutes)
 * between Android components as a Parcelable. The parcel stores values by position, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.galrilix.booking

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

@SuppressLint("ParcelCreator")
class BookingParam(
        var status: Int = 0,
        var dateTime: LocalDateTime? = null,
        var productId: Int = 0,
        var groupId: Int = 0,
        var storeId: Int = 0,
        var spId: Int = 0,
        var totalPeople: Int = 0,
        var usageMinute: Int = 0
) : Parcelable {

    override fun toString(): String {
        return "BookingParam: status: $status , dateTime: $dateTime , productId: $productId , groupId: $groupId " +
                "storeId: $storeId , spId: $spId , totalPeople: $totalPeople , usageMinute: $usageMinute"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        // Written as a Serializable so that a null dateTime survives the round trip;
        // createFromParcel casts it back to a nullable LocalDateTime.
        dest.writeSerializable(dateTime)
        dest.writeInt(productId)
        dest.writeInt(groupId)
        dest.writeInt(storeId)
        dest.writeInt(spId)
        dest.writeInt(totalPeople)
        dest.writeInt(usageMinute)
    }

    /**
     * Reads the eight values back in exactly the order writeToParcel wrote them; swapping any two
     * Int reads would silently mix up fields rather than fail.
     */
    class Creator : Parcelable.Creator<BookingParam> {
        override fun createFromParcel(source: Parcel): BookingParam =
                BookingParam(
                        source.readInt(),
                        source.readSerializable() as LocalDateTime?,
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt()
                )

        override fun newArray(size: Int): Array<BookingParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingParam> = Creator()
    }
}
