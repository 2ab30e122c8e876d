/*
 * Holds the spec and the current selection as one-shot events for the fragment. Each meal click
 * toggles that meal in the selection, then emits the same list again, paired with whether its size
 * now matches the spec quantity.
 */
package com.galrilix.orderquerydetail.takeaway.specmodify

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoSpec
import com.galrilix.util.extensions.getContentOrNull
import com.galrilix.util.extensions.setContent
import com.socks.library.KLog

class TogoMealViewModel : BaseViewModel(), TogoMealFragment.Input, TogoMealFragment.Output {

    override val specLiveData: MutableLiveData<Event<TogoSpec.TogoSpecBean>> =
        MutableLiveData<Event<TogoSpec.TogoSpecBean>>(Event(null))

    /**
     * Starts with an ArrayList, so the MutableList cast in onMealClick succeeds and the list is
     * changed in place.
     */
    override val selectedMealsLiveData: MutableLiveData<Event<Pair<Boolean, List<TogoMeal>>>> =
        MutableLiveData<Event<Pair<Boolean, List<TogoMeal>>>>(Event(Pair(false, arrayListOf())))

    override fun updateSpec(specBean: TogoSpec.TogoSpecBean) {
        specLiveData.setContent(specBean)
    }

    fun isMealComplete(selectedMeals: List<TogoMeal>): Boolean {
        KLog.i(tag, "checkMealComplete")
        // With a quantity of 2, one meal gives false and two give true; with no spec the result is
        // false.
        specLiveData.getContentOrNull()?.let { specBean -> return selectedMeals.size == specBean.quantity }
        return false
    }

    override fun onMealClick(togoMeal: TogoMeal) {
        selectedMealsLiveData.getContentOrNull()?.let { pair ->
            (pair.second as? MutableList<TogoMeal>)?.run {
                KLog.i(tag, "onMealClick: $this")
                // remove returns true only if the meal was present, so clicking a selected meal
                // deselects it, and clicking any other meal adds it.
                if (remove(togoMeal)) KLog.i(tag, "remove $togoMeal") else this.add(togoMeal).also { KLog.i(tag, "add $togoMeal") }
                val isComplete = isMealComplete(this)
                selectedMealsLiveData.setContent(Pair(isComplete, this))
            }
        }
    }
}
