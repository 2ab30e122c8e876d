package com.galrilix.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * One page of the hot-category pager: a grid that takes the height of all its rows instead of
 * scrolling, so the pager shows the whole page.
 */
class HotCategoryGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
