/*
 * Builds tracking events for store list clicks, product views, booking, cart and checkout, and
 * hands each one to TrackingWrapperManager. Callers fill a Tracking.Builder with store models and
 * list context, call build, then call one of the track methods. Each method reads only the builder
 * fields it needs and substitutes zeros, empty strings or -1 when a store model is absent. The
 * builder is Parcelable through a hand-written Parceler, so it can be put in a Bundle and later
 * merged into another builder with copyFrom.
 */
package com.galrilix.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galrilix.model.RsStore
import com.galrilix.model.payment.Checkout
import com.galrilix.model.payment.CheckoutModel
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.socks.library.KLog
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

class Tracking(var builder: Builder) {
    private val className = Tracking::class.java.simpleName

    fun trackClick(context: Context) {
        KLog.d(className, "[trackClick]->$builder")
        val productId: Int
        val storeName: String
        val storeId: Int
        val promoProductTag: String
        val groupId: Int
        val mbranchId: Int
        val oriPrice: Int
        val price: Int
        val rating: Float
        val ratingCount: Int
        val orderNo: Int
        val hasPayAtStoreIcon: Boolean
        val hasFiveStarIcon: Boolean
        val selfReservation: Boolean
        val listStyle: Int
        // A null rsStore still sends the event, with zeros, empty strings and false flags. Its
        // listStyle is -1, which keeps it apart from 0 (large mode) and 1 (other modes).
        val store = builder.rsStore
        if (store != null) {
            productId = store.product_id
            groupId = store.group_id
            mbranchId = store.mbranch_id
            oriPrice = store.org_price
            price = store.price
            rating = store.store_rating_score
            ratingCount = store.store_rating_people
            orderNo = store.order_no
            // Bit 0 of icon_display_state sets the pay-at-store flag, and bit 1 of display sets
            // the five-star flag. For example, display 3 gives 3 and 2 = 2, so true, while display
            // 1 gives 0, so false.
            hasPayAtStoreIcon = (store.icon_display_state and 1) == 1
            hasFiveStarIcon = (store.display and 2) == 2
            // Every tk_type except 2 counts as self reservation, including 0.
            selfReservation = store.tk_type != 2
            listStyle = if (builder.isStoreItemLargeMode) 0 else 1
            storeName = store.store_name
            // A null or empty product_tag becomes an empty string.
            promoProductTag = if (store.product_tag.isNullOrEmpty()) "" else store.product_tag
            storeId = store.store_id
        } else {
            productId = 0
            groupId = 0
            mbranchId = 0
            oriPrice = 0
            price = 0
            rating = 0.0f
            ratingCount = 0
            orderNo = 0
            hasPayAtStoreIcon = false
            hasFiveStarIcon = false
            selfReservation = false
            listStyle = -1
            storeName = ""
            promoProductTag = ""
            storeId = 0
        }

        TrackingWrapperManager.trackStoreDetail(context, builder.channelId, builder.storeQueryTag
                , productId, groupId, mbranchId, oriPrice, price, rating, ratingCount, orderNo
                , hasPayAtStoreIcon, hasFiveStarIcon, selfReservation, listStyle, builder.listPosition, storeName
                , builder.tag, promoProductTag, storeId)
    }

    fun trackPurchase(context: Context) {
        KLog.d(className, "[trackPurchase]->$builder")
        // The values below are only read; missing data stops the event from being sent
        if (builder.simpleStoreInfo == null) {
            return
        }
        if (builder.checkoutModel == null) {
            return
        }
        // parseInt throws NumberFormatException for a null or non-numeric product_id, which ends
        // the call before the event is sent.
        val productId = Integer.parseInt(builder.checkoutModel!!.product_id)
        if (builder.checkout == null) {
            return
        }
        // The !! throws NullPointerException when purchase_id is null, so the event is only sent
        // for a checkout that has one.
        builder.checkout!!.purchase_id!!

        // Passes the three models themselves; no list position, channel or tag from the builder
        // goes with them.
        TrackingWrapperManager.trackCheckoutPurchase(context, builder.checkoutModel, builder.simpleStoreInfo, builder.checkout)
    }

