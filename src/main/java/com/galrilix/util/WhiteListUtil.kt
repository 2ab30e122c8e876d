/*
 * Checks, through the app config, whether an ID matches any pattern in the white list of a given
 * type. checkWhiteList fetches the config, picks the list with getWhiteList and emits the ID once
 * on a match; otherwise the stream completes with no items. An unknown type maps to an empty list,
 * so it never matches.
 */
package com.galrilix.util

import android.content.Context
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.Config
import com.galrilix.util.extensions.matchesPattern
import io.reactivex.Flowable

object WhiteListUtil {

    /**
     * 這個方法依type從config取得對應的白名單，沒有資料時回傳空列表
     *
     * @param res config資料
     * @param type 白名單類型
     * @return 白名單
     */
    fun getWhiteList(res: Config, type: String): List<String> {
        return when (type) {
            "NEW_SH" -> res.new_sh_white_list ?: listOf()
            "ACTION" -> res.action_white_list ?: listOf()
            "GOLIFE" -> res.golife_white_list ?: listOf()
            "GOTOUR" -> res.gotour_white_list ?: listOf()
            else -> listOf()
        }
    }

    fun checkWhiteList(context: Context, type: String, nId: String?): Flowable<String> {
        // A null ID completes at once without fetching the config.
        if (nId == null) return Flowable.empty()
        // Errors from the config fetch are turned into an empty stream, so a failure looks the
        // same to subscribers as no match.
        return InteractorImpl().fetchConfig(context)
            .onErrorResumeNext(Flowable.empty())
            .map { getWhiteList(it, type) }
            .flatMap { whiteList ->
                // 只有符合白名單的Nid才會繼續往下傳遞
                if (whiteList.any { nId.matchesPattern(it) }) Flowable.just(nId) else Flowable.empty<String>()
            }
    }
}
