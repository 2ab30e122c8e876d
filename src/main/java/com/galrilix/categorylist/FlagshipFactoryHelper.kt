/*
 * Holds the current flagship popup strategy and the binding it created, and forwards inflate and
 * content updates to it. Call setStrategy, then inflate, then updateContent. While no strategy is
 * set, inflate leaves the binding null and updateContent does nothing.
 */
package com.galrilix.categorylist

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.galrilix.model.FlagshipProduct

class FlagshipFactoryHelper {
    private var strategy: FlagshipStrategyInterface? = null
    var binding: ViewBinding? = null

    fun setStrategy(factoryInterface: FlagshipStrategyInterface) {
        // Only a different strategy drops the binding, because it belongs to the old layout.
        // Setting the same strategy again keeps the binding.
        if (strategy != factoryInterface) {
            binding = null
            strategy = factoryInterface
        }
    }

    fun inflate(context: Context) {
        binding = strategy?.createBinding(context)
    }

    fun clearBinding() {
        binding = null
    }

    fun updateContent(
        context: Context,
        popupAd: FlagshipProduct.PopupAd,
        listener: FlagshipControllerInterface
    ) {
        strategy?.updateContent(context, popupAd, listener, binding)
    }
}