    fun trackPurchaseAttempt(context: Context) {
        KLog.d(className, "[trackPurchaseAttempt]->$builder")

        var productId: Int
        var groupId: Int
        var storeName: String
        var promotionTag: String
        var storeId: Int

        // The rsStore values are only a fallback. When simpleStoreInfo is present it overwrites
        // all five, and it alone supplies channelId, which otherwise stays 0 even if the builder
        // has one set.
        if(builder.rsStore != null) {
            productId = builder.rsStore!!.product_id
            groupId = builder.rsStore!!.group_id
            storeName = builder.rsStore!!.store_name
            promotionTag = if (builder.rsStore!!.product_tag.isNullOrEmpty()) "" else builder.rsStore!!.product_tag!!
            storeId = builder.rsStore!!.store_id
        } else {
            productId = 0
            groupId = 0
            storeName = ""
            promotionTag = ""
            storeId = 0
        }

        var channelId = 0

        if(builder.simpleStoreInfo != null) {
            productId = builder.simpleStoreInfo!!.product_id
            groupId = builder.simpleStoreInfo!!.group_id
            storeName = builder.simpleStoreInfo!!.store_name
            channelId = builder.simpleStoreInfo!!.ch_id
            promotionTag = if (builder.simpleStoreInfo!!.product_tag.isNullOrEmpty()) "" else builder.simpleStoreInfo!!.product_tag!!
            storeId = builder.simpleStoreInfo!!.store_id
        }

        // isMultipleProducts and tag come from the builder whichever model supplied the ids.
        TrackingWrapperManager.trackBookingEvent(context, productId, groupId, storeName,
            builder.isMultipleProducts, builder.tag, channelId, promotionTag, storeId)
    }

    fun trackPurchaseAttemptPhase(context: Context, quantity: Int) {
        KLog.d(className, "[trackPurchaseAttemptPhase]->$builder")

        var productId = 0
        var groupId = 0

        if(builder.rsStore != null) {
            productId = builder.rsStore!!.product_id
            groupId = builder.rsStore!!.group_id
        }

        // The cart event is always sent, with product and group ids from rsStore or 0. The
        // begin-checkout event follows only when simpleStoreInfo is set and phase is 1, the
        // builder's default, and only that event uses quantity.
        TrackingWrapperManager.trackCartEvent(context, productId, groupId, builder.phase, builder.tag, 0)

        if(builder.simpleStoreInfo == null) return

        if(builder.phase == 1) TrackingWrapperManager.trackBeginCheckout(builder.simpleStoreInfo, quantity)
    }

    /**
     * Uses the same fallback as trackClick for the ids and listStyle, but unlike the other track
     * methods it writes no log line first.
     */
    fun trackProductView(context: Context) {
        val productId: Int
        val groupId: Int
        val mbranchId: Int
        val listStyle: Int
        if (builder.rsStore != null) {
            productId = builder.rsStore!!.product_id
            groupId = builder.rsStore!!.group_id
            mbranchId = builder.rsStore!!.mbranch_id
            listStyle = if (builder.isStoreItemLargeMode) 0 else 1
        } else {
            productId = 0
            groupId = 0
            mbranchId = 0
            listStyle = -1
        }

        TrackingWrapperManager.trackView(context, builder.channelId, builder.storeQueryTag
                , productId, groupId, mbranchId, listStyle, builder.listPosition
                , builder.tag)
    }

    @SuppressLint("ParcelCreator")
    @Parcelize
    class Builder : Parcelable {
        var simpleStoreInfo: SimpleStoreInfo? = null
        var rsStore: RsStore? = null
        /**
         * Defaults to -1 and is passed on as is when no list position was given.
         */
        var listPosition = -1
            private set
        var channelId: Int = 0
        var productId: Int = 0
            private set
        var storeQueryTag: Int = 0
            private set
        var isStoreItemLargeMode: Boolean = false
            private set
        var tag: String = ""
            private set
        var isMultipleProducts: Boolean = false
        /**
         * Defaults to 1, the phase at which trackPurchaseAttemptPhase also sends begin checkout.
         */
        var phase: Int = 1

        var checkoutModel: CheckoutModel? = null
        var checkout: Checkout? = null

        var shareCode: String = ""
            set

        var productTag: String = ""
            private set

        fun setProductTag(productTag: String): Builder {
            this.productTag = productTag
            return this
        }

        /**
         * Overwrites this builder with the source's values. Null models in the source leave this
         * builder's models in place, so copying a partly filled builder does not clear them.
         */
        fun copyFrom(targetBuilder: Builder) {
            if (targetBuilder.simpleStoreInfo != null) {
                setSimpleStoreInfo(targetBuilder.simpleStoreInfo!!)
            }
            if (targetBuilder.rsStore != null) {
                setRsStore(targetBuilder.rsStore!!)
            }
            setListPosition(targetBuilder.listPosition)
            channelId = targetBuilder.channelId
            productId = targetBuilder.productId
            storeQueryTag = targetBuilder.storeQueryTag
            isStoreItemLargeMode = targetBuilder.isStoreItemLargeMode
            tag = targetBuilder.tag
            isMultipleProducts = targetBuilder.isMultipleProducts
            phase = targetBuilder.phase
            if(targetBuilder.checkoutModel != null) {
                setCheckoutModel(targetBuilder.checkoutModel!!)
            }
            if(targetBuilder.checkout != null) {
                setCheckout(targetBuilder.checkout!!)
            }

            shareCode = targetBuilder.shareCode

            productTag = targetBuilder.productTag
        }

        fun setRsStore(rsStore: RsStore?): Builder {
            this.rsStore = rsStore
            return this
        }

