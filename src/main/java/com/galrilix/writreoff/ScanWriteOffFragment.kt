/*
 * Hosts the camera scan screen. It inflates the layout, sizes a square crop box and sends
 * flashlight checkbox changes to the presenter. It also forwards lifecycle events in pairs:
 * onStart subscribes and onDestroyView unsubscribes, while onResume starts the camera and onPause
 * stops it. The presenter is attached in newInstance, and every call goes through presenter?, so a
 * fragment built without it simply does nothing.
 */
package com.galrilix.writreoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.ProductPurchaseInfo
import com.mirevex.galrilix2.R

class ScanWriteOffFragment : BaseFragment<ScanWriteOffContract.View, ScanWriteOffContract.Presenter>(), ScanWriteOffContract.View {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scan_write_off, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is optional in the layout, but when present the cast requires the host
        // activity to be an AppCompatActivity.
        val toolbar = requireView().findViewById<Toolbar>(R.id.actionbar)
        if (toolbar != null) {
            toolbar.setTitle("")
            toolbar.setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
        }
        // Runs before the first layout pass so the crop box already has its final size when first
        // drawn.
        sizeCropView(view)
        val flashlight = requireView().findViewById<CheckBox>(R.id.toggle_flashlight)
        // Each check change is passed on to the presenter, which ignores it when no view is
        // attached.
        flashlight?.setOnCheckedChangeListener { _, isChecked ->
            presenter?.toggleFlashlight(isChecked)
        }
    }

    /**
     * Looked up on every access; requireView throws, so this is only valid between onViewCreated
     * and onDestroyView.
     */
    override val previewContainer: ViewGroup
        get() = requireView().findViewById<View>(R.id.capture_preview) as FrameLayout

    override fun showFragment(fragment: Fragment) {
        fragmentNavigation?.replaceFragment(fragment)
    }

    /**
     * Unlike previewContainer, this uses view?, so calling it after the view is destroyed does
     * nothing.
     */
    override fun clearPreview() {
        val preview = view?.findViewById<FrameLayout>(R.id.capture_preview)
        preview?.removeAllViews()
    }

    override fun onStart() {
        super.onStart()
        presenter?.subscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        presenter?.stopCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unsubscribe()
    }

    /**
     * Sets the crop box to a square two-thirds of the container's shorter side, e.g. a 1080x1500
     * container gives 720 and 1000, so a 720x720 box.
     */
    private fun sizeCropView(rootView: View) {
        val outMetrics = resources.displayMetrics

        val widthMeasure = View.MeasureSpec.makeMeasureSpec(outMetrics.widthPixels,
                View.MeasureSpec.EXACTLY)
        val heightMeasure = View.MeasureSpec.makeMeasureSpec(outMetrics.heightPixels,
                View.MeasureSpec.EXACTLY)
        // Forces a measure at full screen size so measuredWidth and measuredHeight are non-zero
        // before the real layout happens.
        rootView.measure(widthMeasure, heightMeasure)
        val containerWidth = requireView().findViewById<RelativeLayout>(R.id.capture_container).measuredWidth
        val containerHeight = requireView().findViewById<RelativeLayout>(R.id.capture_container).measuredHeight
        val widthTwoThirds = (containerWidth * 0.6666667f).toInt()
        val heightTwoThirds = (containerHeight * 0.6666667f).toInt()
        val shorterLength = if (widthTwoThirds > heightTwoThirds) heightTwoThirds else widthTwoThirds
        val rl = requireView().findViewById<RelativeLayout>(R.id.capture_crop_view)
        val lp = rl.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = shorterLength
        lp.height = shorterLength
        rl.layoutParams = lp
    }

    companion object {

        /**
         * The purchase info and usable tickets are given to the presenter, which passes them on to
         * the result screen after a successful scan.
         */
        fun newInstance(productPurchaseInfo: ProductPurchaseInfo, alCanUseTicket: List<ProductPurchaseInfo.TicketBean>): ScanWriteOffFragment {
            val fragment = ScanWriteOffFragment()
            fragment.setPresenter(ScanWriteOffPresenter(productPurchaseInfo, alCanUseTicket))
            return fragment
        }
    }
}
