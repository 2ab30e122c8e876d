/*
 * Epoxy model for one favorite row: it writes a FavoritesBean into the AdapterFavoriteItemBinding
 * views, wires swipe gestures and an optional countdown, and reports user actions through
 * FavoriteItemListener. Swipe events go from SwipeHelper to swipeListener, which maps them to
 * listener calls and to the SwipeUiMediator shared by all rows. Display values come from
 * FavoritesViewInfoConverter, while countdown text and the state image come from
 * GalrilixGroupBuyItemHelper and mCountdownHelper. bind attaches the swipe helper and starts the
 * countdown; unbind detaches and resets them, so each bind is paired with an unbind before the
 * view is reused.
 */
package com.galrilix.favorite.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.favorite.swipe.SwipeHelper
import com.galrilix.favorite.swipe.SwipeListener
import com.galrilix.favorite.swipe.SwipeUiMediator
import com.galrilix.model.FavoriteList.FavoritesBean
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setTextOrHide
import com.galrilix.util.extensions.setTextOrHideIfEmpty
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.show
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.epoxy.countdown.CountdownViewListener
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper
import com.galrilix.view.epoxy.countdown.ProductCellCountdownViewInfo
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterFavoriteItemBinding

@EpoxyModelClass(layout = R.layout.adapter_favorite_item)
abstract class FavoriteItemModel : ViewBindingEpoxyModelWithHolder<AdapterFavoriteItemBinding>() {

    @EpoxyAttribute
    lateinit var mFavoriteItem: FavoritesBean

    @EpoxyAttribute
    var mIsShowSwipeButton: Boolean = false

    @EpoxyAttribute
    var mIsShowEditButton: Boolean = false

    @EpoxyAttribute
    var mIsEditMode: Boolean = false

    @EpoxyAttribute
    var mIsChecked: Boolean = false

    /**
     * lateinit: bind and every swipe callback call it, so it has to be set before the model is
     * bound.
     */
    @EpoxyAttribute
    lateinit var mListener: FavoriteItemListener

    @EpoxyAttribute
    var mSwipeUiMediator: SwipeUiMediator? = null

    @EpoxyAttribute
    var mIndex: Int = 0

    @EpoxyAttribute
    var mCountdownHelper: ProductCellCountdownHelper? = null

    /**
     * Callbacks a row uses to report its binding, taps, check toggles, swipes and delete requests
     * to the host.
     */
    interface FavoriteItemListener {
        fun onSwipeStart()
        fun onSwipeOpened()
        fun onDeleteRequested(bean: FavoritesBean)
        fun onItemClick(index: Int, bean: FavoritesBean)
        fun onItemBound(index: Int, bean: FavoritesBean)
        fun onItemCheckToggled(index: Int, bean: FavoritesBean, isChecked: Boolean)
    }

    /**
     * Lazily created on first use and kept for the life of this model instance, so attach and
     * detach act on the same helper.
     */
    private val swipeHelper: SwipeHelper by lazy { SwipeHelper() }

