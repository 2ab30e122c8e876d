/*
 * Binds the add-to-cart row: a quantity counter with minus and plus buttons, an add-to-cart button
 * labelled from a string resource id, and an optional remark section. Button clicks and remark
 * edits go out through the two listener interfaces. The model keeps no count of its own, so the
 * owner must update quality and rebind before the display changes. The remark section appears only
 * when remarkListener is set, and its title is one spanned string with two text sizes.
 */
package com.galrilix.order.invetory.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.setInputListeners
import com.galrilix.util.extensions.show
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterOrderInventoryAddShoppingCartBinding

abstract class InventoryAddCartModel : ViewBindingEpoxyModelWithHolder<AdapterOrderInventoryAddShoppingCartBinding>() {
    var quality: Int = 0
    var addCartTitle: Int = 0
    var maxQuality: Int = 0
    @JvmField
    var isAddCartBtnEnabled: Boolean = false
    var addCartListener: AddCartListener? = null
    var remarkListener: TogoSpecRemarkListener? = null
    var remarkContent: String = ""
    @JvmField
    var isClearTextRemark: Boolean = false

    override fun AdapterOrderInventoryAddShoppingCartBinding.bind() {
        val context = root.context ?: return

        tvInventoryCount.text = quality.toString()
        // Minus is disabled at 1 and plus at maxQuality, and a maxQuality of 0 disables both. For
        // example, quality 3 with maxQuality 3 leaves minus on and plus off.
        btnInventoryMinus.isEnabled = quality > 1 && maxQuality != 0
        btnInventoryPlus.isEnabled = quality < maxQuality && maxQuality != 0
        btnOrderInventoryAddCart.isEnabled = isAddCartBtnEnabled

        btnInventoryMinus.setOnClickListener { addCartListener?.onDecrease() }
        btnInventoryPlus.setOnClickListener { addCartListener?.onIncrease() }
        btnOrderInventoryAddCart.setOnClickListener { addCartListener?.onAddToCart() }
        // addCartTitle must be a valid string resource id; the default of 0 is not one, and
        // getString throws for it.
        btnOrderInventoryAddCart.text = context.getString(addCartTitle)

        if (remarkListener == null)
            csRemark.hide()
        else {
            csRemark.show()
            tvRemarkTitle.text = genRemarkTitleSpan(context)
            // isClearTextRemark takes priority and blanks the field even when remarkContent holds
            // text.
            etRemark.setText(if (isClearTextRemark) "" else remarkContent)
            // The first lambda reports focus, and the second passes the field's full current text
            // on each change.
            etRemark.setInputListeners({
                remarkListener?.onRemarkFocus()
            }, {
                remarkListener?.onRemarkChanged(etRemark.text.toString())
            })
        }
    }

    /**
     * Title and description are joined by one space. With a 4-character title, indices 0–3 get the
     * large size, index 4 (the space) gets no span, and index 5 to the end gets the small size.
     */
    private fun genRemarkTitleSpan(context: Context): SpannableString {
        val titleTextSize = context.resources
                .getDimensionPixelSize(R.dimen.text_size_large)
        val titleText = context.getString(R.string.togo_remark)

        val descTextSize = context.resources
                .getDimensionPixelSize(R.dimen.text_size_small)
        val descText = context.getString(R.string.togo_remark_desc)

        val remarkText = "$titleText $descText"
        val spannableString = SpannableString(remarkText)
        spannableString.setSpan(AbsoluteSizeSpan(titleTextSize), 0, titleText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(descTextSize), titleText.length + 1, remarkText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    interface AddCartListener {
        fun onDecrease()
        fun onIncrease()
        fun onAddToCart()
    }

    interface TogoSpecRemarkListener {
        fun onRemarkFocus()
        fun onRemarkChanged(text: String)
    }
}
