/*
 * Binds a receiver text field under a tip label and sends every edit of the field to the listener
 * as a string.
 */
package com.galrilix.gift.adapter

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterGiftReceiverInputBinding

@EpoxyModelClass
abstract class GiftReceiverInputModel: ViewBindingEpoxyModelWithHolder<AdapterGiftReceiverInputBinding>() {

    var listener: GiftReceiverListener? = null
    var sendTip: String? = null

    override fun AdapterGiftReceiverInputBinding.bind() {
        // A null sendTip leaves the tip label empty.
        tvTip.text = sendTip

        (etReceiver.tag as? TextWatcher)?.let { etReceiver.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                listener?.onReceiverChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }
        // Keeping the watcher in the field's tag lets the next bind remove it first, so a recycled
        // view reports each edit once, to the current listener.
        etReceiver.tag = watcher
        etReceiver.addTextChangedListener(watcher)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_gift_receiver_input
    }

}
