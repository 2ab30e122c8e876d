/*
 * A FrameLayout that paints a BubbleDrawable behind its children. The constructor reads arrow
 * size, corner radius, extra padding, colours, border width and arrow direction from styled
 * attributes, then pads the content so children clear the arrow and border. Each onLayout builds a
 * new drawable sized to the view, and dispatchDraw paints it before the children. Changing the
 * public properties directly takes effect only at the next layout and does not redo the padding.
 */
package com.galrilix.ui.bubblelayout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.FrameLayout

import com.mirevex.galrilix2.R

/**
 * 添加背景气泡边框
 */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ArrowDirection(val value: Int) {
        LEFT_CENTER(1),
        RIGHT_CENTER(2),
        TOP_CENTER(3),
        BOTTOM_CENTER(4);

        companion object {
            /**
             * Any value outside 1..4 falls back to LEFT_CENTER, the same result as the default of
             * 1 used in init.
             */
            fun fromValue(value: Int): ArrowDirection {
                return when (value) {
                    1 -> LEFT_CENTER
                    2 -> RIGHT_CENTER
                    3 -> TOP_CENTER
                    4 -> BOTTOM_CENTER
                    else -> LEFT_CENTER
                }
            }
        }
    }

    var arrowDirection: ArrowDirection = ArrowDirection.LEFT_CENTER
    var arrowWidth: Float = 0f
    var arrowHeight: Float = 0f
    var cornerRadius: Float = 0f
    var arrowOffset: Int = 0
    var paddingLeftExtra: Int = 0
    var paddingRightExtra: Int = 0
    var paddingTopExtra: Int = 0
    var paddingBottomExtra: Int = 0
    private val tag: String = BubbleLayout::class.java.simpleName
    var bubbleDrawable: BubbleDrawable? = null
    private var borderColor: Int = 0
    private var fillColor: Int = 0
    var borderWidth: Float = 0f

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout)
        arrowWidth = typedArray.getDimension(3, dpToPx(8f))
        arrowHeight = typedArray.getDimension(1, dpToPx(8f))
        cornerRadius = typedArray.getDimension(5, 0f)
        // all four extra paddings are read from the same attribute, with different defaults
        paddingTopExtra = typedArray.getDimension(9, 5f).toInt()
        paddingBottomExtra = typedArray.getDimension(9, 5f).toInt()
        paddingLeftExtra = typedArray.getDimension(9, 25f).toInt()
        paddingRightExtra = typedArray.getDimension(9, 25f).toInt()
        fillColor = typedArray.getColor(4, Color.WHITE)
        setFillColor(fillColor)
        arrowOffset = typedArray.getDimension(2, 0f).toInt()
        borderWidth = typedArray.getDimension(11, 0f)
        borderColor = typedArray.getColor(10, Color.GRAY)
        setBorderColor(borderColor)
        val directionValue: Int = typedArray.getInt(0, 1)
        arrowDirection = ArrowDirection.fromValue(directionValue)
        typedArray.recycle()
        // Runs last because the added padding depends on arrowDirection and borderWidth, both read
        // above.
        updatePadding()
    }

    private fun dpToPx(dp: Float): Float {
        // The factor is computed in Float, e.g. 480 dpi gives 3 and 420 dpi
        // gives 2.625.
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Adds the extras to the current padding, so each call stacks them again. Example: LEFT_CENTER
     * with no XML padding, default extras, arrowWidth 24 and no border gives left 49, right 25,
     * top 5 and bottom 5.
     */
    private fun updatePadding() {
        var left = paddingLeft + paddingLeftExtra
        var right = paddingRight + paddingRightExtra
        var top = paddingTop + paddingTopExtra
        var bottom = paddingBottom + paddingBottomExtra

        when (arrowDirection) {
            ArrowDirection.LEFT_CENTER -> left += arrowWidth.toInt()
            ArrowDirection.RIGHT_CENTER -> right += arrowWidth.toInt()
            ArrowDirection.TOP_CENTER -> top += arrowWidth.toInt()
            ArrowDirection.BOTTOM_CENTER ->  bottom += arrowWidth.toInt()
        }

        // The border lies inside the drawable's bounds, so content is pushed in by its width on
        // all four sides.
        if (borderWidth > 0) {
            top += borderWidth.toInt()
            bottom += borderWidth.toInt()
            right += borderWidth.toInt()
            left += borderWidth.toInt()
        }
        setPadding(left, top, right, bottom)
    }

    private fun buildBubble(left: Float, right: Float, top: Float, bottom: Float) {
        // Skips building when the size is negative; a zero size still builds.
        if (right < left || bottom < top) return
        val bubbleRectF = RectF(left, top, right, bottom)
        val arrowPosition: Float
        when (arrowDirection) {
            // Centres the arrow along its side, then shifts it by arrowOffset. Example: height
            // 100, arrowHeight 24 and offset 0 give 38, so a left arrow spans y 38..62.
            ArrowDirection.LEFT_CENTER, ArrowDirection.RIGHT_CENTER -> arrowPosition = (bottom - top) / 2 - arrowHeight / 2 + arrowOffset
            ArrowDirection.TOP_CENTER, ArrowDirection.BOTTOM_CENTER -> arrowPosition = (right - left) / 2 - arrowHeight / 2 + arrowOffset
        }
        // Replaced on every layout. The rect starts at 0,0, so the drawable works in the view's
        // own coordinates.
        bubbleDrawable = BubbleDrawable(bubbleRectF, arrowWidth, cornerRadius, arrowHeight, arrowPosition, borderWidth, borderColor, fillColor, arrowDirection)
    }

    /**
     * requestLayout leads to onLayout, which rebuilds the drawable with the new colour.
     */
    fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
        requestLayout()
    }

    /**
     * Drawing the bubble before super.dispatchDraw puts it under the children. dispatchDraw runs
     * even when a FrameLayout without a background skips onDraw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        bubbleDrawable?.draw(canvas)
        super.dispatchDraw(canvas)
    }

    fun setBorderColor(color: Int) {
        this.borderColor = color
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        buildBubble(0f, width.toFloat(), 0f, height.toFloat())
    }


}
