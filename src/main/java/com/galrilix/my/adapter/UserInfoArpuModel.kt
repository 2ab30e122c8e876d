/*
 * Shows a card built from an ArpuInfoBean in one of two layouts, unregistered or registered. The
 * whole card is hidden when the bean is null or empty. The unregistered section is checked first,
 * so when both sections carry data only that layout appears. The host sets mArpuInfo,
 * mArpuCallback and mIsArpuAnimation before bind reads them, and taps and the amount count-up are
 * reported through ArpuInfoCallback. The running animator is kept in mAmountAnimator so that the
 * next bind, or unbind, can cancel it before the view is reused.
 */
package com.galrilix.my.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.isEmpty
import com.galrilix.model.isNotEmpty
import com.galrilix.util.StringUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.jakewharton.rxbinding.view.RxView
import com.socks.library.KLog
import com.mirevex.galrilix2.databinding.AdapterUserArpuBinding

abstract class UserInfoArpuModel : ViewBindingEpoxyModelWithHolder<AdapterUserArpuBinding>() {
    private val TAG = UserInfoArpuModel::class.java.simpleName

    /**
     * Source for the whole card; null or an empty bean hides cvArpuInfo and nothing else is bound.
     */
    var mArpuInfo: ArpuInfoBean? = null
    @JvmField
    var mArpuCallback: ArpuInfoCallback? = null
    /**
     * When true, the next registered bind counts the amount up from 0, then calls
     * onArpuAnimationChanged(false) right after starting rather than when the animation ends.
     */
    var mIsArpuAnimation: Boolean = false
    /**
     * Held only so bind and unbind can cancel it; a leftover animator would keep writing its
     * frames into a recycled view.
     */
    private var mAmountAnimator: ValueAnimator? = null

