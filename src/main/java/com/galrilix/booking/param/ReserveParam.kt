/*
 * Base type for reservation parameters. It gives no-op defaults for reset and for the state and
 * message accessors, and create picks the concrete subclass for a platform id.
 */
package com.galrilix.booking.param

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
open class ReserveParam : Parcelable {
    open fun reset() {}

    open fun getReserveMessage() = ""

    open fun getReserveState() = ReserveState.NOT_SELECTED

    open fun setReserveState(reserveState: ReserveState) {}

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // no fields of its own, only a marker value
        out.writeInt(1)
    }

    companion object {
        private const val PLATFORM_TOGO = 7

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReserveParam> {
            // Consumes the marker int so the parcel position stays in step, then returns a new
            // base instance.
            override fun createFromParcel(input: Parcel): ReserveParam {
                input.readInt()
                return ReserveParam()
            }
            override fun newArray(size: Int) = arrayOfNulls<ReserveParam?>(size)
        }

        /**
         * Returns a TogoParam only when platformId equals PLATFORM_TOGO; every other id, including
         * 0, gets a BookingParam.
         */
        fun create(platformId: Int) = when {
            isTogo(platformId) -> TogoParam()
            else -> BookingParam()
        }

        fun isTogo(platformId: Int) = platformId == PLATFORM_TOGO
    }
}
