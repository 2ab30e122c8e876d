/*
 * Renders one meal row that can be picked. bind takes the lock path or the unlock path depending
 * on clickable, then puts a check-on or check-off drawable at the left of the title depending on
 * isSelected. A locked row greys the title, shows the description and drops its click handler. An
 * unlocked row restores the title's original colors and passes its meal to listener on click. The
 * title view's tag keeps the original ColorStateList between rebinds of a recycled view.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.util.extensions.toPx
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterChooseMealsBinding

@EpoxyModelClass
abstract class ChooseMealsModel:
    ViewBindingEpoxyModelWithHolder<AdapterChooseMealsBinding>(){
    @EpoxyAttribute var togoMeal: TogoMeal?= null
    @EpoxyAttribute @JvmField var clickable: Boolean = false
    @EpoxyAttribute @JvmField var isSelected: Boolean = false
    @EpoxyAttribute var listener: OnMealClickListener?= null

    private fun lockMeal(binding:AdapterChooseMealsBinding){
        binding.tvMealTitle.apply {
            text = togoMeal?.itemName ?: ""
            isEnabled = false
            // The first lock stores the title's original colors in the view tag so that unlockMeal
            // can restore them later. The null check stops a later lock from overwriting the
            // stored value with the grey color.
            if (tag == null) tag = textColors
            setTextColor(ContextCompat.getColor(context, R.color.text_disable))
        }
        binding.tvDesc.show()
        binding.root.setOnClickListener(null)
    }

    private fun unlockMeal(binding:AdapterChooseMealsBinding){
        binding.tvMealTitle.apply {
            isEnabled = true
            (tag as? ColorStateList)?.let { setTextColor(it) }
            text = togoMeal?.itemName ?: ""
        }
        binding.tvDesc.hide()
        binding.root.setOnClickListener {
            togoMeal?.let { meal-> listener?.onMealClick(meal) }
        }
    }

    override fun AdapterChooseMealsBinding.bind() {
        // When clickable is true the row is enabled and reports its meal on click; otherwise it
        // gets the disabled look and no click handler.
        if (clickable) {
            unlockMeal(this)
        } else {
            lockMeal(this)
        }
        ContextCompat.getDrawable(root.context, if (isSelected) R.drawable.ic_check_on else R.drawable.ic_check_off)?.apply {
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set here
            // to 20 converted by toPx. If getDrawable returns null, null is passed on and the left
            // drawable is cleared.
            setBounds(0,0,20.toPx(),20.toPx())
        }.let {
            tvMealTitle.setCompoundDrawables(it, null, null,null)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_choose_meals

    interface  OnMealClickListener{
        fun onMealClick(togoMeal: TogoMeal)
    }
}
