/*
 * Renders the hot category list as swipeable pages of four-column grids, with a circle indicator
 * under the pager. On each bind, the data is cut into chunks of eight. Each chunk gets its own
 * CategoryGridAdapter and HotCategoryGridView, and the resulting grids go into a fresh
 * ViewPagerAdapter that is attached to the pager and then to the indicator. An empty list
 * collapses the row to zero size and hides it. The holder keeps the earlier layout params so a
 * later non-empty bind can restore them. Button clicks in every cell reach the caller through
 * OnHotCategoryClickListener.
 */
package com.galrilix.view.epoxy.models

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.home.view.HotCategoryGridView
import com.galrilix.home.view.HotCategoryViewPager
import com.galrilix.model.HomeCategoryList.HotCatListBean
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.viewpagerindicator.CirclePageIndicator
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.home_hot_category)
abstract class HotCategoryModel(
) : EpoxyModelWithHolder<HotCategoryModel.Holder>() {

    @EpoxyAttribute
    lateinit var onHotCategoryClickListener: OnHotCategoryClickListener

    @EpoxyAttribute
    lateinit var data: List<HotCatListBean>

    override fun bind(holder: Holder) {
        // With no categories the row is collapsed instead of showing an empty pager.
        if (data.isEmpty()) {
            // Params are saved only on the first empty bind, so a second empty bind in a row does
            // not overwrite them with the zero-size params set below.
            if (holder.originalLayoutParams == null) {
                holder.originalLayoutParams = holder.view.layoutParams
            }
            // Zero width and height keep the row from taking any space in its parent while it is
            // GONE.
            val params = RelativeLayout.LayoutParams(0, 0)
            holder.view.layoutParams = params
            holder.view.visibility = View.GONE
            return
        }
        // Restoring and then clearing the saved params lets the next empty bind capture fresh
        // ones.
        holder.originalLayoutParams?.let {
            holder.view.layoutParams = it
            holder.originalLayoutParams = null
        }
        holder.view.visibility = View.VISIBLE
        // One page holds 8 categories, laid out in 4 columns
        val split = splitIntoChunks(data, 8) ?: return
        val pages = ArrayList<GridView>()
        // New grid views and adapters are built on every bind; nothing from a previous bind is
        // reused.
        split.forEach {
            val gridAdapter = CategoryGridAdapter(onHotCategoryClickListener)
            gridAdapter.setData(it)
            val gridView = HotCategoryGridView(holder.view.context).apply {
                adapter = gridAdapter
                gravity = Gravity.CENTER
                isClickable = true
                numColumns = 4
                horizontalSpacing = holder.view.context.resources.getDimensionPixelSize(R.dimen.home_hot_category_item_horizontal_space)
                verticalSpacing = holder.view.context.resources.getDimensionPixelSize(R.dimen.home_hot_category_item_vertical_space)
            }
            pages.add(gridView)
        }
        // The pager adapter is set before the indicator is attached, so the indicator sees the
        // current page count.
        holder.viewPagerAdapter = ViewPagerAdapter().apply {
            setPages(pages)
        }
        holder.hotCategoryViewpager.adapter = holder.viewPagerAdapter
        holder.hotCategoryIndicators.setViewPager(holder.hotCategoryViewpager)
    }

    /**
     * Returns consecutive subList views of the list. With size 10 and chunkSize 8: i=0 gives
     * subList(0,8), i=8 gives subList(8,10), and i=16 ends the loop. An empty list yields an empty
     * result. chunkSize must be positive for i to advance.
     */
    fun <T> splitIntoChunks(list: List<T>?, chunkSize: Int): List<List<T>>? {
        if (list == null) return null
        val result = ArrayList<List<T>>()
        var i = 0
        while (i < list.size) {
            result.add(
                list.subList(
                    i,
                    if (i + chunkSize < list.size) i + chunkSize else list.size
                )
            )
            i += chunkSize
        }
        return result
    }

    /**
     * Views are looked up lazily by id. originalLayoutParams is non-null only while the row is
     * hidden.
     */
    class Holder : KotlinEpoxyHolder() {
        val hotCategoryTitle by bindView<TextView>(R.id.hot_category_title)
        val hotCategoryIndicators by bindView<CirclePageIndicator>(R.id.hot_category_indicators)
        val hotCategoryViewpager by bindView<HotCategoryViewPager>(R.id.hot_category_viewpager)
        var viewPagerAdapter: ViewPagerAdapter? = null
        var originalLayoutParams: ViewGroup.LayoutParams? = null
    }

    /**
     * Adapter for a single page; each cell is a Button labelled with one category's name.
     */
    inner class CategoryGridAdapter(val clickListener: OnHotCategoryClickListener) : BaseAdapter() {
        private var data: List<HotCatListBean>? = null

        fun setData(data: List<HotCatListBean>) {
            this.data = data
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return data?.size ?: 0
        }

        /**
         * Returns a new placeholder object when no data has been set.
         */
        override fun getItem(position: Int): Any {
            return data?.get(position) ?: Any()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses the recycled view when one is given. Otherwise it inflates with a null root, so
         * the GridView supplies the layout params. The click listener and tag are reset on every
         * call, so a recycled cell always points at its current category.
         */
        override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
            val currentView = view
                ?: LayoutInflater.from(parent!!.context).inflate(R.layout.home_hot_category_item, null)
            val button: Button = currentView.findViewById(R.id.label)
            val category = data!![position]
            button.text = category.name
            button.setOnClickListener { clickListener.onHotCategoryClick(category) }
            currentView.tag = category
            return currentView
        }
    }

    /**
     * Serves the prebuilt grids; each page's view is also its key object, which is why
     * isViewFromObject compares by identity.
     */
    inner class ViewPagerAdapter : PagerAdapter() {

        private var pages: ArrayList<GridView>? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = pages!![position]
            val padding =
                container.resources.getDimensionPixelSize(R.dimen.home_hot_category_viewpager_padding)
            // Horizontal padding is reapplied every time a page is added to the pager.
            layout.setPadding(padding, 0, padding, 0)
            container.addView(layout)
            return layout
        }

        fun setPages(data: ArrayList<GridView>) {
            pages = data
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only detaches the view; the grid stays in pages and is added again when the page
            // returns.
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return pages?.size ?: 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    /**
     * Called with the category whose button was tapped.
     */
    interface OnHotCategoryClickListener {
        fun onHotCategoryClick(category: HotCatListBean?)
    }

}
