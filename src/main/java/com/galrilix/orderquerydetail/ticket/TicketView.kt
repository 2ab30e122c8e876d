/*
 * Custom RelativeLayout that paints its own ticket shape behind its children. It draws a white
 * rounded body, a transparent-mode circle on each side edge and a grey dashed line joining them.
 * onSizeChanged stores the size that onDraw uses, so nothing sized is drawn before the first
 * layout pass.
 */
package com.galrilix.orderquerydetail.ticket

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

class TicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * This is the circle radius, so each notch is 40 px across with half of it inside the view.
     */
    private val holeRadius: Float = 20f
    /**
     * Until onSizeChanged runs this is 0, and onDraw then draws a zero-size shape.
     */
    private var width: Float = 0f
    private var height: Float = 0f

    init {
        // A layout skips onDraw unless told otherwise, and this one draws the ticket itself.
        setWillNotDraw(false)
        fillPaint.isDither = true
        fillPaint.color = Color.WHITE
        fillPaint.style = Paint.Style.FILL
        fillPaint.strokeWidth = 20f


        strokePaint.isDither = true
        strokePaint.color = Color.parseColor("#979797")
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 1f


        holePaint.isDither = true
        holePaint.color = Color.TRANSPARENT
        holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        holePaint.style = Paint.Style.FILL
        holePaint.strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Rounded ticket background, half-circle notches on both sides and a dashed separator line

        val rectF = RectF(0f, 0f, width, height)

        canvas?.drawRoundRect(rectF, 50f, 50f, fillPaint)

        // Places the notches and the dashed line at 13% of the height, for example y = 52 at a
        // height of 400.
        val holeCy = height * 13 / 100

        // The centres sit on the left and right edges, so only half of each circle overlaps the
        // ticket. SRC_OUT with a transparent colour paints them over the fill.
        canvas?.drawCircle(0f, holeCy, holeRadius, holePaint)

        canvas?.drawCircle(width, holeCy, holeRadius, holePaint)

        // Splits the width into 30 px cells, for example 300 px gives 10 cells.
        val holeCount = width.toInt() / 30

        for (i in 0 until holeCount) {
            // The first and last cells are skipped to keep clear of the notches. Each cell draws a
            // 20 px dash after a 10 px gap, so 300 px gives dashes from 40–60 up to 250–270.
            if (i != 0 && i != holeCount - 1)
                canvas?.drawLine(((i * 30) + 10).toFloat(), holeCy, ((i + 1) * 30).toFloat(), holeCy, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w.toFloat()
        height = h.toFloat()
    }
}