        @JvmSynthetic // Java sees only the property setter of simpleStoreInfo (same Java signature)
        fun setSimpleStoreInfo(simpleStoreInfo: SimpleStoreInfo?): Builder {
            this.simpleStoreInfo = simpleStoreInfo
            return this
        }

        @JvmSynthetic // Java sees only the property setter of shareCode (same Java signature)
        fun setShareCode(shareCode: String): Builder {
            this.shareCode = shareCode
            return this
        }

        fun setStoreQueryTag(storeQueryTag: Int): Builder {
            this.storeQueryTag = storeQueryTag
            return this
        }

        fun setListPosition(position: Int): Builder {
            this.listPosition = position
            return this
        }

        fun setChannelId(channelId: Int): Builder {
            this.channelId = channelId
            return this
        }

        fun setTag(tag: String): Builder {
            this.tag = tag
            return this
        }

        fun setStoreItemLargeMode(isLargePicMode: Boolean): Builder {
            this.isStoreItemLargeMode = isLargePicMode
            return this
        }

        fun setProductId(productId: Int): Builder {
            this.productId = productId
            return this
        }

        @JvmSynthetic // Java sees only the property setter of isMultipleProducts (same Java signature)
        fun setMultipleProducts(multipleProducts: Boolean): Builder {
            isMultipleProducts = multipleProducts
            return this
        }

        @JvmSynthetic // Java sees only the property setter of phase (both are setPhase(int) there)
        fun setPhase(phase: Int): Builder {
            this.phase = phase
            return this
        }

        fun setCheckoutModel(rsCheckoutModel: CheckoutModel?): Builder {
            this.checkoutModel = rsCheckoutModel
            return this
        }

        fun setCheckout(checkout: Checkout?): Builder {
            this.checkout = checkout
            return this
        }

        fun build(): Tracking {
            return Tracking(this)
        }

        /**
         * Used by the log lines at the start of most track methods, and lists every builder field.
         */
        override fun toString(): String {
            return "Builder(simpleStoreInfo=$simpleStoreInfo, rsStore=$rsStore, listPosition=$listPosition, channelID=$channelId, product_id=$productId, storeQueryTag=$storeQueryTag, isStoreItemLargeMode=$isStoreItemLargeMode, tag='$tag', isMultipleProducts=$isMultipleProducts, phase=$phase, checkoutModel=$checkoutModel, checkout=$checkout, shareCode='$shareCode', productTag='$productTag')"
        }

        /**
         * write and create must keep the same field order, because a Parcel holds no field names.
         * A new field has to go at the same position in both.
         */
        companion object : Parceler<Builder> {
            private fun writeModel(parcel: Parcel, value: Any?) {
                // A model that is neither Parcelable nor Serializable is written as null, so it
                // comes back as null after create.
                parcel.writeValue(if (value is Parcelable || value is java.io.Serializable) value else null)
            }

            override fun Builder.write(parcel: Parcel, flags: Int) {
                writeModel(parcel, simpleStoreInfo)
                writeModel(parcel, rsStore)
                parcel.writeInt(listPosition)
                parcel.writeInt(channelId)
                parcel.writeInt(productId)
                parcel.writeInt(storeQueryTag)
                // Booleans travel as ints with 1 for true, and any other value reads back as
                // false.
                parcel.writeInt(if (isStoreItemLargeMode) 1 else 0)
                parcel.writeString(tag)
                parcel.writeInt(if (isMultipleProducts) 1 else 0)
                parcel.writeInt(phase)
                writeModel(parcel, checkoutModel)
                writeModel(parcel, checkout)
                parcel.writeString(shareCode)
                parcel.writeString(productTag)
            }

            override fun create(parcel: Parcel): Builder {
                val loader = Builder::class.java.classLoader
                val builder = Builder()
                // readValue with this class loader returns the stored model or null, and the
                // nullable casts keep null slots null.
                builder.simpleStoreInfo = parcel.readValue(loader) as SimpleStoreInfo?
                builder.rsStore = parcel.readValue(loader) as RsStore?
                builder.setListPosition(parcel.readInt())
                builder.channelId = parcel.readInt()
                builder.setProductId(parcel.readInt())
                builder.setStoreQueryTag(parcel.readInt())
                builder.setStoreItemLargeMode(parcel.readInt() == 1)
                // readString can return null, so each string falls back to an empty string to keep
                // the non-null properties valid.
                builder.setTag(parcel.readString() ?: "")
                builder.isMultipleProducts = parcel.readInt() == 1
                builder.phase = parcel.readInt()
                builder.checkoutModel = parcel.readValue(loader) as CheckoutModel?
                builder.checkout = parcel.readValue(loader) as Checkout?
                builder.shareCode = parcel.readString() ?: ""
                builder.setProductTag(parcel.readString() ?: "")
                return builder
            }
        }

    }

}
