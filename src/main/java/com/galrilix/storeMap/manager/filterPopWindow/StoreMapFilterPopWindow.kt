/*
 * Builds a popup of seven checkboxes for picking store search filters and turns their ticked state
 * back into a StoreSearchFilter. createView must run first, because it makes the popup and binding
 * that showAsDropDown fills and shows. Before that, or after destroy, the other two calls only
 * log. Each show restores the boxes from the given filter, so changes closed without pressing send
 * are dropped.
 */
package com.galrilix.storeMap.manager.filterPopWindow

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.ViewStoreMapFilterBinding

/**
 * 地圖篩選器
 */
class StoreMapFilterPopWindow {
    val tag = StoreMapFilterPopWindow::class.java.simpleName

    /**
     * Both stay null until createView and go back to null in destroy, which is why every use goes
     * through a safe call.
     */
    var popupWindow: PopupWindow? = null
    var binding: ViewStoreMapFilterBinding? = null

    /**
     * 建立PopWindow
     */
    fun createView(activity: Activity, w: Int, h: Int, btnSendClick: (StoreSearchFilter) -> Unit) {
        KLog.i(tag, "onCreateView")
        //建立PopWindow
        popupWindow = PopupWindow(w, h)
        //綁定布局
        binding = ViewStoreMapFilterBinding.inflate(LayoutInflater.from(activity))
        //設定view
        popupWindow?.contentView = binding?.root
        // Outside touches do not dismiss the popup. The layoutMusk click listener below closes it
        // instead, and being focusable lets the popup take key events.
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isClippingEnabled = false
        popupWindow?.isFocusable = true
        //設定PopWindow動畫
        popupWindow?.animationStyle = R.style.WindowShowAnimation
        //自己寫的View點擊事件
        binding?.run {
            //透明畫面關閉PopWindow
            layoutMusk.setOnClickListener { popupWindow?.dismiss() }
            //送出篩選結果
            btnSend.setOnClickListener {
                // The arguments follow StoreSearchFilter's constructor order, so each box maps to
                // one flag by position: the first five to the category flags, then launch product,
                // then high rating.
                val viewInfo = StoreSearchFilter(
                    cbRs.isChecked,
                    cbEs.isChecked,
                    cbBt.isChecked,
                    cbQk.isChecked,
                    cbEnt.isChecked,
                    cbIsLaunchProduct.isChecked,
                    cbHighRating.isChecked
                )
                //通知幕後進行搜尋
                btnSendClick(viewInfo)
                // The popup is dismissed only after the callback returns, so the callback runs
                // while it is still showing.
                popupWindow?.dismiss()
            }
        }
    }

    /**
     * 顯示PopWindow畫面
     * viewInfo: 畫面初始化的資訊
     * v: 相對在哪一個view底部彈出
     * gravity: 在view的水平位置
     */
    fun showAsDropDown(viewInfo: StoreSearchFilter, v: View, gravity: Int) {
        KLog.i(tag, "onShowAsDropDown: $viewInfo")
        //初始化使用者篩選器之前的狀態
        binding?.run {
            // Every box is overwritten from viewInfo, so the popup shows the caller's filter, not
            // whatever was ticked last time.
            cbRs.isChecked = viewInfo.hasRsCh
            cbEs.isChecked = viewInfo.hasEsCh
            cbBt.isChecked = viewInfo.hasBtCh
            cbQk.isChecked = viewInfo.hasQkCh
            cbEnt.isChecked = viewInfo.hasEntCh
            cbIsLaunchProduct.isChecked = viewInfo.isFilterLaunchProduct
            cbHighRating.isChecked = viewInfo.isFilterHighRating
        }

        // Zero offsets place the popup right under v; gravity only sets its horizontal alignment.
        popupWindow?.showAsDropDown(v, 0, 0, gravity)
    }

    fun destroy() {
        KLog.i(tag, "onDestroy")
        popupWindow?.dismiss()
        popupWindow = null
        binding = null
    }


}
