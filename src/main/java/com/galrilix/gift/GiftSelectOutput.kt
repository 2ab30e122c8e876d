/*
 * Read side of the gift selection view model: shared flows for view state, loading, page info and
 * the send result, plus direct access to the loaded page info and the chosen count.
 */
package com.galrilix.gift

import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.GiftPageInfo
import com.galrilix.model.SendGiftBean
import kotlinx.coroutines.flow.SharedFlow

interface GiftSelectOutput {
    fun getViewState(): SharedFlow<ApiViewState>
    fun getLoadingFlow(): SharedFlow<Boolean>
    fun getGiftPageInfoFlow(): SharedFlow<GiftPageInfo>
    fun getSendGiftFlow(): SharedFlow<SendGiftBean>
    fun getGiftPageInfo(): GiftPageInfo
    fun getGiftCount():Int
}
