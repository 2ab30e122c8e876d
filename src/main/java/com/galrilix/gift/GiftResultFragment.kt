/*
 * Shows the result screen after a gift is sent, built from a SendGiftBean and a toolbar title that
 * newInstance puts into the arguments bundle. onViewCreated passes the binding to initView, which
 * sets up the toolbar and back handling, reads the bean back from the arguments and fills images,
 * titles, order labels, messages and the share button. Back presses do not simply pop the screen:
 * they mark the order query list for refresh and move to navigation page 3. The back callback is
 * handed to handle in initView and removed again in onDestroyView.
 */
package com.galrilix.gift

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.model.SendGiftBean
import com.galrilix.orderquery.OrderQueryFragment
import com.galrilix.util.extensions.handle
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.onClick
import com.galrilix.util.extensions.toDisplayText
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentSendGiftResultBinding

class GiftResultFragment: BaseFragment<FragmentSendGiftResultBinding>() {
    /**
     * Log tag passed to KLog in onViewCreated.
     */
    private val tag = GiftResultFragment::class.java.simpleName
    /**
     * Empties viewCache; onDestroyView calls it after the back callback is removed.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
    /**
     * attachToParent is ignored and false is always passed, so the view is not attached to
     * container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentSendGiftResultBinding {
        // Inflate the layout for this fragment
        return FragmentSendGiftResultBinding.inflate(inflater, container, false)
    }
    /**
     * Enabled from construction. It flags OrderQueryFragment for a refresh first, so the list
     * reloads once page 3 is shown.
     */
    private val mOnBackPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            OrderQueryFragment.setRefreshPending(true)
            navigation.navigateToPage(3)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback from any dispatcher it was added to, so later back presses no
        // longer trigger the refresh and navigation.
        mOnBackPressCallBack.remove()
        clearViewCache()
    }
    private fun initView(binding: FragmentSendGiftResultBinding) {
        // The built-in toolbar title is blanked because the visible title goes into tvToolBarTitle
        // below.
        binding.actionbar.setTitle("")
        binding.actionbar.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(binding.actionbar)
        this.handle(mOnBackPressCallBack)
        this.setupActionBar(activity as AppCompatActivity)
        // On API 33 (TIRAMISU) and above, the class-typed getSerializable is used; older versions
        // use the untyped call with a safe cast, so a value of another type gives null. With no
        // arguments or no bean, only the toolbar title is filled and the rest of the screen keeps
        // its layout defaults.
        val sendGiftBean: SendGiftBean? = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("TAG_SEND_GIFT_DATA", SendGiftBean::class.java)
            } else {
                it.getSerializable("TAG_SEND_GIFT_DATA") as? SendGiftBean
            }
        }
        binding.tvToolBarTitle.text = arguments?.getString("TAG_TOOLBAR_TITLE")
        if (null!= sendGiftBean) {
            binding.ivResult.loadImage(sendGiftBean.image)

            binding.tvResultTitle.text = sendGiftBean.pageTitle
            binding.tvResultSubTitle.text = sendGiftBean.cheerMsgTop

            // img must not be empty, because first() throws on an empty list.
            binding.ivGiftItem.loadImage(sendGiftBean.img.first())

            // The background turns from transparent to the shadow colour when either label has
            // text. For example, spotName "A" with empty extraLabels still gets the shadow.
            var shadowColorId = R.color.transparent
            if (!TextUtils.isEmpty(sendGiftBean.spotName) || !TextUtils.isEmpty(sendGiftBean.extraLabels))
                shadowColorId = R.color.adapter_item_bottom_shadow_bg
            // Skipped when the fragment has no context.
            context?.let { ctx-> binding.llOrderBottom.setBackgroundColor(ContextCompat.getColor(ctx, shadowColorId)) }
            binding.tvOrderSpotName.text = sendGiftBean.spotName
            // The slash appears only when both labels have text. For example, spotName "A" with
            // empty extraLabels shows "A" alone and hides the slash.
            if (sendGiftBean.spotName.isEmpty() || sendGiftBean.extraLabels.isEmpty()) {
                binding.tvOrderSlash.text = ""
                binding.tvOrderSlash.visibility = View.GONE
            } else {
                binding.tvOrderSlash.text = "/"
                binding.tvOrderSlash.visibility = View.VISIBLE
            }
            binding.tvOrderExtraLabel.text = sendGiftBean.extraLabels


            // Product kind 6 shows groupName; every other kind shows storeName.
            binding.tvGiftItemTitle.text = if (6 == sendGiftBean.productKind) sendGiftBean.groupName else sendGiftBean.storeName
            binding.tvGiftItemSubTitle.text = sendGiftBean.receiverInfo.toDisplayText()

            binding.tvPublicity.text = sendGiftBean.cheerMsgBottom.toDisplayText()
            binding.tvTip.text = sendGiftBean.warningMessage.toDisplayText()
            // Shares shareMessage as plain text through a chooser with no title. Nothing starts
            // when the fragment has no context at click time.
            binding.btnShare.onClick {
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, sendGiftBean.shareMessage)
                    type = "text/plain"
                }.run {
                    context?.startActivity(Intent.createChooser(this,null))
                }

            }
        }
    }
    /**
     * Every view creation runs initView again on the new binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KLog.d(tag, "onViewCreated")
        initView(requireBinding())
    }
    /**
     * Maps Int keys to views; clearViewCache empties it.
     */
    private var viewCache = mutableMapOf<Int, View?>()
    companion object {
        // Uses the same two keys that initView reads. The bean is read back with getSerializable,
        // so it must be Serializable.
        fun newInstance(data:SendGiftBean, toolbarTitle:String): GiftResultFragment {
            val fragment = GiftResultFragment().apply {
                arguments = bundleOf("TAG_SEND_GIFT_DATA" to data, "TAG_TOOLBAR_TITLE" to toolbarTitle)
            }
            return fragment
        }
    }
}
