/*
 * Holds one page of a list of entries, each with a title, small icon and action, and passes it
 * through an Android Parcel by hand. writeToParcel writes the three counters, then the list size,
 * then each ListBean's fields. Creator reads the same values back in the same order. Any change to
 * fields or order must be made on both sides at once.
 */
package com.galrilix.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CoffeeShopList(
      val total_items: Int = 0,
      val total_pages: Int = 0,
      val cur_page: Int = 0,
      val list: List<ListBean> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(total_items)
        out.writeInt(total_pages)
        out.writeInt(cur_page)
        // The count goes first so the reader knows how many items follow; for example, two items
        // give the int 2 followed by six strings.
        with(list) {
            out.writeInt(size)
            forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoffeeShopList> = Creator()
    }

    @SuppressLint("ParcelCreator")
    data class ListBean(
          val title: String = "",
          val small_icon: String = "",
          val action: String = ""
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order title, small_icon, action must match the three reads in
         * Creator.createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(small_icon)
            out.writeString(action)
        }

        class Creator : Parcelable.Creator<ListBean> {
            override fun createFromParcel(parcel: Parcel): ListBean {
                // The non-null assertions rely on writeToParcel having written three non-null
                // Strings, which the non-nullable properties give.
                return ListBean(
                      parcel.readString()!!,
                      parcel.readString()!!,
                      parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ListBean?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListBean> = Creator()
        }
    }

    class Creator : Parcelable.Creator<CoffeeShopList> {
        override fun createFromParcel(parcel: Parcel): CoffeeShopList {
            val total_items = parcel.readInt()
            val total_pages = parcel.readInt()
            val cur_page = parcel.readInt()
            // With an empty list this reads 0, so the loop below does not run.
            val listSize = parcel.readInt()
            val list = ArrayList<ListBean>(listSize).apply {
                for (index in 0 until listSize) {
                    // Each call consumes the next three strings from the same parcel.
                    add(ListBean.CREATOR.createFromParcel(parcel))
                }
            }
            return CoffeeShopList(total_items, total_pages, cur_page, list)
        }

        override fun newArray(size: Int): Array<CoffeeShopList?> {
            return arrayOfNulls(size)
        }
    }
}
