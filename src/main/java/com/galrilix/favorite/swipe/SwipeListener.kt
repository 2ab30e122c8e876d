/*
 * Callbacks a swipeable row raises: gesture start, release outcomes (opened, snapped open,
 * finished), and taps on the row or on the revealed action view.
 */
package com.galrilix.favorite.swipe

import android.view.View

interface SwipeListener {

    /**
     * 滑動結束
     */
    fun onSwipeFinished(ui: View)

    /**
     * 滑動打開
     */
    fun onSwipeOpened(ui: View)

    /**
     * 滑動打開無滑動距離
     */
    fun onSwipeSnapOpened(ui: View)

    /**
     * 開始滑動
     */
    fun onSwipeStarted(ui: View)

    /**
     * 滑動後的點擊區域(通常是"刪除")
     */
    fun onFixedActionClick(ui: View)

    /**
     * 點擊區域
     */
    fun onSwipeClick(ui: View)
}
