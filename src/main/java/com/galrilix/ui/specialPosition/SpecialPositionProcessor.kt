/*
 * Drives a bottom sheet that shows a horizontally looping product carousel, a countdown, a styled
 * title and a dimming mask behind it. The host calls setUpViews once to wire the list, snap
 * helper, header and mask, then setSpecialPosition to bind data and start timers, and release to
 * tear down. One shared one-second interval updates the countdown text and advances the carousel
 * through autoScrollStep. The fields position, tickCount and scrollState link these steps: the
 * snap helper writes position and scrollState, the timer reads them, and sheet state changes reset
 * tickCount. Child views are looked up lazily inside the sheet view on first use.
 */
package com.galrilix.ui.specialPosition

import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.ui.specialPosition.adapter.SpecialPositionEpoxyController
import com.galrilix.ui.specialPosition.adapter.SpecialPositionHorizontalDecoration
import com.galrilix.ui.specialPosition.countDown.SpecialPositionCountdownHelper
import com.galrilix.ui.specialPosition.countDown.SpecialPositionCountdownViewInfo
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.visible
import com.galrilix.util.extensions.setVisibilityAnimated
import com.galrilix.util.extensions.visibleWithAnimation
import com.galrilix.util.extensions.tintDrawable
import com.galrilix.util.rxutils.completeAfterDelay
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.SpecialPositionPagerSnapHelper
import com.galrilix.view.epoxy.countdown.CountdownViewListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * mMaskBackground is shown only while the sheet is expanded, and a tap on it collapses the sheet;
 * mHomeSpecialPosition is replaced through setSpecialPosition.
 */
