/*
 * Renders the recommend-friend screen by inflating its layout, displaying what the presenter
 * pushes and forwarding share icon clicks to the presenter by view id. The presenter's subscribe
 * runs on every onResume, so data is reloaded each time the screen returns. Setters use ?. on the
 * synthetic views, so an update is skipped when the lookup yields null.
 */
package com.galrilix.earnpoint

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.ui.AlertDialogFactory
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_recommend_friend.*

/**
 * MGM Get Promotion Code Fragment
 */
@Suppress("DEPRECATION")
class RecommendFriendFragment : BaseFragment<RecommendFriendContract.View, RecommendFriendContract.Presenter>(), RecommendFriendContract.View {
    // The dialog appears only while attached to an activity. It has an empty title, and confirming
    // it pops the back stack, which leaves this screen.
    override fun showErrorDialog() {
        activity?.apply {
            AlertDialogFactory.createConfirmDialogWithListener(
                    this,
                    "",
                    getString(R.string.error_server),
                    DialogInterface.OnClickListener { _, _ ->
                        getFragmentNavigation().popBackStack()
                    }).show()
        }
    }

    override fun showPromotedCode(promotionCode: String, count: Int) {
        tv_promoted_code?.text = promotionCode
        tv_promoted?.apply {
            // count fills the placeholder of already_successfully_recommended; for example, 3 puts
            // 3 in that text.
            text = String.format(resources.getString(R.string.already_successfully_recommended), count)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter's subscribe runs on each resume, not just after creation.
        presenter?.subscribe()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All five icons share one listener, and the presenter tells them apart by id.
        iv_facebook?.setOnClickListener(clickListener)
        iv_messenger?.setOnClickListener(clickListener)
        iv_line?.setOnClickListener(clickListener)
        iv_mail?.setOnClickListener(clickListener)
        iv_more?.setOnClickListener(clickListener)
        // This lets the user select and copy the code.
        tv_promoted_code?.setTextIsSelectable(true)
    }

    override fun setMgmTitle(mgmTitle: String) {
        tv_mgm_title?.text = mgmTitle
    }

    override fun setMgmDesc(mgmDesc: String) {
        tv_mgm_desc?.text = mgmDesc
    }

    override fun setLineVisibility(visibility: Int) {
        iv_line?.visibility = visibility
    }

    override fun setMessengerVisibility(visibility: Int) {
        iv_messenger?.visibility = visibility
    }

    // As a property, it is initialised at construction, so it already exists when onViewCreated
    // attaches it.
    private val clickListener = View.OnClickListener { v ->
        presenter?.onViewClick(v.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // Not attached to the container here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_recommend_friend, container, false)
    }

    // Lets the presenter check attachment before updating the UI.
    override fun isFragmentAdded(): Boolean = isAdded

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RecommendFriendFragment {
            val fragment = RecommendFriendFragment()
            // The presenter is attached here, and the presenter?. calls in this class do nothing
            // when none is set.
            fragment.setPresenter(RecommendFriendPresenter())
            return fragment
        }
    }


}
