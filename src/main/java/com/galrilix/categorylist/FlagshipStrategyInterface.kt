/*
 * One popup layout variant: it creates its own binding, then fills that binding from a popup ad.
 * The binding it is handed back may be null.
 */
package com.galrilix.categorylist

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.galrilix.model.FlagshipProduct

interface FlagshipStrategyInterface {
    fun createBinding(context: Context): ViewBinding
    fun updateContent(
        context: Context,
        popupAd: FlagshipProduct.PopupAd,
        listener: FlagshipControllerInterface,
        binding: ViewBinding?
    )
}
