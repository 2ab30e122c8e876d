/*
 * Holds the choices for a takeaway order, including meal lists grouped under integer keys, as a
 * ReserveParam that can travel through a Parcel. writeToParcel and CREATOR share a hand-built
 * layout: the scalar fields first, then a presence flag before the optional timestamp, then the
 * meal map as a count followed by each key, list size and meal. Both sides must keep the same
 * order and types, or every later read shifts.
 */
package com.galrilix.booking.param

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.galrilix.model.takeaway.TogoOrderMeal

import java.util.LinkedHashMap

@SuppressLint("ParcelCreator")
data class TogoParam(
        var purchaseId: Long = 0,
        var productId: Int = 0,
        var branchId: Int = 0,
        var spId: Int = 0,
        var orderNum: Int = 0,
        var togoState: ReserveState = ReserveState.NOT_SELECTED,
        var togoMessage: String = "",
        var orderTs: Long? = null,
        var orderType: Int = -1,
        var togoOrderMeals: MutableMap<Int, List<TogoOrderMeal>> = mutableMapOf(),
        var togoIsHoldOrder: Boolean = false
) : ReserveParam() {

    /**
     * Clears the message, timestamp, type, meals and hold flag; the ids, orderNum and togoState
     * keep their values.
     */
    override fun reset() {
        togoMessage = ""
        orderTs = null
        orderType = -1
        togoOrderMeals = mutableMapOf()
        togoIsHoldOrder = false
    }

    override fun toString(): String {
        return "TogoParam: " +
            "purchaseId:$purchaseId, " +
            "productId:$productId, " +
            "branchId:$branchId, " +
            "spId: $spId, " +
            "orderNum: $orderNum, " +
            "togoState:$togoState, " +
            "togoMessage:$togoMessage, " +
            "orderTs: $orderTs, " +
            "orderType:$orderType, " +
            "togoOrderMeals:$togoOrderMeals, " +
            "togoIsHoldOrder:$togoIsHoldOrder"
    }

    override fun getReserveMessage() = togoMessage
    override fun getReserveState() = togoState
    override fun setReserveState(reserveState: ReserveState) { togoState = reserveState }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(purchaseId)
        out.writeInt(productId)
        out.writeInt(branchId)
        out.writeInt(spId)
        out.writeInt(orderNum)
        out.writeString(togoState.name)
        out.writeString(togoMessage)
        // The property is copied to a local so the null check smart-casts for writeLong.
        val orderTs = orderTs
        if (orderTs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(orderTs)
        }
        out.writeInt(orderType)
        val mealCategories = togoOrderMeals
        // For example, {3: [a, b]} is written as 1, 3, 2, a, b.
        out.writeInt(mealCategories.size)
        for ((key, meals) in mealCategories.entries) {
            out.writeInt(key)
            out.writeInt(meals.size)
            meals.forEach { meal -> meal.writeToParcel(out, flags) }
        }
        // The reader treats any non-zero value as true.
        out.writeInt(if (togoIsHoldOrder) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TogoParam> {
            override fun createFromParcel(input: Parcel): TogoParam {
                return TogoParam(
                    purchaseId = input.readLong(),
                    productId = input.readInt(),
                    branchId = input.readInt(),
                    spId = input.readInt(),
                    orderNum = input.readInt(),
                    togoState = ReserveState.valueOf(input.readString()),
                    togoMessage = input.readString(),
                    orderTs = if (input.readInt() == 0) null else input.readLong(),
                    orderType = input.readInt(),
                    togoOrderMeals = (1..input.readInt())
                        .associateTo(LinkedHashMap<Int, List<TogoOrderMeal>>()) {
                            // The key is read before the list size, matching the write order; each
                            // meal is rebuilt by TogoOrderMeal.CREATOR from what its writeToParcel
                            // wrote.
                            input.readInt() to
                                (1..input.readInt()).map { TogoOrderMeal.CREATOR.createFromParcel(input) }
                        },
                    togoIsHoldOrder = input.readInt() != 0
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<TogoParam?>(size)
        }
    }
}
