/*
 * Sealed set of one-shot commands the spec view model posts to its fragment: show a remark, open a
 * product page, open the meal picker, return the finished order lines, or report that loading the
 * spec failed.
 */
package com.galrilix.orderquerydetail.takeaway.spec

import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.model.takeaway.TogoSpec
import io.reactivex.subjects.PublishSubject

sealed class TogoSpecViewState {
    data class SetRemark(val remark: String) : TogoSpecViewState()
    data class OpenWebView(val introUrl: String, val pageTitle: String) : TogoSpecViewState()
    /**
     * The picker pushes its chosen meals into this subject, and the view model's subscriber stores
     * them for the spec's group.
     */
    data class OpenTogoMealFragment(
        val subject: PublishSubject<List<TogoMeal>>,
        val specBean: TogoSpec.TogoSpecBean,
        val pageTitle: String
    ) : TogoSpecViewState()
    data class CompleteOrderSpec(val togoOrderMeal: List<TogoOrderMeal>): TogoSpecViewState()
    object OnErrorGetSpec : TogoSpecViewState()
}
