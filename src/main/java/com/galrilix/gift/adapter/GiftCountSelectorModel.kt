/*
 * Binds a gift quantity field with minus and plus buttons, keeping the count between 1 and
 * maxCount. Every change, typed or from a button, passes through one text watcher that clamps the
 * value, sets which buttons are enabled and reports the count to the listener. giftCount lives on
 * the model, so a rebind restores the last count; the host must set maxCount before binding for
 * the upper bound to hold.
 */
package com.galrilix.gift.adapter

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterCountSelectorBinding

@EpoxyModelClass
abstract class GiftCountSelectorModel: ViewBindingEpoxyModelWithHolder<AdapterCountSelectorBinding>() {

    var listener: GiftCountListener? = null

    private val minCount = 1
    var maxCount = 1
    var giftCount = minCount

    private fun initView(binding: AdapterCountSelectorBinding) {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty field reports 0 without clamping, so the user can clear the text before
                // typing a new number.
                if (s == null || s.isEmpty()) {
                    giftCount = 0
                } else {
                    // Text that does not parse as an Int, such as a number too large for Int,
                    // becomes Int.MAX_VALUE and is then clamped to maxCount.
                    giftCount = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                    when {
                        // Rewriting the text runs this watcher again with the clamped value, which
                        // then sets the buttons; with maxCount 5, typing 9 shows 5 and disables
                        // plus.
                        giftCount > maxCount -> {
                            giftCount = maxCount
                            binding.etNumber.setText(maxCount.toString())
                        }
                        giftCount < minCount -> {
                            giftCount = minCount
                            binding.etNumber.setText(minCount.toString())
                        }
                        giftCount == maxCount -> {
                            binding.btnMinus.isEnabled = true
                            binding.btnPlus.isEnabled = false
                        }
                        giftCount == minCount -> {
                            binding.btnMinus.isEnabled = false
                            binding.btnPlus.isEnabled = true
                        }
                        else -> {
                            binding.btnPlus.isEnabled = true
                            binding.btnMinus.isEnabled = true
                        }
                    }
                }
                listener?.onCountChanged(giftCount)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        (binding.etNumber.tag as? TextWatcher)?.let { binding.etNumber.removeTextChangedListener(it) }
        // The tag holds the current watcher so the next bind removes it rather than stacking a
        // second one; it is set before the watcher is added.
        binding.etNumber.tag = textWatcher
        binding.etNumber.addTextChangedListener(textWatcher)
        // The kept count goes through the watcher, so it is shown within range and reported once.
        binding.etNumber.setText(giftCount.toString())

        // Decrementing is enabled only above minCount.
        binding.btnMinus.isEnabled = giftCount > minCount
        binding.btnMinus.setOnClickListener {
            onMinusClick(binding)
        }

        binding.btnPlus.setOnClickListener {
            onPlusClick(binding)
        }
    }

    private fun onMinusClick(binding: AdapterCountSelectorBinding) {
        binding.btnPlus.isEnabled = true
        // The setText below runs the watcher, which reads the count back from the text and sets
        // both buttons again.
        giftCount--
        binding.etNumber.setText(giftCount.toString())
        if (giftCount <= minCount)
            binding.btnMinus.isEnabled = false

    }

    private fun onPlusClick(binding: AdapterCountSelectorBinding) {
        binding.btnMinus.isEnabled = true
        giftCount++
        binding.etNumber.setText(giftCount.toString())
        if (giftCount >= maxCount)
            binding.btnPlus.isEnabled = false
    }

    override fun AdapterCountSelectorBinding.bind() {
        initView(this)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_count_selector
    }
}
