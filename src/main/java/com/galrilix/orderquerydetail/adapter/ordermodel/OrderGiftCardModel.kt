/*
 * Binds a gift card row through view binding from the gift info bean, showing its background
 * image, URL-decoded message, time and sender. When the bean is null, the image loader gets an
 * empty string, the message is empty, and the date and giver texts are set to null.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel

import com.airbnb.epoxy.EpoxyAttribute
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.util.extensions.loadBackgroundImage
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterGiftCardBinding
import java.net.URLDecoder

abstract class OrderGiftCardModel : ViewBindingEpoxyModelWithHolder<AdapterGiftCardBinding>() {

    @EpoxyAttribute
    var giftInfoBean: ProductPurchaseInfo.GiftInfoBean? = null

    /**
     * Decodes percent-encoded UTF-8 and turns "+" into a space, so "Hi%20there" gives "Hi there".
     * On any exception it returns an empty string rather than the raw text, so a malformed escape
     * such as "%zz" shows nothing.
     */
    private fun urlDecode(text: String): String {
        var result = ""
        try {
            result = URLDecoder.decode(text, "UTF-8")
        } catch (ignore: Exception) {
        }
        return result
    }

    override fun AdapterGiftCardBinding.bind() {
        ivGiftCard.loadBackgroundImage(giftInfoBean?.cardBackground ?: "")
        tvGiftCardMsg.text = urlDecode(giftInfoBean?.cardMessage ?: "")
        tvGiftDate.text = giftInfoBean?.time
        tvGiftGiver.text = giftInfoBean?.senderInfo
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_gift_card
}
