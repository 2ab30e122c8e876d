/*
 * Lets the user choose between two charity receipt options. It is a vertical LinearLayout stacking
 * a header with the two options, a paper-receipt section and an electronic-receipt section, each
 * inflated lazily. setupView must run first: it attaches the three views, fills city and address
 * from the presenter, and shows the electronic section by default. Tapping an option switches
 * which section is visible, moves the tick and reports the choice to the presenter. The city
 * picker and address dialog write their results to both the screen and the presenter, so the
 * presenter holds the state the view restores from.
 */
package com.galrilix.order.receipt

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.visible
import com.socks.library.KLog
import com.mirevex.galrilix2.R

@SuppressLint("ViewConstructor")
class CharityReceiptView constructor(parentView: ViewGroup, private val presenter: ReceiptContract.OrderReceiptPresenter) : LinearLayout(parentView.context) {

    private val tag = CharityReceiptView::class.java.simpleName

    private val context: Context = parentView.context

    /**
     * Inflated without a parent, so each layout's root layout attributes are not applied. addView
     * later gives these views this LinearLayout's default params.
     */
    private val contentViewLazy = lazy { inflate(context, R.layout.fragment_receipt_charity, null) }

    private val paperReceiptViewLazy = lazy { inflate(context, R.layout.fragment_order_receipt_charity_paper, null) }

    private val electronicReceiptViewLazy = lazy { inflate(context, R.layout.fragment_order_receipt_charity_electronic, null) }

    /**
     * The two branches mirror each other: the tapped option gets the tick drawable on its right
     * and the other option's drawables are cleared, so only one shows a tick. Clicks from any
     * other id are ignored.
     */
    private val paymentTypeClickListener = View.OnClickListener { view: View ->
        when (view.id) {
            R.id.tv_receipt_no_send -> {
                KLog.d(tag, "tv_receipt_no_send")
                getPaperReceiptView().gone()
                getElectronicReceiptView().visible()
                // For this option the presenter receives donate amount 0 and receipt type 4; the
                // other option sends 1 and 5.
                presenter.setDonateAmount(0)
                presenter.selectReceiptType(4)

                getContentView().findViewById<TextView>(R.id.tv_receipt_no_send).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.order_confirm_tick), null)
                getContentView().findViewById<TextView>(R.id.tv_receipt_yes_send).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            R.id.tv_receipt_yes_send -> {
                KLog.d(tag, "tv_receipt_yes_send")
                getPaperReceiptView().visible()
                getElectronicReceiptView().gone()
                presenter.setDonateAmount(1)
                presenter.selectReceiptType(5)

                getContentView().findViewById<TextView>(R.id.tv_receipt_yes_send).setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.order_confirm_tick), null)
                getContentView().findViewById<TextView>(R.id.tv_receipt_no_send).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    /**
     * Dialog click listener:
     * city picked
     */
    @SuppressLint("SetTextI18n")
    private val cityDialogListener = AlertDialogFactory.CityAlertDialogClickListener { city, region, district ->
        KLog.d(tag, "onCityClickListener:$city, $region, $district")
        // Region and district are joined with no space between them; city A, region B and district
        // C show as "A BC".
        getPaperReceiptView().findViewById<TextView?>(R.id.tv_order_receipt_city)?.text = "$city $region$district"
        presenter.setCityData(city, region, district)
    }

    /**
     * Dialog click listener:
     * Specific address picked
     */
    private val addressDialogListener = AlertDialogFactory.OnEditAlertDialogClickListener {
        KLog.d(tag, "OnAddressAlertDialogClickListener:$it")
        // Empty input is ignored, so this dialog never clears an address already shown. Non-empty
        // text is handed to presenter.onTitleInput.
        if (it.isNotEmpty()) {
            getPaperReceiptView().findViewById<TextView?>(R.id.et_order_receipt_address)?.text = it
            presenter.onTitleInput(it)
        }
    }

    init {
        // Vertical, so the header and both sections stack in the order setupView adds them.
        orientation = VERTICAL
    }

    /**
     * Fill in the stored city and address and set up their click events
     *
     */
    private fun bindClickListeners() {
        // The lookups allow null, so a layout without these ids is skipped without error. Stored
        // values are applied only when non-empty; otherwise the layout's own text stays.
        getPaperReceiptView().run {
            if (presenter.getCityName().isNotEmpty()) {
                findViewById<TextView?>(R.id.tv_order_receipt_city)?.text = presenter.getCityName()
            }

            findViewById<TextView?>(R.id.tv_order_receipt_city)?.setOnClickListener { onCityClick(it) }

            if (presenter.getAddress().isNotEmpty()) {
                findViewById<TextView?>(R.id.et_order_receipt_address)?.text = presenter.getAddress()
            }

            findViewById<TextView?>(R.id.et_order_receipt_address)?.setOnClickListener { onAddressClick(it) }
        }
    }

    private fun onCityClick(view: View) {
        AlertDialogFactory.createCityPickerDialog(view.context, cityDialogListener).show()
    }

    private fun onAddressClick(view: View) {
        // The dialog is prefilled with the presenter's stored address, so editing starts from the
        // last accepted value.
        AlertDialogFactory.createEditDialogWithText(view.context, view.context.getString(R.string.plz_input_address), "", presenter.getAddress(), addressDialogListener, 35, 0).show()
    }

    fun setupView() {
        // Call this only once. A second call would add views that already have this parent, which
        // ViewGroup rejects with an exception.
        addView(contentViewLazy.value)
        addView(paperReceiptViewLazy.value)
        addView(electronicReceiptViewLazy.value)

        bindClickListeners()

        // Show the electronic receipt by default
        getElectronicReceiptView().visible()
        getPaperReceiptView().gone()

        // Add click listener
        getContentView().findViewById<TextView>(R.id.tv_receipt_no_send).setOnClickListener(paymentTypeClickListener)
        getContentView().findViewById<TextView>(R.id.tv_receipt_yes_send).setOnClickListener(paymentTypeClickListener)

        // Restore the paper receipt selection
        if (presenter.getReceiptType() == 1) paymentTypeClickListener.onClick(getContentView().findViewById<TextView>(R.id.tv_receipt_yes_send))
    }

    /**
     * Get electronic receipt views
     * @return view
     */
    fun getElectronicReceiptView(): View = electronicReceiptViewLazy.value

    /**
     * Get paper receipt views
     * @return view
     */
    fun getPaperReceiptView(): View = paperReceiptViewLazy.value

    /**
     * Like the other getters, this inflates the view on first access. Called before setupView, it
     * returns a view that is not yet added to this layout.
     */
    fun getContentView(): View = contentViewLazy.value

}