    override fun AdapterUserArpuBinding.bind() {
        val binding = this
        // Cancelled first so a count-up from an earlier bind cannot overwrite the amount text set
        // below.
        mAmountAnimator?.cancel()
        mAmountAnimator = null

        KLog.d(TAG, "process arpu info")

        // Uses plain let, not ?.let, so the null case reaches the lambda and is treated the same
        // as an empty bean.
        if (mArpuInfo.let { it == null || it.isEmpty() }) {
            KLog.d(TAG, "mArpuInfo is null")
            binding.cvArpuInfo.hide()
            return
        }

        // Re-read into a local because a mutable property cannot be smart-cast; the check above
        // already returned on null.
        val arpuInfo = this@UserInfoArpuModel.mArpuInfo ?: return
        binding.cvArpuInfo.show()

        // The unregistered section wins; the registered section is consulted only when this one is
        // empty.
        if (arpuInfo.arpu_unregistered.isNotEmpty()) {

            KLog.d(TAG, "arpu_unregister")

            binding.csArpuUnregistered.root.show()
            binding.csArpuRegister.root.hide()
            binding.ivArpuQuestion.hide()
            // The question icon and register time belong to the registered layout, so they are
            // hidden here.
            binding.groupArpuRegisterTime.hide()

            arpuInfo.arpu_unregistered.let {

                // 註冊標籤
                if (it.label.isNotEmpty() && it.action.isNotEmpty()) {
                    binding.csArpuUnregistered.tvArpuUnregisterLabel.show()
                    binding.csArpuUnregistered.tvArpuUnregisterLabel.text = it.label
                    RxView.clicks(binding.csArpuUnregistered.tvArpuUnregisterLabel).subscribe { _ ->
                        mArpuCallback?.onArpuActionClick(it.action)
                    }
                } else {
                    binding.csArpuUnregistered.tvArpuUnregisterLabel.hide()
                }

                // 訊息
                if (it.message.isEmpty()) {
                    binding.csArpuUnregistered.tvArpuUnregisterMsg.hide()
                } else {
                    binding.csArpuUnregistered.tvArpuUnregisterMsg.show()
                    binding.csArpuUnregistered.tvArpuUnregisterMsg.text = it.message
                }

                // 驗證紀錄
                RxView.clicks(binding.tvArpuVerifyList).subscribe {
                    mArpuCallback?.onVerifyListClick()
                }

                // 資料區間
                if (it.arpu_period.isEmpty()) {
                    binding.tvArpuPeriod.hide()
                } else {
                    binding.tvArpuPeriod.show()
                    binding.tvArpuPeriod.text = it.arpu_period
                }
            }

        } else if (arpuInfo.arpu_register.isNotEmpty()) {

            KLog.d(TAG, "arpu_register")

            binding.csArpuRegister.root.show()
            binding.csArpuUnregistered.root.hide()
            binding.ivArpuQuestion.show()
            binding.groupArpuRegisterTime.show()

            arpuInfo.arpu_register.let {

                // 累積驗證次數
                if (it.cumulative_verification_count < 0) {
                    binding.csArpuRegister.groupArpuCount.hide()
                } else {
                    binding.csArpuRegister.groupArpuCount.show()
                    binding.csArpuRegister.tvArpuCount.text = "${it.cumulative_verification_count}"
                }

                // 累積驗證金額
                if (mIsArpuAnimation) {
                    // Example: an amount of 2500 animates 0 to 2500 over 1000 ms, with each frame
                    // formatted through formatIntAsAmount.
                    val update = ValueAnimator.ofInt(0, it.cumulative_verification_amount)
                    update.duration = 1000
                    update.addUpdateListener { animation ->
                        binding.csArpuRegister.tvArpuAmount.text =
                            StringUtil.formatIntAsAmount(animation.animatedValue as Int)
                    }
                    mAmountAnimator = update
                    update.start()

                    mArpuCallback?.onArpuAnimationChanged(false)
                } else {
                    binding.csArpuRegister.tvArpuAmount.text =
                        StringUtil.formatIntAsAmount(it.cumulative_verification_amount)
                }

                // 資料區間
                if (it.arpu_period.isEmpty()) {
                    binding.tvArpuPeriod.hide()
                } else {
                    binding.tvArpuPeriod.show()
                    binding.tvArpuPeriod.text = it.arpu_period
                }

                // 註冊時間
                if (it.arpu_register_time.isEmpty()) {
                    binding.groupArpuRegisterTime.hide()
                } else {
                    binding.groupArpuRegisterTime.show()
                    binding.tvArpuRegisterTime.text = it.arpu_register_time
                }

                // 升級提示
                if (it.upgrade_text.isEmpty()) {
                    binding.csArpuRegister.blArpuUpgrade.hide()
                } else {
                    binding.csArpuRegister.blArpuUpgrade.show()
                    val colorText = it.upgrade_text_color
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse;
                    // when the colour is empty, the colours from an earlier bind stay on the view.
                    if (!colorText.isNullOrEmpty()) {
                        val color = Color.parseColor(colorText)
                        binding.csArpuRegister.blArpuUpgrade.setBorderColor(color)
                        binding.csArpuRegister.tvArpuUpgrade.setTextColor(color)
                    }
                    binding.csArpuRegister.tvArpuUpgrade.text = it.upgrade_text
                }

                // 驗證紀錄
                RxView.clicks(binding.tvArpuVerifyList).subscribe {
                    mArpuCallback?.onVerifyListClick()
                }

                // 問號圖示
                if (it.action.isEmpty()) {
                    binding.ivArpuQuestion.hide()
                } else {
                    binding.ivArpuQuestion.show()
                    RxView.clicks(binding.ivArpuQuestion).subscribe { _ ->
                        mArpuCallback?.onArpuActionClick(it.action)
                    }
                }
            }
        }
    }

    override fun AdapterUserArpuBinding.unbind() {
        // Stops the count-up when the view is released so it no longer updates detached text.
        mAmountAnimator?.cancel()
        mAmountAnimator = null
    }

    interface ArpuInfoCallback {
        fun onArpuAnimationChanged(isRunning: Boolean)
        fun onArpuActionClick(action: String)
        fun onVerifyListClick()
    }
}
