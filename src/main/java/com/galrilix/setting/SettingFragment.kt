/*
 * Implements the settings screen's view side, with the presenter attached by newInstance.
 * onViewCreated sets up the toolbar, seeds the toggles from stored preferences and attaches
 * listeners to every row and toggle. It calls presenter.subscribe() only after all of that. User
 * actions go through companion extension functions to the presenter, and the presenter drives the
 * screen back through the setX and showX methods. The loading dialog is cached in a field and
 * dismissed when the view is destroyed.
 */
package com.galrilix.setting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.SharedPreferencesInteractor
import com.galrilix.push.NotificationPreference
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.orDefault
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class SettingFragment : BaseFragment<SettingContract.View, SettingContract.Presenter>(), SettingContract.View {

    /**
     * Built lazily on the first showLoadingDialog and reused after that. onDestroyView dismisses
     * it so it does not outlive the view.
     */
    private var loadingDialog: Dialog? = null

    /**
     * One listener is shared by every clickable row. The presenter tells the rows apart by view
     * id.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { onItemClick(it) }

    /**
     * Created on first use, which is the screenshot toggle setup in onViewCreated.
     */
    private val mSharedPreferencesInteractor by lazy {
        SharedPreferencesInteractor()
    }

    override fun setDeletionAccountVisibility(visibility: Int) {
        // The row and its border are hidden or shown together. With no view, before creation or
        // after destruction, the call does nothing.
        view?.findViewById<TextView>(R.id.tv_setting_deletion_account)?.visibility = visibility
        view?.findViewById<View>(R.id.deletion_border)?.visibility = visibility
    }

    override fun showDeletionAccountDialog(msg: String) {
        KLog.d(TAG, "showDeletionAccountDialog: $msg")
        // Has an empty title. handleDeletionConfirm receives the pressed button and routes it.
        AlertDialogFactory.createTwoButtonDialog(activity, "", msg,
                getString(R.string.btn_confirm), getString(R.string.btn_cancel),
                DialogInterface.OnClickListener { dialog, which -> handleDeletionConfirm(dialog, which) }).show()
    }

    override fun dismissLoadingDialog() {
        KLog.d(TAG, "dismissLoadingDialog")
        loadingDialog?.dismiss()
    }

    override fun showLoadingDialog() {
        KLog.d(TAG, "showLoadingDialog")
        // Nothing is shown while the fragment is detached from an activity.
        if (activity != null) {
            if(loadingDialog == null) {
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
            }
            loadingDialog?.show()
        }
    }

    override fun showLogoutDialog() {
        // Does nothing without an activity. OK forwards to the presenter and Cancel only
        // dismisses.
        activity?.let { fragmentActivity ->
            AlertDialogFactory.newDialogBuilder(fragmentActivity).apply {
                setMessage(fragmentActivity.getString(R.string.logout_confirm_message))
                setPositiveButton(fragmentActivity.getString(R.string.btn_ok)) { dialogInterface, which ->
                    this@SettingFragment.onLogoutConfirm(dialogInterface, which)
                }
                setNegativeButton(fragmentActivity.getString(R.string.btn_cancel)) { dialog, which ->
                    onLogoutCancel(dialog, which)
                }
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the dialog is not left showing over a
        // destroyed view.
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.actionbar)?.apply {
            setTitle("")
            setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(this)
        }

        view.findViewById<ToggleButton>(R.id.tb_setting_events)?.apply {
            // The initial state is set before the listener is attached, so seeding does not notify
            // the presenter.
            isChecked = NotificationPreference.isPushEnabled(this@SettingFragment.activity)
            setOnCheckedChangeListener { buttonView, isChecked ->
                this@SettingFragment.onEventsToggled(buttonView, isChecked)
            }
        }

        view.findViewById<ToggleButton>(R.id.tb_setting_message)?.apply {
            isChecked = NotificationPreference.isPersonalPushEnabled(this@SettingFragment.activity)
            setOnCheckedChangeListener { buttonView, isChecked ->
                this@SettingFragment.onMessageToggled(buttonView, isChecked)
            }
        }

        // When checked, the secure flag is cleared so screenshots are allowed. When unchecked, the
        // flag is set. The new choice is then saved to shared preferences. A null stored value
        // falls back to orDefault().
        view.findViewById<ToggleButton>(R.id.tbSettingScreenShot).apply {
           isChecked = this@SettingFragment.mSharedPreferencesInteractor.isAgreeScreenShot(context).orDefault()
            setOnCheckedChangeListener { _, checked ->
                checked.also {
                    if (it)
                        DeviceUtil.clearSecureFlag(this@SettingFragment.activity)
                    else
                        DeviceUtil.setSecureFlag(this@SettingFragment.activity)
                }.also { isAgreeScreenShot ->
                    this@SettingFragment.mSharedPreferencesInteractor.setAgreeScreenShot(context, isAgreeScreenShot)
                }
            }
        }

        // Every row below uses the shared clickListener.
        view.findViewById<TextView>(R.id.tv_setting_my_account)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_setting_card_info)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_setting_delivery_info)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_setting_service)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_setting_privacy_policy)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_setting_version)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_setting_deletion_account)?.setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.tv_logout)?.setOnClickListener(clickListener)

        // Runs last so that the presenter's first callbacks find views and listeners ready. From
        // here on, setEventsChecked or setMessageChecked with a changed value fires the toggle
        // listeners and calls back into the presenter.
        presenter?.subscribe()
    }

    override fun showWarningDialog(msg: String, onClickListener: DialogInterface.OnClickListener, cancelable: Boolean) {
        KLog.d(TAG, "showWarningDialog: $msg")
        AlertDialogFactory.createConfirmDialogWithListener(activity, "", msg, onClickListener).apply {
            // Decides whether back or an outside touch may dismiss the dialog without pressing its
            // button.
            setCancelable(cancelable)
            show()
        }
    }

    override fun setEventsChecked(checked: Boolean) {
        view?.findViewById<ToggleButton>(R.id.tb_setting_events)?.apply {
            // Setting a different value fires the change listener added in onViewCreated.
            isChecked = checked
        }
    }

    override fun setMessageChecked(checked: Boolean) {
        view?.findViewById<ToggleButton>(R.id.tb_setting_message)?.apply {
            isChecked = checked
        }
    }

    override fun setApkVersion(name: String) {
        view?.findViewById<TextView>(R.id.tv_setting_apk_version)?.apply {
            text = name
        }
    }

    override fun navigateTo(fragment: Fragment) {
        // Does nothing when fragmentNavigation is null.
        fragmentNavigation?.replaceFragment(fragment)
    }

    override fun setLogoutGroupVisibility(visibility: Int) {
        // A ConstraintLayout Group applies this visibility to all of its referenced views at once.
        view?.findViewById<Group>(R.id.logout_group)?.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    companion object {

        private const val TAG = "SettingFragment"

        /**
         * Use this factory: a fragment built with the plain constructor has no presenter, and
         * every presenter?. call becomes a no-op.
         */
        fun newInstance(): SettingFragment {
            val fragment = SettingFragment()
            fragment.setPresenter(SettingPresenter())
            return fragment
        }

        /**
         * These extension functions read the presenter of the receiving fragment while keeping the
         * handlers out of the class body.
         */
        private fun SettingFragment.onItemClick(view: View) {
            presenter?.onItemClicked(view.id)
        }

        private fun SettingFragment.onEventsToggled(buttonView: CompoundButton, isChecked: Boolean) {
            presenter?.onEventsToggled(isChecked)
        }

        private fun SettingFragment.onMessageToggled(buttonView: CompoundButton, isChecked: Boolean) {
            presenter?.onMessageToggled(isChecked)
        }

        private fun SettingFragment.onLogoutConfirm(dialogInterface: DialogInterface, which: Int) {
            presenter?.onLogoutConfirmed()
        }

        /**
         * Not an extension, because it only closes the dialog and needs no fragment.
         */
        private fun onLogoutCancel(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun SettingFragment.handleDeletionConfirm(dialog: DialogInterface, which: Int) {
            // Any button other than positive or negative is ignored.
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> presenter?.onDeletionConfirmed()
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }

    }

}
