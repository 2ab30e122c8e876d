/*
 * Binds a gift card picker: one tab per card bean, a preview image, and an editable card message
 * kept to three lines. Bind clears focus, wires the message field, then rebuilds the tabs.
 * TabLayout then selects the first added tab by itself, and the handlers already in place fill in
 * the image and message. A flag set on focus loss records whether the user changed the message,
 * and tab switches overwrite it with a card's default only while that flag is false. Card choices
 * and message edits go out through the listener.
 */
package com.galrilix.gift.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.GiftPageInfo
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.loadImage
import com.google.android.material.tabs.TabLayout
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterGiftCardSelectorBinding

@EpoxyModelClass
abstract class GiftCardSelectorModel: ViewBindingEpoxyModelWithHolder<AdapterGiftCardSelectorBinding>() {

    var parentFragment: Fragment? = null
    var listener: GiftCardSelectorListener? = null
    var giftCardBean: MutableList<GiftPageInfo.GiftCardBean>? = null
    /**
     * Screen width is divided by this to get each tab's width; on a screen 1080 px wide, each tab
     * is 240 px.
     */
    private val tabWithRatio = 4.5

    private var preGiftCardMsg = ""
    private val maxLine = 3
    /**
     * Set when a focus session ends with changed text; nothing in this class sets it back to
     * false.
     */
    private var isEdited = false

    @SuppressLint("ClickableViewAccessibility")
    override fun AdapterGiftCardSelectorBinding.bind() {
        // Taking focus here runs the message field's focus-loss branch; returning false leaves the
        // touch unconsumed.
        clGiftBaseView.setOnTouchListener { _, _ ->
            clGiftBaseView.requestFocus()
            DeviceUtil.hideKeyboard(parentFragment?.activity)
            return@setOnTouchListener false
        }
        setCardEditState(this, false)
        initGiftCard(this)
        initTabLayout(this, giftCardBean)
    }

    private fun initTabLayout(binding: AdapterGiftCardSelectorBinding, cardBeans: MutableList<GiftPageInfo.GiftCardBean>?) {
        with(binding) {
            // Old listeners and tabs are cleared first, so a rebound view has neither stale tabs
            // nor a stale handler.
            tlGiftCard.clearOnTabSelectedListeners()
            tlGiftCard.removeAllTabs()
            tlGiftCard.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    setCardEditState(this@with, false)
                    val pos = tab?.position ?: return
                    // Beans are looked up by tab index, so tabs follow cardBeans order; a missing
                    // bean gives an empty image path and card id 0.
                    includeGiftCard.ivGiftCard.loadImage(cardBeans?.get(pos)?.cardBackground ?: "")
                    if (!isEdited) {
                        // setText runs the message watcher, which reports the default text to the
                        // listener.
                        includeGiftCard.etCardMsg.setText(cardBeans?.get(pos)?.defaultMsg)
                    }
                    listener?.onCardSelected(cardBeans?.get(pos)?.cardId ?: 0)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })

            // Tabs are added after the listener, so the first addTab on an empty layout selects
            // that tab and runs onTabSelected.
            cardBeans?.forEachIndexed { i, cardBean ->
                val layoutParams = ViewGroup.LayoutParams((DeviceUtil.getScreenWidth(parentFragment?.activity) / tabWithRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                tlGiftCard.newTab().setText(cardBean.title).let {
                    it.view.layoutParams = layoutParams
                    tlGiftCard.addTab(it, i)
                }
            }
        }
    }

    private fun initGiftCard(binding: AdapterGiftCardSelectorBinding) {
        with(binding.includeGiftCard) {
            etCardMsg.setOnFocusChangeListener { _, isFocus ->
                when (isFocus) {
                    true -> {
                        preGiftCardMsg = etCardMsg.text.toString()
                    }
                    false -> {
                        setCardEditState(binding, false)
                        if (etCardMsg.text.toString() != preGiftCardMsg) {
                            isEdited = true
                        }
                    }
                }
            }
            // Swallows Enter once the message already spans maxLine lines
            etCardMsg.setOnKeyListener { _, _, event ->
                return@setOnKeyListener event?.let {
                    event.keyCode == KeyEvent.KEYCODE_ENTER
                            && event.action == MotionEvent.ACTION_DOWN
                            && etCardMsg.lineCount >= maxLine
                } == true
            }

            (etCardMsg.tag as? TextWatcher)?.let { etCardMsg.removeTextChangedListener(it) }
            // Stored in the tag so the next bind removes it first; without that, each rebind adds
            // another watcher.
            etCardMsg.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Cuts off any line beyond the allowed ones
                    if (etCardMsg.lineCount > 3) {
                        // Deletes the text of the line at index maxLine, which is the fourth line;
                        // this edit runs the watcher again.
                        etCardMsg.editableText.delete(etCardMsg.layout.getLineStart(maxLine), etCardMsg.layout.getLineEnd(maxLine))
                    }
                    tvMsgCount.text = root.context.getString(R.string.msg_content_size, s?.length.toString())
                    listener?.onCardMsgChanged(s.toString())
                }
            }.also { etCardMsg.tag = it })

            ivEdit.setOnClickListener {
                setCardEditState(binding, true)
            }
        }
    }

    /**
     * Editing focuses the field, moves the cursor to the end and shows the keyboard; leaving
     * clears focus, which runs the focus-loss edit check, and hides the keyboard.
     */
    private fun setCardEditState(binding: AdapterGiftCardSelectorBinding, isEditing: Boolean) {
        when (isEditing) {
            true -> {
                with(binding.includeGiftCard) {
                    etCardMsg.requestFocus()
                    etCardMsg.setSelection(etCardMsg.length())
                    DeviceUtil.showKeyboard(parentFragment?.activity, etCardMsg)
                }
            }
            false -> {
                with(binding.includeGiftCard) {
                    etCardMsg.clearFocus()
                    DeviceUtil.hideKeyboard(parentFragment?.activity)
                }
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.adapter_gift_card_selector
    }

}
