package com.galrilix.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter for GLoopingViewPager. In loop mode it adds a copy of the last item at page 0 and
 * a copy of the first at the last page, the layout GLoopingViewPager.toRealPosition expects: with
 * 3 items the pages are 2,0,1,2,0. createView and bindView get the pager position and the list
 * index (createView's index, bindView's position).
 */
abstract class GLoopingPagerAdapter<T>(
        protected val context: Context,
        protected var itemList: List<T>?,
        private val isInfinite: Boolean
) : PagerAdapter() {

    protected abstract fun createView(position: Int, container: ViewGroup, index: Int): View

    protected abstract fun bindView(convertView: View, position: Int, index: Int)

    private val listCount: Int get() = itemList?.size ?: 0

    private fun toListIndex(position: Int): Int {
        if (!isInfinite || listCount < 2) return position
        return when (position) {
            0 -> listCount - 1
            listCount + 1 -> 0
            else -> position - 1
        }
    }

    override fun getCount(): Int = if (isInfinite && listCount >= 2) listCount + 2 else listCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = toListIndex(position)
        val view = createView(position, container, index)
        bindView(view, index, position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
