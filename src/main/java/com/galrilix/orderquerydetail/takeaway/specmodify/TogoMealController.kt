/*
 * Builds the Epoxy list for picking meals in one takeaway spec: a title row showing the spec's
 * item and required quantity, then one row per entry in the spec. Each row is marked clickable
 * when its key is in the lock string, and selected when findMeal finds it among the chosen meals.
 * Assigning any of the three properties calls requestModelBuild, so the fragment only sets them.
 * Nothing is built until mSpecBean is non-null.
 */
package com.galrilix.orderquerydetail.takeaway.specmodify

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoSpec
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.ChooseMealsModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.ChooseMealsModel_
import com.galrilix.util.extensions.findMeal
import com.mirevex.galrilix2.R

class TogoMealController(val context: Context) : EpoxyController() {
    private val TAG: String = TogoMealController::class.java.simpleName

    /**
     * Any assignment schedules a rebuild, even of the same list instance, but changing the list in
     * place does not.
     */
    var mSelectTogoMeals: List<TogoMeal> = arrayListOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var mSpecBean: TogoSpec.TogoSpecBean? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var chooseMealListener: ChooseMealsModel.OnMealClickListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Without a spec the list stays empty; setting the spec later triggers the first real
        // build.
        val specBean: TogoSpec.TogoSpecBean = this.mSpecBean ?: return

        //title
        OrderTitleModel_()
            .id(OrderTitleModel::class.java.simpleName)
            .title(context.getString(R.string.togo_meal_choose_format, specBean.item, specBean.quantity))
            .addTo(this)

        //choose meals info
        for (individualMealMap in specBean.spec) {
            val mealItemGroupId = individualMealMap.key
            val mealName = individualMealMap.value
            // only meals listed in the comma-separated lock string are clickable
            val isMealClickable = mealItemGroupId in specBean.lock.split(",")
            val togoMeal = TogoMeal(specBean.item_group_id, mealItemGroupId, mealName)
            val isSelected = checkMealSelected(togoMeal)

            ChooseMealsModel_()
                .id(ChooseMealsModel::class.java.simpleName + mealItemGroupId)
                .clickable(isMealClickable)
                .isSelected(isSelected)
                .togoMeal(togoMeal)
                .listener(chooseMealListener)
                .addTo(this)
        }
    }

    private fun checkMealSelected(meal: TogoMeal): Boolean {
        val meal = findMeal(mSelectTogoMeals, meal)
        return null != meal
    }
}
