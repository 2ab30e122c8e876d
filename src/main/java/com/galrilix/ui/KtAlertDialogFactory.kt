/*
 * Builds the app's themed AlertDialogs for tips, app updates, confirmations and location prompts,
 * and runs the location permission flow. The tips, update and confirm builders all start from
 * createCornerAlertDialog, so they share the corner theme, while the two location helpers build on
 * AlertDialogFactory.WarningAlertDialog. requestLocationPermission returns a ReplaySubject at once
 * and feeds it later from dialog buttons and RxPermissions results through the two private
 * handlers. A caller that subscribes after a value was pushed still receives it.
 */
package com.galrilix.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galrilix.util.IntentUtils
import com.galrilix.util.PermissionUtil
import com.galrilix.util.extensions.applyText
import com.galrilix.util.extensions.hide
import com.socks.library.KLog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.DialogTipsBinding
import rx.subjects.ReplaySubject

object KtAlertDialogFactory {
    fun createCornerAlertDialog(context: Context): AlertDialog.Builder {
        return AlertDialog.Builder(context, R.style.CornerAlertDialogTheme)
    }

    /**
     * The dialog is created before its view is inflated so the click lambdas can capture and
     * dismiss it; the view is attached afterwards with setView.
     */
    fun createTipsDialog(
            context: Context,
            title: String = "",
            message: String = "",
            canClose: Boolean = false,
            buttonText: String? = null,
            onClick: (() -> Unit)? = null
    ): AlertDialog {
        val builder = createCornerAlertDialog(context)
        val dialog = builder.create()

        val binding = DialogTipsBinding.inflate(LayoutInflater.from(context))
        binding.tvDialogTitle.applyText(title)
        binding.tvMessage.applyText(message)
        // With no button text the confirm button is hidden, so only the close area can dismiss the
        // dialog, and canClose and onClick then have no effect.
        if (buttonText.isNullOrBlank()) {
            binding.btnConfirm.hide()
        } else {
            binding.btnConfirm.text = buttonText
            binding.btnConfirm.isEnabled = canClose
            binding.btnConfirm.setOnClickListener {
                // The callback runs before the dismiss, so it sees the dialog still open.
                onClick?.invoke()
                dialog.dismiss()
            }
        }
        binding.llClose.setOnClickListener { dialog.dismiss() }
        dialog.setView(binding.root)
        return dialog
    }

    /**
     * Emits the coarse location grant read back from the activity after RxPermissions answers, so
     * the subject gets the current state of that one permission.
     */
    private fun handleStoreMapPermission(activity: Activity,
                                         stat: ReplaySubject<Boolean>,
                                         isGranted: Boolean) {
        KLog.i("showStoreMapPermissionDialog",
               PermissionUtil.hasCoarseLocationPermission(activity))
        stat.onNext(PermissionUtil.hasCoarseLocationPermission(activity))
    }

    /**
     * A failed request becomes a false value on the subject, so subscribers see a denial rather
     * than an error.
     */
    private fun handleStoreMapPermissionError(stat: ReplaySubject<Boolean>,
                                              error: Throwable) {
        KLog.i("showStoreMapPermissionDialog", error.message)
        stat.onNext(false)
    }

