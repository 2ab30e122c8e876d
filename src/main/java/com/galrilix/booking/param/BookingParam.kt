/*
 * Holds the choices for a booking order as a mutable ReserveParam that can be sent through a
 * Parcel. writeToParcel and CREATOR use the same fixed field order, so a change to one must be
 * matched in the other. reset clears the user's choices but keeps the ids, so the same object can
 * be reused.
 */
package com.galrilix.booking.param

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDateTime

@SuppressLint("ParcelCreator")
data class BookingParam(
        var productId: Int = 0,
        var groupId: Int = 0,
        var storeId: Int = 0,
        var spId: Int = 0,
        var bookingState: ReserveState = ReserveState.NOT_SELECTED,
        var bookingTime: LocalDateTime? = null,
        var bookingMessage: String = "",
        var totalPeople: Int = 0,
        var usageMinute: Int = 0
) : ReserveParam() {

    /**
     * Returns the state to NOT_SELECTED and clears the time, count, minutes and message;
     * productId, groupId, storeId and spId keep their values.
     */
    override fun reset() {
        bookingState = ReserveState.NOT_SELECTED
        bookingTime = null
        totalPeople = 0
        usageMinute = 0
        bookingMessage = ""
    }

    override fun toString(): String {
        return "BookingParam: " +
            "status: $bookingState , " +
            "dateTime: $bookingTime , " +
            "productId: $productId , " +
            "groupId: $groupId " +
            "storeId: $storeId , " +
            "spId: $spId , " +
            "totalPeople: $totalPeople , " +
            "usageMinute: $usageMinute"
    }

    /**
     * These overrides point the ReserveParam accessors at bookingMessage and bookingState, so
     * callers can handle both subclasses through the base type.
     */
    override fun getReserveMessage() = bookingMessage
    override fun getReserveState() = bookingState
    override fun setReserveState(reserveState: ReserveState) { bookingState = reserveState }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(productId)
        out.writeInt(groupId)
        out.writeInt(storeId)
        out.writeInt(spId)
        // The state is stored by name and restored with valueOf, so reordering the ReserveState
        // constants keeps parcels readable, while renaming one makes valueOf throw.
        out.writeString(bookingState.name)
        out.writeSerializable(bookingTime)
        out.writeString(bookingMessage)
        out.writeInt(totalPeople)
        out.writeInt(usageMinute)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingParam> {
            // Reads in the exact order writeToParcel wrote: four ints, the state name, the time,
            // the message, then two ints.
            override fun createFromParcel(parcel: Parcel) = BookingParam(
                productId = parcel.readInt(),
                groupId = parcel.readInt(),
                storeId = parcel.readInt(),
                spId = parcel.readInt(),
                bookingState = ReserveState.valueOf(parcel.readString()),
                bookingTime = parcel.readSerializable() as LocalDateTime?,
                bookingMessage = parcel.readString(),
                totalPeople = parcel.readInt(),
                usageMinute = parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<BookingParam?>(size)
        }
    }
}
