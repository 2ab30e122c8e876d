/*
 * Parcelable data model holding three promotion strings, an optional discount point and an
 * optional list of activities, serialized by hand. writeToParcel and Creator.createFromParcel must
 * stay in lockstep: first the strings in declared order, then a presence flag for each nullable
 * field, and for the list its size followed by each element. The nested types follow the same
 * pattern. They are written inline through their own writeToParcel and read back through their
 * CREATOR.
 */
package com.galrilix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RsData(
        val group_buy: String = "",
        val pay: String = "",
        val special_discount: String = "",
        val special_discount_point: SpecialDiscountPoint? = null,
        val activities: List<SpecialActivity>? = null
): Parcelable{

    /**
     * Lets callers pass only the three strings, and both nullable fields become null.
     */
    constructor(group_buy: String = "", pay: String = "", special_discount: String = "") :
            this(group_buy, pay, special_discount, null, null)

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString (group_buy)
        dest.writeString (pay)
        dest.writeString (special_discount)
        // A present point is written as flag 1 followed by its three strings inline, and a null
        // one as flag 0 alone, which is the int that createFromParcel checks.
        special_discount_point?.let {
            dest.writeInt(1)
            special_discount_point.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        activities?.let {
            dest.writeInt(1)
            // The size is written before the elements so the reader knows how many to read. For
            // example, two activities produce 1, 2, then two title/action string pairs.
            dest.writeInt(activities.size)
            activities.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RsData> = Creator()
    }

    class Creator : Parcelable.Creator<RsData> {
        override fun createFromParcel(parcel: Parcel): RsData {
            // The !! throws if a null string sits at this position. writeToParcel never writes
            // one, because these fields are non-null.
            val group_buy = parcel.readString()!!
            val pay = parcel.readString()!!
            val special_discount = parcel.readString()!!
            // Any nonzero flag counts as present, matching the 1 written above. Reading out of the
            // written order would misread every later value.
            val special_discount_point = if (parcel.readInt() != 0) SpecialDiscountPoint.CREATOR.createFromParcel(parcel) else null
            val activities = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Pre-sizing the ArrayList to the read count avoids regrowth while the loop adds
                // elements.
                ArrayList<SpecialActivity>(size).apply {
                    for (i in 0 until size) {
                        add(SpecialActivity.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            return RsData(group_buy, pay, special_discount, special_discount_point, activities)
        }

        /**
         * Returns an all-null array of the requested length.
         */
        override fun newArray(size: Int): Array<RsData?> {
            return arrayOfNulls(size)
        }

    }


    /**
     * None of its fields is nullable, so it writes three strings with no presence flags.
     */
    @SuppressLint("ParcelCreator")
    data class SpecialDiscountPoint(
            val title: String = "",
            val period: String = "",
            val action: String = ""): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(period)
            dest.writeString(action)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpecialDiscountPoint> = Creator()
        }

        class Creator : Parcelable.Creator<SpecialDiscountPoint> {
            /**
             * Reads in the same title, period, action order that writeToParcel uses. Swapping two
             * lines would put values into the wrong fields without any error.
             */
            override fun createFromParcel(parcel: Parcel): SpecialDiscountPoint {
                val title = parcel.readString()!!
                val period = parcel.readString()!!
                val action = parcel.readString()!!
                return SpecialDiscountPoint(title, period, action)
            }

            override fun newArray(size: Int): Array<SpecialDiscountPoint?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    data class SpecialActivity(
            val title: String = "",
            val action: String = ""): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(action)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpecialActivity> = Creator()
        }

        class Creator : Parcelable.Creator<SpecialActivity> {
            /**
             * Reads title and then action, matching the order in which writeToParcel writes them.
             */
            override fun createFromParcel(parcel: Parcel): SpecialActivity {
                val title = parcel.readString()!!
                val action = parcel.readString()!!
                return SpecialActivity(title, action)
            }

            override fun newArray(size: Int): Array<SpecialActivity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