class SpecialPositionProcessor<V : View>(
    private val mMaskBackground: View,
    private val mBtmSheetView: V,
    private var mHomeSpecialPosition: HomeSpecialPosition,
    private val mListener: SpecialPositionListener
) {

    private val tag = SpecialPositionProcessor::class.java.simpleName

    /**
     * Built from the sheet view in the initializer, so mBtmSheetView must already have a
     * BottomSheetBehavior in its layout parameters when this class is constructed.
     */
    val bottomSheetBehavior: BottomSheetBehavior<V> = BottomSheetBehavior.from(mBtmSheetView)

    // Views Lazy
    private val arrowUpLazy: Lazy<ImageView> = lazy { mBtmSheetView.findViewById(R.id.iv_arrow_up) }
    /**
     * Each view is found on first access through the getters near the end of the class, so the
     * sheet layout must contain these ids before setUpViews or bindData runs.
     */
    private val arrowDownLazy: Lazy<ImageView> = lazy { mBtmSheetView.findViewById(R.id.iv_arrow_down) }
    private val headerViewLazy: Lazy<View> = lazy { mBtmSheetView.findViewById(R.id.bottom_sheet_header_view) }
    private val titleLazy: Lazy<TextView> = lazy { mBtmSheetView.findViewById(R.id.tv_title) }
    private val countDownLazy: Lazy<TextView> = lazy { mBtmSheetView.findViewById(R.id.tv_count_down) }
    private val recyclerViewLazy: Lazy<RecyclerView> = lazy { mBtmSheetView.findViewById(R.id.rv_special_position) }
    private val indicatorLazy: Lazy<ScrollingPagerIndicator> = lazy { mBtmSheetView.findViewById(R.id.indicator) }

    // Auto scroll state vars.
    private val epoxyController = SpecialPositionEpoxyController()

    /**
     * Holds the shared one-second timer; it and disposables are cleared together when the
     * countdown finishes or release runs.
     */
    private var timerObservable: Observable<Long>? = null
    private var disposables: CompositeDisposable? = null

    /**
     * Last scroll state reported by the snap helper; autoScrollStep reads it to decide whether
     * idle time counts toward the next page.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Counts idle seconds since the last page move; manual dragging, expanding or toggling the
     * sheet sets it back to 0.
     */
    private var tickCount = 0L

    /**
     * With a one-second timer, the carousel advances one page after 3 idle ticks, so about every
     * three seconds.
     */
    private val pageDelayTicks = 3L
    /**
     * The item list is repeated this many times to fake an endless loop; with 5 items the adapter
     * spans 250 positions.
     */
    private val loopMultiplier: Int = 50
    /**
     * Adapter position of the item in front; it starts two full item cycles in, e.g. 10 for 5
     * items, so the user can scroll left at once.
     */
    private var position: Int = initialPosition

    private var countdownHelper = SpecialPositionCountdownHelper()
    /**
     * Receives the countdown helper callbacks; each tick shows the remaining-time text.
     */
    private val countdownListener = object : CountdownViewListener<SpecialPositionCountdownViewInfo> {
        override fun onTick(viewInfo: SpecialPositionCountdownViewInfo) {
            countDownView.visible()
            countDownView.text = viewInfo.countdownText
        }

        // Ending the countdown also disposes the shared timer, so auto-scrolling stops with it.
        override fun onFinished(viewInfo: SpecialPositionCountdownViewInfo) {
            KLog.i("CountDownTimer", "onFinish.")
            countDownView.gone()
            disposables?.dispose()
            disposables = null
            timerObservable = null
        }
    }
    /**
     * Used by the mask's touch listener; every gesture method returns true so the mask consumes
     * touches instead of passing them to views beneath.
     */
    private val gestureDetectorLazy: Lazy<GestureDetector> = lazy {
        GestureDetector(mBtmSheetView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onContextClick(e: MotionEvent): Boolean {
                return true
            }

            // A single tap on the mask collapses the sheet and refreshes the arrows.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                setBehaviorState(STATE_COLLAPSED)
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return true
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return true
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return true
            }
        })
    }
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        // Expanded shows the mask and restarts the idle count; collapsed hides the mask and
        // notifies the listener; hidden is turned straight back into collapsed, so the sheet never
        // stays hidden.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                STATE_EXPANDED -> {
                    tickCount = 0L
                    mMaskBackground.visible()
                    updateArrows(newState)
                }
                STATE_COLLAPSED -> {
                    mMaskBackground.gone()
                    updateArrows(newState)
                    mListener.onCollapsed()
                }
                STATE_HIDDEN -> {
                    mMaskBackground.gone()
                    bottomSheetBehavior.state = STATE_COLLAPSED
                }
            }
        }
    }

    private val spacing = 8.dpToPx()

    private val snapHelper = object : SpecialPositionPagerSnapHelper() {
        // Keeps position in step with user swipes, so auto-scroll continues from the snapped item
        // and the indicator shows position modulo the item count.
        override fun onSnapPositionChanged(position: Int) {
            this@SpecialPositionProcessor.position = position
            indicator.setCurrentPosition(currentPage)
        }

        override fun handleScrollState(state: Int) {
            scrollState = state
        }
    }

    /**
     * Sets a horizontal layout, the epoxy adapter and item spacing, then attaches the snap helper
     * so paging and position tracking work.
     */
    fun setUpViews() {
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(mBtmSheetView.context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            adapter = epoxyController.adapter
            addItemDecoration(SpecialPositionHorizontalDecoration(spacing))
        }
        snapHelper.attachToRecyclerView(recyclerView)
        headerView.setOnClickListener { toggleBottomSheet() }
        // performClick is called for accessibility before the event goes to the gesture detector,
        // whose return value consumes the touch.
        mMaskBackground.setOnTouchListener { view, event ->
            view.performClick()
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Disposes the timer before collapsing the sheet; the bottom sheet callback is already
     * removed, so this collapse does not reach mListener.onCollapsed.
     */
    fun release() {
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        disposables?.dispose()
        disposables = null
        timerObservable = null
        setBehaviorState(STATE_COLLAPSED)
    }

    /**
     * Restarts the countdown and timer with the current data and registers the sheet callback.
     */
    fun start() {
        restartCountdown()
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Called on every timer tick; it does nothing while the sheet is collapsed, so the carousel
     * moves only while the sheet is expanded.
     */
    private fun autoScrollStep() {
        if (bottomSheetBehavior.state == STATE_COLLAPSED) {
            return
        }

        // Reached bottom, restore to center.
        if ((loopMultiplier * mHomeSpecialPosition.totalItemSize) <= (position + 1)) {
            // Resets once the next position would pass the last looped item: with 5 items and 50
            // loops, position 249 triggers a jump back to 10 without animation.
            this@SpecialPositionProcessor.position = initialPosition
            tickCount = 0L
            epoxyController.scrollToCenterPosition(initialPosition, recyclerView)
            indicator.setCurrentPosition(currentPage)
            return
        }

        // Dragging restarts the idle count, idle time adds one tick, and settling leaves the count
        // unchanged until the snap finishes.
        when (scrollState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                tickCount = 0L
            }
            RecyclerView.SCROLL_STATE_IDLE -> tickCount += 1
            RecyclerView.SCROLL_STATE_SETTLING -> {
            }
        }

        // After three idle ticks the next adapter position is scrolled into view smoothly, and the
        // snap helper then reports the new position.
        if (tickCount >= pageDelayTicks) {
            tickCount = 0L
            ++position
            epoxyController.smoothScrollPosition(position, recyclerView)
        }
    }

    /**
     * Returns early when there is no context; otherwise tints both arrow drawables with the color
     * string from the data.
     */
    private fun applyArrowColor(color: String) {
        mBtmSheetView.context ?: return

        val arrowUp = ContextCompat.getDrawable(
            mBtmSheetView.context,
            R.drawable.special_position_arrow_up
        )
        val arrowDown = ContextCompat.getDrawable(
            mBtmSheetView.context,
            R.drawable.special_position_arrow_down
        )
        arrowUpView.tintDrawable(arrowUp, color)
        arrowDownView.tintDrawable(arrowDown, color)
    }

    /**
     * Passes the peek height to the animated visibility helper on the sheet view, not to
     * bottomSheetBehavior.
     */
    fun setPeekHeight(peekHeight: Int) {
        mBtmSheetView.setVisibilityAnimated(peekHeight)
    }

    /**
     * Disposes any earlier timer before creating a new one, so repeated binds do not stack
     * intervals. A missing expiry date is passed on as an empty string.
     */
    private fun restartCountdown() {
        countDownView.setTextColor(
            Color.parseColor(
                mHomeSpecialPosition.color.count_down_text
            )
        )
        countdownHelper.start(titleView.context, countdownListener, mHomeSpecialPosition.expiry_date ?: "")
        disposables?.dispose()
        disposables = CompositeDisposable()
        // The first emission comes at once with delay 0, then one per second; each tick updates
        // the countdown and then tries to auto-scroll.
        timerObservable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .compose(SwitchSchedulers.observableTransformer())
        timerObservable?.subscribe {
            countdownHelper.update()
            autoScrollStep()
        }?.addTo(disposables!!)
    }

    /**
     * Tints the title background and sets its text color and text; Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse.
     */
    private fun applyTitleStyle(titleBackgroundColor: String, titleTextColor: String) {
        titleView.context ?: return

        val specialPositionBackground = ContextCompat.getDrawable(
            titleView.context,
            R.drawable.specail_position_title_bg
        )
        titleView.tintDrawable(specialPositionBackground, titleBackgroundColor)
        titleView.setTextColor(Color.parseColor(titleTextColor))
        titleView.text = mHomeSpecialPosition.title ?: ""
    }

    /**
     * Flips between expanded and collapsed and resets the idle count so the carousel does not page
     * right after the user opens the sheet.
     */
    private fun toggleBottomSheet() {
        tickCount = 0L
        bottomSheetBehavior.state = if (bottomSheetBehavior.state == STATE_EXPANDED) {
            STATE_COLLAPSED
        } else {
            STATE_EXPANDED
        }
    }

    /**
     * Shows the down arrow with animation when expanded and the up arrow when collapsed; other
     * states leave the arrows unchanged.
     */
    private fun updateArrows(state: Int) {
        when (state) {
            STATE_EXPANDED -> {
                arrowUpView.visibility = View.GONE
                arrowDownView.visibleWithAnimation(View.VISIBLE, R.anim.specail_position_arrow)
            }
            STATE_COLLAPSED -> {
                arrowUpView.visibleWithAnimation(View.VISIBLE, R.anim.specail_position_arrow)
                arrowDownView.visibility = View.GONE
            }
        }
    }

    private fun bindData() {
        val totalItemSize = mHomeSpecialPosition.totalItemSize
        // An even item count gets one extra visible dot: 4 items show 5 visible dots, and 5 items
        // show 5.
        indicator.setVisibleDotCount(
            if (totalItemSize % 2 == 0) {
                totalItemSize + 1
            } else {
                totalItemSize
            }
        )
        indicator.setDotCount(totalItemSize)
        indicator.setCurrentPosition(currentPage)

        // The controller gets the products, items, loop count and listener before scrolling, so
        // the looped list can be built from them.
        epoxyController.rsStoreList = mHomeSpecialPosition.products
        epoxyController.itemDataList = mHomeSpecialPosition.item
        epoxyController.loopingCount = loopMultiplier
        epoxyController.listener = mListener

        position = initialPosition
        // Centering is delayed 300 ms, which gives the adapter time to lay out the new looped list
        // before scrolling to initialPosition.
        completeAfterDelay({ epoxyController.scrollToCenterPosition(initialPosition, recyclerView) }, 300L)
        applyArrowColor(mHomeSpecialPosition.color.arrow_background)
        applyTitleStyle(
            mHomeSpecialPosition.color.title_background,
            mHomeSpecialPosition.color.title_text
        )
        // Restarts the countdown and timer last, after colors and position are set for the new
        // data.
        restartCountdown()
    }

    // Access methods
    fun setSpecialPosition(homeSpecialPosition: HomeSpecialPosition) {
        // Replaces the bound data, then rebinds the list, indicator, styling and timer.
        mHomeSpecialPosition = homeSpecialPosition
        bindData()
    }

    /**
     * Sets the sheet state and updates the arrows right away, without waiting for the sheet
     * callback.
     */
    fun setBehaviorState(state: Int) {
        KLog.i(tag, "behaviorState:" + state)
        bottomSheetBehavior.state = state
        updateArrows(state)
    }

    private val recyclerView: RecyclerView get() = recyclerViewLazy.value
    private val countDownView: TextView get() = countDownLazy.value
    private val titleView: TextView get() = titleLazy.value
    private val headerView: View get() = headerViewLazy.value
    private val indicator: ScrollingPagerIndicator get() = indicatorLazy.value
    private val arrowDownView: ImageView get() = arrowDownLazy.value
    private val arrowUpView: ImageView get() = arrowUpLazy.value
    /**
     * Maps a looped adapter position to a real item index: position 12 with 5 items gives page 2.
     */
    private val currentPage get() = position % mHomeSpecialPosition.totalItemSize

    private val gestureDetector: GestureDetector get() = gestureDetectorLazy.value

    /**
     * Recomputed from the current data on each read, so it follows a new item count after
     * setSpecialPosition.
     */
    private val initialPosition get() = mHomeSpecialPosition.totalItemSize * 2

    /**
     * onCollapsed is sent by the sheet callback each time the sheet reaches the collapsed state;
     * onItemSelected is passed to the epoxy controller in bindData.
     */
    interface SpecialPositionListener {
        fun onItemSelected(item: String)
        fun onCollapsed()
    }
}
