/*
 * Drives a bottom-sheet promotion panel: it binds a HomeSpecialPosition's title, colours, expiry
 * countdown and paged items into the sheet's views, and opens or closes the sheet through its
 * BottomSheetBehavior. Data enters through the constructor or updateData and flows through
 * bindContent into the setup methods. The behavior callback keeps the mask view, the arrows, the
 * pager's auto-scroll and the listener in step with the sheet's state. The countdown timer and the
 * mask view are shared state: the timer is created once and reused, and the mask does nothing
 * until setMaskView has been called.
 */
package com.galrilix.ui

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.util.DateUtil
import com.galrilix.util.extensions.applyBackground
import com.galrilix.util.extensions.setViewVisibility
import com.galrilix.util.extensions.startArrowAnimation
import com.galrilix.util.rxutils.CountDownTimer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.util.Date

class SpecialPositionProcessor<V : View>(private val bottomSheetView: V, private var homeSpecialPosition: HomeSpecialPosition, private val mListener: SpecialPositionListener) {

    /**
     * Callbacks to the host: onItemSelected is handed to the pager adapter, and onSheetCollapsed
     * is called only from the behavior callback when the sheet settles collapsed.
     */
    interface SpecialPositionListener {
        fun onItemSelected(item: String)
        fun onSheetCollapsed()
    }

