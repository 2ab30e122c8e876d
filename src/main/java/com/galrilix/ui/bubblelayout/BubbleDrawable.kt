/*
 * Draws a speech-bubble shape: a rectangle with square or rounded corners, plus a triangular arrow
 * pointing out from one side. All geometry is built once in the constructor into Path objects for
 * the fixed bounds, so a new size needs a new drawable; BubbleLayout creates one on every layout.
 * With a positive borderWidth, two outlines are built. arrowPath is full size and painted in
 * borderColor, while bubblePath is inset by borderWidth and painted in fillColor on top, so a rim
 * of border colour shows around the fill. Without a border, only bubblePath is filled.
 */
package com.galrilix.ui.bubblelayout

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * arrowPosition is where the arrow's base starts: an offset from bounds.left for top and bottom
 * arrows, and an absolute y for left and right arrows. For top and bottom arrows, arrowWidth is
 * the base span and arrowHeight the depth. For left and right arrows, arrowWidth is the depth and
 * arrowHeight the span.
 */
class BubbleDrawable internal constructor(
    private val bounds: RectF,
    private val arrowWidth: Float,
    private val cornerRadius: Float,
    private val arrowHeight: Float,
    private val arrowPosition: Float,
    private val borderWidth: Float,
    borderColor: Int,
    fillColor: Int,
    arrowDirection: BubbleLayout.ArrowDirection
) : Drawable() {

    private val fillPaint: Paint
    /**
     * Carries borderColor and is used only to paint arrowPath, the outer outline.
     */
    private var arrowPaint: Paint
    private val bubblePath: Path
    /**
     * Stays an empty Path when borderWidth is 0.
     */
    private var arrowPath: Path

    init {
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = fillColor
        // The outer path (adjustment 0) and the inner path (inset by borderWidth) use the same
        // shape code, so the rim is borderWidth thick along the straight edges.
        if (borderWidth > 0) {
            arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            arrowPaint.color = borderColor
            arrowPath = Path()
            bubblePath = Path()
            buildPath(arrowDirection, bubblePath, borderWidth)
            buildPath(arrowDirection, arrowPath, 0f)
        } else {
            arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            arrowPath = Path()
            bubblePath = Path()
            buildPath(arrowDirection, bubblePath, 0f)
        }
    }

    /**
     * Picks the square-cornered builder when there are no rounded corners or the inset exceeds the
     * radius, and the rounded builder otherwise. Example: cornerRadius 12 with borderWidth 16
     * gives a rounded outer path but a square inner one; with borderWidth 8, both are rounded.
     */
    private fun buildPath(arrowDirection: BubbleLayout.ArrowDirection, path: Path, adjustment: Float) {
        when (arrowDirection) {
            BubbleLayout.ArrowDirection.LEFT_CENTER -> if (cornerRadius <= 0f) {
                drawRectLeftArrow(bounds, path, adjustment)
            } else if (adjustment > 0 && adjustment > cornerRadius) {
                drawRectLeftArrow(bounds, path, adjustment)
            } else {
                drawRoundedLeftArrow(bounds, path, adjustment)
            }
            BubbleLayout.ArrowDirection.RIGHT_CENTER -> if (cornerRadius <= 0f) {
                drawRectRightArrow(bounds, path, adjustment)
            } else if (adjustment > 0 && adjustment > cornerRadius) {
                drawRectRightArrow(bounds, path, adjustment)
            } else {
                drawRoundedRightArrow(bounds, path, adjustment)
            }
            BubbleLayout.ArrowDirection.TOP_CENTER -> if (cornerRadius <= 0f) {
                drawRectTopArrow(bounds, path, adjustment)
            } else if (adjustment > 0 && adjustment > cornerRadius) {
                drawRectTopArrow(bounds, path, adjustment)
            } else {
                drawRoundedTopArrow(bounds, path, adjustment)
            }
            BubbleLayout.ArrowDirection.BOTTOM_CENTER -> if (cornerRadius <= 0f) {
                drawRectBottomArrow(bounds, path, adjustment)
            } else if (adjustment > 0 && adjustment > cornerRadius) {
                drawRectBottomArrow(bounds, path, adjustment)
            } else {
                drawRoundedBottomArrow(bounds, path, adjustment)
            }
            else -> {
            }
        }
    }

    /**
     * Each builder insets its outline by adjustment on every side, moves the arrow tip in by twice
     * that, and narrows the base by half of it at each end. Example with left=top=0, arrowPosition
     * 40, arrowWidth 24, arrowHeight 16 and adjustment 2: the base runs from x=41 to x=63 at y=18
     * and the tip is at (52, 4). At adjustment 0, the base runs 40..64 at y=16 and the tip is at
     * (52, 0).
     */
    private fun drawRectTopArrow(rect: RectF, path: Path, adjustment: Float) {
        // Starts on the body's top edge, arrowHeight below the bounds' top, then traces the arrow,
        // the right side, the bottom and the left side.
        path.moveTo(rect.left + arrowPosition + adjustment, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.left + arrowPosition + adjustment / 2, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.left + arrowWidth / 2 + arrowPosition, rect.top + adjustment + adjustment)
        path.lineTo(rect.left + arrowWidth + arrowPosition - adjustment / 2, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.right - adjustment, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.right - adjustment, rect.bottom - adjustment)
        path.lineTo(rect.left + adjustment, rect.bottom - adjustment)
        path.lineTo(rect.left + adjustment, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.left + arrowPosition + adjustment, rect.top + arrowHeight + adjustment)
        path.close()
    }

    /**
     * Mirror of the top case. The body ends arrowHeight above the bottom, and the tip sits at the
     * bottom edge, reached while the bottom side is traced from right to left.
     */
    private fun drawRectBottomArrow(rect: RectF, path: Path, adjustment: Float) {
        path.moveTo(rect.left + adjustment, rect.top + adjustment)
        path.lineTo(rect.right - adjustment, rect.top + adjustment)
        path.lineTo(rect.right - adjustment, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + arrowWidth + arrowPosition - adjustment / 2, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + arrowPosition +
                arrowWidth / 2, rect.bottom - adjustment - adjustment)
        path.lineTo(rect.left + arrowPosition + adjustment / 2, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + arrowPosition + adjustment, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + adjustment, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + adjustment, rect.top + adjustment)
        path.close()
    }

    /**
     * The arrow fills the left arrowWidth pixels. Its base runs along x = left + arrowWidth from
     * arrowPosition to arrowPosition + arrowHeight, and its tip sits halfway along at the left
     * edge.
     */
    private fun drawRectLeftArrow(rect: RectF, path: Path, adjustment: Float) {
        path.moveTo(arrowWidth + rect.left + adjustment, rect.top + adjustment)
        path.lineTo(rect.width() - adjustment, rect.top + adjustment)
        path.lineTo(rect.right - adjustment, rect.bottom - adjustment)
        path.lineTo(rect.left + arrowWidth + adjustment, rect.bottom - adjustment)
        path.lineTo(rect.left + arrowWidth + adjustment, arrowPosition + arrowHeight - adjustment / 2)
        path.lineTo(rect.left + adjustment + adjustment, arrowPosition + arrowHeight / 2)
        path.lineTo(rect.left + arrowWidth + adjustment, arrowPosition + adjustment / 2)
        path.lineTo(rect.left + arrowWidth + adjustment, rect.top + adjustment)
        path.close()
    }

    /**
     * Same outline as drawRectLeftArrow, but each body corner is a quarter arc of an oval
     * cornerRadius wide. arcTo draws a line from the current point to each arc's start, which
     * joins the straight edges to the arcs.
     */
    private fun drawRoundedLeftArrow(rect: RectF, path: Path, adjustment: Float) {
        path.moveTo(arrowWidth + rect.left + cornerRadius + adjustment, rect.top + adjustment)
        path.lineTo(rect.width() - cornerRadius - adjustment, rect.top + adjustment)
        // Sweeps clockwise from 270°, the top of the oval, to 0°, forming the top-right corner.
        // The later arcs start at 0°, 90° and 180° for the bottom-right, bottom-left and top-left
        // corners.
        path.arcTo(RectF(rect.right - cornerRadius, rect.top + adjustment, rect.right - adjustment, rect.top + cornerRadius), 270f, 90f)
        path.lineTo(rect.right - adjustment, rect.bottom - cornerRadius - adjustment)
        path.arcTo(RectF(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right - adjustment, rect.bottom - adjustment), 0f, 90f)
        path.lineTo(rect.left + arrowWidth + cornerRadius + adjustment, rect.bottom - adjustment)
        path.arcTo(RectF(rect.left + arrowWidth + adjustment, rect.bottom - cornerRadius, rect.left + arrowWidth + cornerRadius, rect.bottom - adjustment), 90f, 90f)
        path.lineTo(rect.left + arrowWidth + adjustment, arrowPosition + arrowHeight - adjustment / 2)
        path.lineTo(rect.left + adjustment + adjustment, arrowPosition + arrowHeight / 2)
        path.lineTo(rect.left + arrowWidth + adjustment, arrowPosition + adjustment / 2)
        path.lineTo(rect.left + arrowWidth + adjustment, rect.top + cornerRadius + adjustment)
        path.arcTo(RectF(rect.left + arrowWidth + adjustment, rect.top + adjustment, rect.left + arrowWidth + cornerRadius, rect.top + cornerRadius), 180f, 90f)
        path.close()
    }

    /**
     * Mirror of drawRectLeftArrow: the body stops arrowWidth short of the right edge, and the tip
     * sits at rect.right minus twice the inset.
     */
    private fun drawRectRightArrow(rect: RectF, path: Path, adjustment: Float) {
        path.moveTo(rect.left + adjustment, rect.top + adjustment)
        path.lineTo(rect.right - arrowWidth - adjustment, rect.top + adjustment)
        path.lineTo(rect.right - arrowWidth - adjustment, arrowPosition + adjustment / 2)
        path.lineTo(rect.right - adjustment - adjustment, arrowPosition + arrowHeight / 2)
        path.lineTo(rect.right - arrowWidth - adjustment, arrowPosition + arrowHeight - adjustment / 2)
        path.lineTo(rect.right - arrowWidth - adjustment, rect.bottom - adjustment)
        path.lineTo(rect.left + adjustment, rect.bottom - adjustment)
        path.lineTo(rect.left + adjustment, rect.top + adjustment)
        path.close()
    }

    /**
     * Rounded variant of drawRectRightArrow. The right-hand arcs sit against the body's edge at
     * right - arrowWidth, not against the bounds.
     */
    private fun drawRoundedRightArrow(rect: RectF, path: Path, adjustment: Float) {
        path.moveTo(rect.left + cornerRadius + adjustment, rect.top + adjustment)
        path.lineTo(rect.right - arrowWidth - cornerRadius - adjustment, rect.top + adjustment)
        path.arcTo(RectF(rect.right - arrowWidth - cornerRadius, rect.top + adjustment, rect.right - arrowWidth - adjustment, rect.top + cornerRadius), 270f, 90f)
        path.lineTo(rect.right - arrowWidth - adjustment, arrowPosition + adjustment / 2)
        path.lineTo(rect.right - adjustment - adjustment, arrowPosition + arrowHeight / 2)
        path.lineTo(rect.right - arrowWidth - adjustment, arrowPosition + arrowHeight - adjustment / 2)
        path.lineTo(rect.right - arrowWidth - adjustment, rect.bottom - cornerRadius - adjustment)
        path.arcTo(RectF(rect.right - arrowWidth - cornerRadius, rect.bottom - cornerRadius, rect.right - arrowWidth - adjustment, rect.bottom - adjustment), 0f, 90f)
        path.lineTo(rect.left + cornerRadius + adjustment, rect.bottom - adjustment)
        path.arcTo(RectF(rect.left + adjustment, rect.bottom - cornerRadius, rect.left + cornerRadius, rect.bottom - adjustment), 90f, 90f)
        path.lineTo(rect.left + adjustment, rect.top + cornerRadius + adjustment)
        path.arcTo(RectF(rect.left + adjustment, rect.top + adjustment, rect.left + cornerRadius, rect.top + cornerRadius), 180f, 90f)
        path.close()
    }

    /**
     * The body starts arrowHeight below the top, so both top arcs are shifted down by arrowHeight.
     */
    private fun drawRoundedTopArrow(rect: RectF, path: Path, adjustment: Float) {
        // Taking the smaller of arrowPosition and cornerRadius keeps the start point at or left of
        // the arrow's base when the arrow sits closer to the left edge than the radius.
        path.moveTo(rect.left + Math.min(arrowPosition, cornerRadius) + adjustment, rect.top + arrowHeight + adjustment)

        path.lineTo(rect.left + arrowPosition + adjustment / 2, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.left + arrowWidth / 2 + arrowPosition, rect.top + adjustment + adjustment)
        path.lineTo(rect.left + arrowWidth + arrowPosition - adjustment / 2, rect.top + arrowHeight + adjustment)
        path.lineTo(rect.right - cornerRadius - adjustment, rect.top + arrowHeight + adjustment)
        path.arcTo(RectF(rect.right - cornerRadius, rect.top + arrowHeight + adjustment, rect.right - adjustment, rect.top + arrowHeight + cornerRadius), 270f, 90f)
        path.lineTo(rect.right - adjustment, rect.bottom - cornerRadius - adjustment)
        path.arcTo(RectF(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right - adjustment, rect.bottom - adjustment), 0f, 90f)
        path.lineTo(rect.left + cornerRadius + adjustment, rect.bottom - adjustment)
        path.arcTo(RectF(rect.left + adjustment, rect.bottom - cornerRadius, rect.left + cornerRadius, rect.bottom - adjustment), 90f, 90f)
        path.lineTo(rect.left + adjustment, rect.top + arrowHeight + cornerRadius + adjustment)
        path.arcTo(RectF(rect.left + adjustment, rect.top + arrowHeight + adjustment, rect.left + cornerRadius, rect.top + arrowHeight + cornerRadius), 180f, 90f)
        path.close()
    }

    /**
     * Mirror of drawRoundedTopArrow: the body ends arrowHeight above the bottom, so the bottom
     * arcs are raised by arrowHeight. Here min(cornerRadius, arrowPosition) keeps the point before
     * the bottom-left arc at or left of the arrow base.
     */
    private fun drawRoundedBottomArrow(rect: RectF, path: Path, adjustment: Float) {
        path.moveTo(rect.left + cornerRadius + adjustment, rect.top + adjustment)
        path.lineTo(rect.width() - cornerRadius - adjustment, rect.top + adjustment)
        path.arcTo(RectF(rect.right - cornerRadius, rect.top + adjustment, rect.right - adjustment, rect.top + cornerRadius), 270f, 90f)
        path.lineTo(rect.right - adjustment, rect.bottom - arrowHeight - cornerRadius - adjustment)
        path.arcTo(RectF(rect.right - cornerRadius, rect.bottom - cornerRadius - arrowHeight, rect.right - adjustment, rect.bottom - arrowHeight - adjustment), 0f, 90f)
        path.lineTo(rect.left + arrowWidth + arrowPosition - adjustment / 2, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + arrowPosition +
                arrowWidth / 2, rect.bottom - adjustment - adjustment)
        path.lineTo(rect.left + arrowPosition + adjustment / 2, rect.bottom - arrowHeight - adjustment)
        path.lineTo(rect.left + Math.min(cornerRadius, arrowPosition) + adjustment, rect.bottom - arrowHeight - adjustment)
        path.arcTo(RectF(rect.left + adjustment, rect.bottom - cornerRadius - arrowHeight, rect.left + cornerRadius, rect.bottom - arrowHeight - adjustment), 90f, 90f)
        path.lineTo(rect.left + adjustment, rect.top + cornerRadius + adjustment)
        path.arcTo(RectF(rect.left + adjustment, rect.top + adjustment, rect.left + cornerRadius, rect.top + cornerRadius), 180f, 90f)
        path.close()
    }

    /**
     * The border path is drawn first and the inset fill over it, so only the rim of arrowPath
     * stays visible. Reversing the order would cover the fill.
     */
    override fun draw(canvas: Canvas) {
        if (borderWidth > 0) {
            canvas.drawPath(arrowPath, arrowPaint)
        }
        canvas.drawPath(bubblePath, fillPaint)
    }

    /**
     * Only the fill responds; the border keeps its own alpha and colour filter.
     */
    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    /**
     * Reports translucency because pixels outside the paths are left untouched.
     */
    @Deprecated("")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
