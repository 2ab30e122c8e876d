/*
 * Renders an editable coupon row with two text fields, one for the code's prefix and one for its
 * suffix. The field listeners store each part on the model. When either part changes, or when the
 * row is tapped, the current code is sent to the listener along with this row's position. A code
 * pasted as "prefix-suffix" into either field is split across both fields. unbind empties the
 * fields and drops the tap subscription before the holder is reused.
 */
package com.galrilix.view.epoxy.models

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.model.UserPcode
import com.galrilix.util.extensions.addTextListener
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.disposables.Disposable

@EpoxyModelClass
abstract class CouponEditMode : EpoxyModelWithHolder<CouponEditMode.Holder>() {

    private val TAG = CouponEditMode::class.java.simpleName

    @EpoxyAttribute lateinit var listener: CouponModel.OnCouponClickListener

    /**
     * selectable shows or hides the check icon, and checked picks its on or off image.
     */
    @EpoxyAttribute @JvmField var selectable: Boolean = false
    @EpoxyAttribute @JvmField var checked: Boolean = false
    @EpoxyAttribute var position: Int = 0

    private var clickDisposable: Disposable? = null
    /**
     * The parts are kept on the model, not the holder, and they persist across dispatches until a
     * new non-empty input replaces them.
     */
    var prefix: String = ""
    var suffix: String = ""

    override fun bind(holder: Holder) {
        holder.llCouponContainer.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.coupon_edit))

        holder.ivSelected.visibility = if (selectable) View.VISIBLE else View.GONE
        holder.ivSelected.setImageResource(if (checked) R.drawable.ic_check_on else R.drawable.ic_check_off)

        holder.etPrefixPCode.addTextListener(" ") { input ->
            if (!TextUtils.isEmpty(input)) {
                // Text containing a dash is not stored as a part; only the halves that fillFields
                // writes into the fields can be stored.
                if (input.contains("-")) {
                    fillFields(holder.etPrefixPCode, holder.etSuffixPCode, input)
                } else {
                    prefix = input
                    dispatchCode()
                }
            }
        }

        holder.etSuffixPCode.addTextListener(" ") { input ->
            if (!TextUtils.isEmpty(input)) {
                if (input.contains("-")) {
                    fillFields(holder.etPrefixPCode, holder.etSuffixPCode, input)
                } else {
                    suffix = input
                    dispatchCode()
                }
            }
        }

        // A tap on the row re-sends whatever code the stored parts currently form.
        clickDisposable = RxView.clicks(holder.view).subscribe { dispatchCode() }
    }

    // A code entered as "prefix-suffix" is split across both fields.
    private fun fillFields(etPrefix: EditText?, etSuffix: EditText?, input: String) {
        val orders = input.split("-")
        if (orders.size == 2) {
            etPrefix?.setText(orders[0].trim())
            etSuffix?.setText(orders[1].trim())
        }
    }

    private fun dispatchCode() {
        // Both parts are needed. Prefix "AB" with suffix "12" sends "AB-12", but prefix "AB" with
        // an empty suffix sends "".
        val pCode = if (prefix.isNotEmpty() && suffix.isNotEmpty()) "$prefix-$suffix" else ""
        // Only the Info part carries the joined code. The other fields are empty strings or fixed
        // numbers.
        val userPCode = UserPcode("", "", "", "", "", "", "", "", UserPcode.Info(0, pCode, 0, 0, "0", 1, ""), "", "", UserPcode.ShowButton(0, "", ""))
        listener.onCouponClick(userPCode, position)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.etPrefixPCode.setText("")
        holder.etSuffixPCode.setText("")
        // Disposing here stops the previous click subscription from firing for a model that is no
        // longer bound to this holder.
        clickDisposable?.dispose()
    }

    class Holder : KotlinEpoxyHolder() {
        val llCouponContainer: LinearLayout by bindView(R.id.ll_coupon_container)
        val ivSelected: ImageView by bindView(R.id.iv_selected)
        val etPrefixPCode: EditText by bindView(R.id.et_prefix_pcode)
        val etSuffixPCode: EditText by bindView(R.id.et_suffix_pcode)
    }
}