    fun createUpdateLinkDialog(context: Context,
                               message: String,
                               url: String
                               ): AlertDialog {
        val builder: AlertDialog.Builder = createCornerAlertDialog(context)
        // Not cancelable, so back or an outside tap does not close it; one of the two buttons must
        // be pressed.
        builder.setCancelable(false)
        builder.setTitle(context.getString(R.string.update_apk_title))
        builder.setMessage(message)
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> IntentUtils.openUrl(context,
                                                                       url)
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                }
            }
        }
        builder.setPositiveButton(R.string.update_apk_now,
                  listener)
        builder.setNegativeButton(R.string.update_not_now,
                  listener)
        return builder.create()
    }

    interface AppUpdateListener {
        fun onUpdateLater()
        fun onUpdateNow()
    }

    fun createUpdateDialog(
            context: Context,
            message: String,
            isForceUpdate: Boolean,
            listener: AppUpdateListener?
    ): AlertDialog {
        val builder: AlertDialog.Builder = createCornerAlertDialog(context)
        // A forced update cannot be dismissed with back or an outside tap; an optional one can.
        builder.setCancelable(!isForceUpdate)
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        // The positive button, labelled with the confirm string, reports onUpdateLater; the store
        // link sits on the negative button.
        builder.setPositiveButton(context.getString(R.string.btn_confirm)
        ) { dialogInterface: DialogInterface, _: Int ->
            listener?.onUpdateLater()
            dialogInterface.dismiss()
        }
        builder.setNegativeButton(context.getString(R.string.update_apk_now)
        ) { dialogInterface: DialogInterface, _: Int ->
            IntentUtils.openUrl(context, "market://details?id=${context.packageName}")
            listener?.onUpdateNow()
            dialogInterface.dismiss()
        }
        return builder.create()
    }

    fun createConfirmDialog(
            context: Context,
            title: String = "",
            msg: String,
            positiveText: String,
            negativeText: String,
            onPositive:()->Unit,
            onNegative:()->Unit
    ): AlertDialog {
        val adb: AlertDialog.Builder = createCornerAlertDialog(context)
        adb.setTitle(title)
        adb.setMessage(msg)
        // Not cancelable, so the dialog closes only through its buttons, and each button runs its
        // callback before dismissing.
        adb.setCancelable(false)
        adb.setPositiveButton(
            positiveText,
            DialogInterface.OnClickListener { dialog, whichButton ->
                onPositive()
                dialog.dismiss()
            }
        )

        adb.setNegativeButton(
            negativeText,
            DialogInterface.OnClickListener { dialog, whichButton ->
                onNegative()
                dialog.dismiss()
            }
        )
        return adb.create()
    }

    /**
     * The positive button runs ret first, then opens the system location source settings screen;
     * the negative button only dismisses.
     */
    fun createLocationServiceDialog(activity: Activity, ret: (() -> Unit)? = null): AlertDialog {
        return AlertDialogFactory.WarningAlertDialog(
            activity,
            "",
            activity.getString(R.string.cant_get_location_service),
            activity.getString(R.string.go_setting),
            activity.getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        ret?.invoke()
                        activity.startActivity(Intent(ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                }
            }
        )
    }

    /**
     * Returns a ReplaySubject right away. Values arrive later from the dialog buttons or the
     * permission request, and the replay lets a late subscriber still get them.
     */
    fun requestLocationPermission(activity: Activity): ReplaySubject<Boolean> {
        val stat = ReplaySubject.create<Boolean>()
        val fineLocationPermissionStatus =
                PermissionUtil.getPermissionStatus(activity,
                                                   Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermissionStatus =
                PermissionUtil.getPermissionStatus(activity,
                                                   Manifest.permission.ACCESS_COARSE_LOCATION)
        KLog.i("showLocationPermissionDialog",
               "fine: $fineLocationPermissionStatus, coarse: $coarseLocationPermissionStatus")
        // With both permissions held, true is pushed and no dialog is shown.
        if (PermissionUtil.hasFineLocationPermission(activity) &&
            PermissionUtil.hasCoarseLocationPermission(activity)) {
            stat.onNext(true)
            return stat
        }
        val infoSet: Pair<Int, Int>
        // The coarse permission is checked first: a coarse status of 0 or -1 picks the coarse
        // texts even when fine is also 0 or -1. If neither status is 0 or -1, false is pushed
        // without a dialog.
        if (coarseLocationPermissionStatus == 0 ||
            coarseLocationPermissionStatus == -1) {
            infoSet = Pair(
                R.string.plz_allow_coarse_location_permission_title,
                R.string.plz_allow_coarse_location_permission_msg)
        } else if (fineLocationPermissionStatus == 0 ||
                   fineLocationPermissionStatus == -1) {
            infoSet = Pair(
                R.string.plz_allow_fine_location_permission_title,
                R.string.plz_allow_fine_location_permission_msg)
        } else {
            stat.onNext(false)
            return stat
        }
        val dialog = AlertDialogFactory.WarningAlertDialog(
            activity,
            activity.getString(infoSet.first),
            activity.getString(infoSet.second),
            activity.getString(R.string.go_setting),
            activity.getString(R.string.cancel
            ),
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // A status of -1 for either permission sends the user to the app settings
                        // and pushes false at once. For example, coarse 0 and fine -1 goes to
                        // settings, while both 0 requests both permissions through RxPermissions.
                        if (coarseLocationPermissionStatus == -1 ||
                            fineLocationPermissionStatus == -1) {
                            PermissionUtil.openAppSettings(activity)
                            stat.onNext(false)
                        } else {
                            RxPermissions(activity)
                                    .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                       Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .subscribe({ isGranted ->
                                                   handleStoreMapPermission(
                                                           activity,
                                                           stat,
                                                           isGranted)
                                               },
                                               { error ->

                                                   handleStoreMapPermissionError(
                                                           stat,
                                                           error)
                                               })
                        }
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        // Cancel still reports the current coarse permission, so a user who holds
                        // coarse but not fine gets true.
                        stat.onNext(PermissionUtil.hasCoarseLocationPermission(activity))
                        dialog.dismiss()
                    }
                }
            })
        // Not cancelable, so back cannot close it, and a value is pushed only through one of the
        // buttons.
        dialog.setCancelable(false)
        dialog.show()
        return stat
    }
}
