/*
 * Shows the list of payment options through a PaymentController and intercepts back navigation, so
 * that when the card payment kind is active the user is told to choose a card before leaving. The
 * controller is built either by newInstance or, after recreation, in onCreate from the same two
 * arguments. It is then attached to the RecyclerView in onViewCreated. The controller calls back
 * into onAddCreditCardClick, which either warns about the card limit or opens SetCardFragment.
 * Back presses go to onBackPressedCallback, which reads isCardSelectionRequired and either shows a
 * dialog or pops the back stack.
 */
package com.galrilix.order.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.order.adapter.PaymentController
import com.galrilix.setting.creditcard.setcard.SetCardFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.User
import com.galrilix.util.extensions.addBackPressedCallback
import com.galrilix.util.extensions.isCardLimitReached
import com.galrilix.view.adapter.EmptyAdapter
import com.google.android.gms.common.util.CollectionUtils
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class SetPaymentFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>(),
        PaymentController.AddCreditCardCallBack {
    private var mPaymentController: PaymentController? = null
    /**
     * True only when the controller exists, its kind text equals the card title string, it lists
     * more than one payment, and no card in the user's card list is selected, with an empty list
     * counting as none selected. Example: card kind, two payments, and cards A and B both with
     * cardSelect false gives true; if B is selected it gives false.
     */
    private val isCardSelectionRequired: Boolean
        get() {
            if (mPaymentController != null) {
                if (mPaymentController!!.mPaymentKindText != getString(R.string.store_order_payment_type_title_card)) {
                    return false
                }
                val mPaymentListSize = mPaymentController!!.mAlPayment.size
                if (mPaymentListSize <= 1) {
                    return false
                }
                val creditCardList = User.getInstance().cardList
                if (CollectionUtils.isEmpty(creditCardList)) {
                    return true
                } else {
                    var isPick = false
                    for (card in creditCardList) {
                        if (card.cardSelect) {
                            isPick = true
                            break
                        }
                    }
                    return !isPick
                }
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A fragment that the system recreates skips newInstance, so its controller comes from the
        // arguments.
        if (mPaymentController == null) {
            // A missing payments list falls back to an empty list and a missing kind falls back to
            // an empty string, so a controller is still created.
            arguments?.let { setupPaymentController(it.getStringArrayList(ARG_PAYMENTS) ?: arrayListOf(), it.getString(ARG_PAYMENT_KIND, "")) }
        }
    }

    /**
     * Binding lets the controller call onAddCreditCardClick. newInstance calls this right after
     * setting the arguments, which is why onCreate only builds a controller when the field is
     * still null.
     */
    fun setupPaymentController(alPayment: ArrayList<String>, paymentKindText: String) {
        mPaymentController = PaymentController(alPayment, paymentKindText)
        mPaymentController?.bindFragmentWithCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_set_payment, container, false)
    }

    override fun onDestroyView() {
        // Swapping in an EmptyAdapter detaches the controller's adapter, which outlives this view
        // because the controller is a fragment field.
        requireView().findViewById<RecyclerView>(R.id.rv_payment)?.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBarToolbar = requireView().findViewById<Toolbar>(R.id.actionbar)
        if (actionBarToolbar != null) {
            actionBarToolbar.title = ""
            actionBarToolbar.setNavigationIcon(R.drawable.back_arrow)
            // The cast throws if the host is not an AppCompatActivity.
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(actionBarToolbar)
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_payment)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // A null controller only logs here; the adapter is then set to null and the list stays
            // empty.
            if (mPaymentController == null) {
                KLog.i("SetPaymentFragment", "mPaymentController == null")
            }
            recyclerView.adapter = mPaymentController?.adapter
            mPaymentController?.bindContext(context)
            mPaymentController?.requestModelBuild()
        }
        addBackPressedCallback(onBackPressedCallback)
    }

    override fun onAddCreditCardClick() {
        // The limit check comes first, so a full card list never reaches SetCardFragment.
        if (isCardLimitReached()) {
            AlertDialogFactory.createConfirmDialog(activity, "", getString(R.string.card_max_error)).show()
        } else {
            fragmentNavigation.replaceFragment(SetCardFragment.newInstance())
        }
    }

    /**
     * This callback is enabled from creation, so it takes over every back press while registered.
     * When no activity is attached, the press is ignored.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val act = activity ?: return
            if (isCardSelectionRequired) {
                AlertDialogFactory.createConfirmDialog(
                    act,
                    "",
                    act.getString(R.string.plz_choose_credit)
                ).show()
            } else {
                fragmentNavigation.popBackStack()
            }
        }
    }

    companion object {
        private const val ARG_PAYMENTS = "payments"
        private const val ARG_PAYMENT_KIND = "payment_kind"

        fun newInstance(alPayment: ArrayList<String>, paymentKindText: String): SetPaymentFragment {
            val fragment = SetPaymentFragment()
            fragment.arguments = Bundle().apply {
                putStringArrayList(ARG_PAYMENTS, alPayment)
                putString(ARG_PAYMENT_KIND, paymentKindText)
            }
            fragment.setupPaymentController(alPayment, paymentKindText)
            return fragment
        }
    }
}
