/*
 * Lists the one-off events a takeaway reservation screen reacts to. These cover opening the
 * meal-spec page, moving on with a TogoParam, refreshing the order and closing, closing, enabling
 * the complete button and showing an alert. Each subclass carries only the data that reaction
 * needs.
 */
package com.galrilix.orderquerydetail.takeaway.selector

import com.galrilix.booking.param.TogoParam
import com.galrilix.model.takeaway.TogoOrderMeal

import io.reactivex.subjects.PublishSubject

import kotlin.Pair

/**
 * In OpenTogoSpecFragment, the PublishSubject is the return path: the opened page can emit an Int
 * with a list of TogoOrderMeal back to the subscriber.
 */
sealed class TogoReserveViewState {

    // 開新頁選擇餐點規格
    data class OpenTogoSpecFragment(val subject: PublishSubject<Pair<Int, List<TogoOrderMeal>>>,
                                    val togoParam: TogoParam,
                                    val ticketNum: Int) : TogoReserveViewState()

    // 下一步，帶出 togoParam
    data class OnNextTogoParam(val togoParam: TogoParam,
                               val isPopFragment: Boolean) : TogoReserveViewState()

    // 刷新 Order 然後關閉此 Fragment
    data class OnRefreshOrderAndPop(val isRefresh: Boolean) : TogoReserveViewState()

    // 關閉此頁
    object OnPopFragment : TogoReserveViewState()

    // 設定完成按鈕是否可按
    data class SetCompleteBtnEnable(val enable: Boolean) : TogoReserveViewState()

    // 顯示提示對話框，msg 為字串資源 id
    data class ShowAlertDialog(val msg: Int) : TogoReserveViewState()
}