    private val swipeListener = object : SwipeListener {
        // In edit mode a tap flips the check state by passing the negation of mIsChecked; the
        // model itself does not change, the host is expected to update favoriteCheckedList.
        override fun onSwipeClick(view: View) {
            KLog.e(mFavoriteItem.spot_name, mFavoriteItem.favorite_id)
            if (mIsEditMode) {
                mListener.onItemCheckToggled(mIndex, mFavoriteItem, !mIsChecked)
            } else {
                mListener.onItemClick(mIndex, mFavoriteItem)
            }
        }

        // Starting a swipe on this row asks the shared mediator to close any other open row.
        override fun onSwipeStarted(view: View) {
            mListener.onSwipeOpened()
            mSwipeUiMediator?.closeOthers(view)
        }

        override fun onSwipeFinished(view: View) {
            mListener.onSwipeStart()
        }

        // Reaching the fully opened state and tapping the fixed delete action both end in the same
        // delete request.
        override fun onSwipeOpened(view: View) {
            mListener.onDeleteRequested(mFavoriteItem)
        }

        // Registering the snapped-open view lets the mediator close it later via closeOthers or
        // drop it in clearReferences.
        override fun onSwipeSnapOpened(view: View) {
            mSwipeUiMediator?.trackView(view)
        }

        override fun onFixedActionClick(view: View) {
            mListener.onDeleteRequested(mFavoriteItem)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun AdapterFavoriteItemBinding.bind() {
        val context = root.context

        // The host is notified before any view of this row is updated.
        mListener.onItemBound(mIndex, mFavoriteItem)

        // A recycled view may still be swiped open
        csFavoriteContent.x = 0f
        swipeHelper.attach(
            swipeView = csFavoriteContent,
            fixedActionView = tvFavoriteSwipeDelete,
            swipeListener = swipeListener
        )
        // The edit-mode flag goes straight to setTouchLocked, so rows in edit mode are tapped to
        // check rather than swiped.
        swipeHelper.setTouchLocked(mIsEditMode)

        // Edit mode is passed as isCompact, so the converter lays out the compact, checkable
        // variant of the row.
        val viewInfo = FavoritesViewInfoConverter.createViewInfo(
            isCompact = mIsEditMode,
            isChecked = mIsChecked,
            favoriteBean = mFavoriteItem
        )

        ivFavoriteCheck.setImageDrawable(ContextCompat.getDrawable(context, viewInfo.checkImgRes))
        ivFavoriteCheck.setVisible(viewInfo.checkImgVisible)
        tvFavoriteFinalPrice.setTextSize(viewInfo.finalPriceTextSize)
        tvFavoritePriceUp.setTextSize(viewInfo.priceUpTextSize)
        tvFavoritePriceUp.setVisible(viewInfo.priceUpTextVisible)
        ivFavoriteImg.loadImage(viewInfo.productImgUrl, R.drawable.galrilix_placeholder)
        tvFavoriteName.text = viewInfo.productName
        tvFavoriteOrgPrice.text = viewInfo.orgPriceText
        // Strike-through is added to the paint's existing flags rather than replacing them.
        tvFavoriteOrgPrice.paint.flags = tvFavoriteOrgPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        tvFavoriteFinalPrice.text = viewInfo.finalPriceText
        tvFavoriteFinalPrice.setVisible(viewInfo.finalPriceTextVisible)
        tvFavoritePreferential.text = viewInfo.preferentialText
        tvFavoritePreferential.setVisible(viewInfo.preferentialTextVisible)
        tvFavoriteSpecial.setVisible(viewInfo.specialTextVisible)
        tvFavoriteSpecial.text = viewInfo.specialText
        llFavoriteBottom.setBackgroundColor(ContextCompat.getColor(context, viewInfo.spotBackgroundColor))
        tvFavoriteSpotName.text = viewInfo.spotNameText
        tvFavoriteSlash.setVisible(viewInfo.slashVisible)
        tvFavoriteExtraLabel.text = viewInfo.extraLabelText

        // Sets the initial countdown text and state image from kind, type, order status and
        // city_id before the branch below decides whether a live countdown replaces it.
        GalrilixGroupBuyItemHelper.bindCountdownState(
            code = mFavoriteItem.product_kind,
            type = mFavoriteItem.tk_type,
            orderStatus = mFavoriteItem.order_status,
            state = mFavoriteItem.city_id,
            expireDate = mFavoriteItem.expiry_date,
            tvCountdown = tvFavoriteLastTime,
            ivSoldOut = ivFavoriteState
        )
        // Three outcomes: an available order gets a live countdown; otherwise product_kind 3 with
        // non-empty ota_display shows that text; otherwise the countdown view is hidden.
        if (GalrilixGroupBuyItemHelper.isOrderAvailable(mFavoriteItem.order_status, mFavoriteItem.tk_type)) {
            // With a null helper no countdown is started and the views keep what
            // bindCountdownState set.
            mCountdownHelper?.setup(
                context = context,
                expireDate = mFavoriteItem.expiry_date,
                listener = object : CountdownViewListener<ProductCellCountdownViewInfo> {
                    // When the countdown ends the state image is shown, using raise_label for
                    // city_id 19 and sold_out for any other value.
                    override fun onFinished(viewInfo: ProductCellCountdownViewInfo) {
                        tvFavoriteLastTime.setTextOrHideIfEmpty(viewInfo.text)
                        tvFavoriteLastTime.setTextColor(viewInfo.textColor)
                        ivFavoriteState.show()
                        ivFavoriteState.setImageResource(
                            if (mFavoriteItem.city_id == 19) R.drawable.raise_label
                            else R.drawable.sold_out
                        )
                    }

                    override fun onTick(viewInfo: ProductCellCountdownViewInfo) {
                        tvFavoriteLastTime.setTextOrHideIfEmpty(viewInfo.text)
                        tvFavoriteLastTime.setTextColor(viewInfo.textColor)
                    }
                }
            )
        } else if (mFavoriteItem.product_kind == 3 && !TextUtils.isEmpty(mFavoriteItem.ota_display)) {
            tvFavoriteLastTime.setTextOrHideIfEmpty(mFavoriteItem.ota_display)
        } else {
            tvFavoriteLastTime.visibility = View.GONE
        }
    }

    /**
     * Detaches the swipe helper and resets the countdown views together with the same helper used
     * in bind, so a recycled view starts from a cleared state.
     */
    override fun AdapterFavoriteItemBinding.unbind() {
        swipeHelper.detach()
        GalrilixGroupBuyItemHelper.resetCountdown(
            tvCountdown = tvFavoriteLastTime,
            ivSoldOut = ivFavoriteState,
            helper = mCountdownHelper
        )
    }
}
