/*
 * Shows the guide as swipeable image pages with a page indicator and two buttons. Each button
 * first pops this fragment through fragmentNavigation, then emits "finish" or "mgm" on
 * actionSubject for the host screen to act on.
 */
package com.galrilix.intro

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.util.extensions.bindImageResource
import com.rd.PageIndicatorView
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject

class GuideFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {
    /**
     * A PublishSubject delivers only to observers already subscribed, so the host must subscribe
     * before a button can be tapped.
     */
    val actionSubject: PublishSubject<String> = PublishSubject.create()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ViewPagerAdapter()
        requireView().findViewById<ViewPager>(R.id.viewpager)
            .setAdapter(adapter)
        val pageIndicatorView: PageIndicatorView? =
            requireView().findViewById(R.id.pageIndicatorView)
        // The indicator is optional in the layout; when present, its count matches the adapter's
        // five pages.
        pageIndicatorView?.setCount(adapter.count)
        requireView().findViewById<TextView>(R.id.btn_enter)
            .setOnClickListener { view: View? ->
                fragmentNavigation.popBackStack()
                actionSubject.onNext("finish")
            }
        requireView().findViewById<Button>(R.id.btn_mgm)
            .setOnClickListener { view: View? ->
                fragmentNavigation.popBackStack()
                actionSubject.onNext("mgm")
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_guide, null)

        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal inner class ViewPagerAdapter : PagerAdapter() {
        /**
         * Page order follows this array, and the count and the position lookup both derive from
         * it, so adding a drawable adds a page.
         */
        private val guideImages = intArrayOf(
            R.drawable.android_guide01,
            R.drawable.android_guide02,
            R.drawable.android_guide03,
            R.drawable.android_guide04,
            R.drawable.android_guide05
        )

        override fun instantiateItem(
            container: ViewGroup,
            position: Int,
        ): Any {
            val inflater = LayoutInflater.from(container.context)

            @SuppressLint("InflateParams") val layout: View =
                inflater.inflate(R.layout.intro_pager_item, null)
            val slideImage: ImageView = layout.findViewById(R.id.intro)
            bindImageResource(slideImage, guideImages[position])
            container.addView(layout)
            return layout
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any,
        ) {
            // The cast requires intro_pager_item's root view to be a ConstraintLayout; any other
            // root type throws here.
            container.removeView(`object` as ConstraintLayout)
        }

        override fun getCount(): Int {
            return guideImages.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a page to its view.
            return `object` === view
        }
    }
}