    companion object {
        private const val TAG = "SpecialPositionProcessor"
    }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<V>
    private var maskView: View? = null
    /**
     * Built on first touch of the mask. Every handler returns true, so gestures on the mask are
     * consumed rather than passed to views beneath it.
     */
    private val mGestureDetector: GestureDetector by lazy {
        GestureDetector(bottomSheetView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(event: MotionEvent?): Boolean {
                // 返回true則代表有佔用到Event,所以後續的Event動作(onSingleTapUp)才會被呼叫
                return true
            }

            override fun onContextClick(event: MotionEvent?): Boolean {
                //TODO 防止點擊到底下view
                return true
            }

            override fun onDoubleTap(event: MotionEvent?): Boolean {
                //TODO 防止點擊到底下view
                return true
            }

            override fun onDoubleTapEvent(event: MotionEvent?): Boolean {
                //TODO 防止點擊到底下view
                return true
            }

            override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                //TODO 防止點擊到底下view
                return true
            }

            override fun onFling(event1: MotionEvent?, event2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                //TODO 防止點擊到底下view
                return true
            }

            override fun onScroll(event1: MotionEvent?, event2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                //TODO 防止點擊到底下view
                return true
            }

            override fun onSingleTapUp(event: MotionEvent?): Boolean {
                // A single tap anywhere on the mask collapses the sheet.
                setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                return true
            }
        })
    }

    private var viewPager: GLoopingViewPager? = null
    private var arrowUp: ImageView? = null
    private var arrowDown: ImageView? = null
    /**
     * Created only when an expiry date in the future is bound, then reused by later binds; it
     * stays null otherwise, so the start and cancel calls on it do nothing.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        // BottomSheetBehavior.from throws if the view's layout params do not carry a
        // BottomSheetBehavior, so the view must sit in a CoordinatorLayout with that behavior set.
        this.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
        viewPager = bottomSheetView.findViewById(R.id.vp_popular_pictures)
        arrowUp = bottomSheetView.findViewById(R.id.iv_arrow_up)
        arrowDown = bottomSheetView.findViewById(R.id.iv_arrow_down)
        // Content is bound as soon as the arrow and pager references exist, because bindContent
        // uses them.
        bindContent()

        val headerView = bottomSheetView.findViewById<View>(R.id.bottom_sheet_header_view)
        headerView?.setOnClickListener {
            toggleBottomSheet()
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                KLog.i(TAG, "slideOffset : $slideOffset")
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        maskView?.visibility = View.GONE
                        // Arrows are also updated here so that a drag by the user, which bypasses
                        // setBehaviorState, still flips them.
                        updateArrows(newState);
                        stopAutoScroll()
                        mListener.onSheetCollapsed()
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        maskView?.visibility = View.VISIBLE
                        updateArrows(newState);
                        // startAutoScroll checks for the expanded state, which holds at this
                        // point, so scrolling always begins here.
                        startAutoScroll()
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // A hidden sheet is put straight back to collapsed, so swiping it away
                        // never leaves it hidden.
                        getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
            }
        })
    }

    fun hideSheet() {
        // Scrolling is stopped before the state change, so it halts even if the sheet is already
        // collapsed and no callback fires.
        stopAutoScroll()
        setBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
        countDownTimer?.cancel()
    }

    fun showSheet() {
        // The sheet's state is left alone, so auto-scroll only resumes if the sheet is already
        // expanded.
        startAutoScroll()
        countDownTimer?.start()
    }

    fun setBehaviorState(state: Int) {
        KLog.i(TAG, "behaviorState:$state")
        bottomSheetBehavior?.setState(state)
        // The arrows switch right away instead of waiting for the callback to report the settled
        // state.
        updateArrows(state);
    }

    fun getListener(): SpecialPositionListener {
        return mListener
    }

    fun getBehavior(): BottomSheetBehavior<V> {
        return bottomSheetBehavior
    }

    fun getMaskView(): View? {
        return maskView
    }

    /**
     * Colour strings go to Color.parseColor, which throws for null or unparsable values, so a bad
     * colour stops the rest of the bind.
     */
    fun bindContent() {
        val color = homeSpecialPosition.color
        setArrowBackground(color.arrow_background)

        val titleView = bottomSheetView.findViewById<TextView>(R.id.tv_title)
        titleView.text = homeSpecialPosition.title ?: ""
        setupTitle(titleView, color.title_background, color.title_text)

        val countDownTextView = bottomSheetView.findViewById<TextView>(R.id.tv_count_down)
        setupCountDown(countDownTextView, color.count_down_text, homeSpecialPosition.expiry_date)

        bottomSheetView.context?.also { context ->
            viewPager?.also { pager ->
                val layout = bottomSheetView.findViewById<LinearLayout>(R.id.vp_indicators)
                setupPager(context, pager, layout)
            }
        }
    }

    private fun setupPager(context: Context, pager: GLoopingViewPager, layout: LinearLayout) {
        // Items take precedence over products. If both are null or empty, the pager keeps whatever
        // adapter it has, which is none after updateData.
        if (!homeSpecialPosition.item.isNullOrEmpty()) {
            homeSpecialPosition.item?.also {
                pager.adapter = SpecialPositionAdapter(context, it, mListener)
                val indicator = InfiniteIndicator(context, layout, pager, R.drawable.indicator_circle)
                // The indicator is sized to the list, for example 3 items give a count of 3.
                indicator.setItemCount(it.size)
                indicator.refresh()
                // Items use a wider pager shape (2.81) than products (1.84).
                pager.aspectRatio = 2.81f
            }
        } else if (!homeSpecialPosition.products.isNullOrEmpty()) {
            homeSpecialPosition.products?.also {
                pager.adapter = SpecialPositionAdapter(context, it, mListener)
                val indicator = InfiniteIndicator(context, layout, pager, R.drawable.indicator_circle)
                indicator.setItemCount(it.size)
                indicator.refresh()
                pager.aspectRatio = 1.84f
            }
        }
    }

    fun stopAutoScroll() {
        viewPager?.stopAutoScroll()
    }

    fun startAutoScroll() {
        // Calls made while the sheet is collapsed or moving are ignored.
        if (bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            viewPager?.startAutoScroll()
        }
    }

    fun setVisibilityState(visibility: Int) {
        bottomSheetView.setViewVisibility(visibility)

        // Any value other than GONE, including INVISIBLE, restarts the timer and tries to resume
        // auto-scroll.
        if (visibility == View.GONE) {//GONE
            countDownTimer?.cancel()
            maskView?.visibility = View.GONE
        } else {
            countDownTimer?.start()
            startAutoScroll()
        }
    }

    fun updateData(homeSpecialPosition: HomeSpecialPosition) {
        this.homeSpecialPosition = homeSpecialPosition
        viewPager?.also {
            // The old adapter is detached so that bindContent installs a fresh one for the new
            // data.
            if (it.adapter != null) {
                viewPager?.adapter = null
            }
        }
        bindContent()
    }

    fun setMaskView(maskView: View) {
        this.maskView = maskView
        // performClick runs for accessibility. The detector's result decides whether the touch is
        // consumed, and because onDown returns true, the whole gesture is.
        maskView.setOnTouchListener { view, motionEvent ->
            view.performClick()
            return@setOnTouchListener mGestureDetector.onTouchEvent(motionEvent)
        }
    }

    /**
     * The same tint string is applied to both arrow drawables.
     */
    fun setArrowBackground(color: String?) {
        bottomSheetView.context?.also { context ->
            val arrowUpBackground = ContextCompat.getDrawable(context, R.drawable.special_position_arrow_up)
            val arrowDownBackground = ContextCompat.getDrawable(context, R.drawable.special_position_arrow_down)
            arrowUp?.applyBackground(arrowUpBackground, color)
            arrowDown?.applyBackground(arrowDownBackground, color)
        }
    }


    fun setupCountDown(countDownView: TextView?, textColor: String?, expiryDate: String?) {
        if (countDownView == null || countDownView.context == null) return

        // The view is made visible first and only hidden again when the date has already passed.
        // If parsing fails, it stays visible with its previous text.
        countDownView.visibility = View.VISIBLE
        countDownView.setTextColor(Color.parseColor(textColor))

        val date: Date? = try {
            DateUtil.parseDate(expiryDate)
        } catch (e: Exception) {
            KLog.e(TAG, e.toString())
            null
        }

        date?.let {
            // Only a positive remaining time starts the timer: an expiry one hour ahead gives
            // about 3,600,000 ms and counts down, while a past expiry gives a negative value and
            // hides the view.
            if (it.time - System.currentTimeMillis() > 0) {
                if (countDownTimer == null) {
                    countDownTimer = object : CountDownTimer() {

                        override fun onFinish() {
                            KLog.i("CountDownTimer", "onFinish.")
                            countDownView?.visibility = View.GONE
                        }

                        override fun onTick(tickValue: CharSequence) {
                            KLog.i("CountDownTimer", "onTick:" + tickValue)
                            countDownView?.text = tickValue
                        }
                    }
                }
                // The target is reset on every bind, so updateData moves the deadline of the
                // reused timer.
                countDownTimer?.targetTime = it.time
                countDownTimer?.start()
            } else {
                countDownView.visibility = View.GONE
            }
        }
    }

    fun setupTitle(view: TextView?, backgroundColor: String?, textColor: String?) {
        view?.also {
            it.context?.also { ctx ->
                val drawable = ContextCompat.getDrawable(ctx, R.drawable.specail_position_title_bg)
                it.applyBackground(drawable, backgroundColor)
                it.setTextColor(Color.parseColor(textColor))
            }
        }
    }

    private fun toggleBottomSheet() {
        // Any state other than expanded, such as collapsed, dragging or settling, leads to an
        // expand.
        if (bottomSheetBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun updateArrows(state: Int) {
        // Only the two settled states change the arrows; other states leave them as they are.
        // Collapsed shows an animated up arrow, and expanded shows an animated down arrow.
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                arrowUp?.also {
                    startArrowAnimation(it, View.VISIBLE, R.anim.specail_position_arrow)
                }
                arrowDown?.also {
                    it.visibility = View.GONE
                }
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                arrowUp?.also {
                    it.visibility = View.GONE
                }
                arrowDown?.also {
                    startArrowAnimation(it, View.VISIBLE, R.anim.specail_position_arrow)
                }
            }
        }
    }

}
