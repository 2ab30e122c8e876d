/*
 * Links the scanner to the purchase write-off. Scanned strings arrive from the scan interactor; a
 * "gid" query parameter is pulled out of each and submitted with the purchase ID. On success the
 * screen is replaced by TicketWriteOffFragment. subscribe must run first: it starts listening for
 * results, checks the camera permission and creates the loading and error dialogs. Before that the
 * dialogs are null and showing them does nothing. The camera starts either in startCamera, when
 * the permission status is already 1, or after the permission is granted in askPermission.
 */
package com.galrilix.writreoff

import android.Manifest
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.ApiResponse
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.PermissionUtil
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.writreoff.scan.ScanInteractor
import com.galrilix.writreoff.scan.ScanInteractorImpl
import com.socks.library.KLog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import java.util.Locale

internal class ScanWriteOffPresenter(private val mProductPurchaseInfo: ProductPurchaseInfo, private val mAlCanUseTicket: List<ProductPurchaseInfo.TicketBean>) : BasePresenter<ScanWriteOffContract.View>(), ScanWriteOffContract.Presenter {
    private val scanInteractor: ScanInteractor = ScanInteractorImpl()
    private val systemInteractor: SystemInteractor = InteractorImpl()
    private var permissionDialog: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    /**
     * Ignored while no view is attached; the interactor does the actual flash switching.
     */
    override fun toggleFlashlight(on: Boolean) {
        if (view != null) {
            if (on) {
                scanInteractor.flashOn()
            } else {
                scanInteractor.flashOff()
            }
        }
    }

    private fun checkCameraPermission() {
        // Skipped while the permission dialog is showing, so repeated subscribes don't stack
        // dialogs.
        if (permissionDialog == null || !permissionDialog!!.isShowing) {
            val beForeStatus = PermissionUtil.getPermissionStatus(view!!.activity, Manifest.permission.CAMERA)
            // Status -1 requests at once; status 0 first shows an explanation dialog whose
            // positive button requests; any other status does nothing here.
            if (beForeStatus == -1) {
                askPermission(beForeStatus)
            } else if (beForeStatus == 0) {
                permissionDialog = AlertDialogFactory.createPermissionDialog(view!!.activity,
                        Manifest.permission.CAMERA, { dialog, which -> askPermission(beForeStatus) }, { dialog, which -> })
                permissionDialog?.show()
            }
        }
    }

    private fun askPermission(beForeStatus: Int) {
        KLog.i(TAG, "askPermission beForeStatus :$beForeStatus")
        val rxPermissions = RxPermissions(view!!.activity)
        // On grant, the preview is reset and scanning started, as in startCamera. On denial, a
        // dialog leading to app settings appears only when the starting status was -1.
        disposables?.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        view?.clearPreview()
                        scanInteractor.initScan(view?.previewContainer)
                        scanInteractor.startScanning()
                    } else if (beForeStatus == -1) {
                        val activity = view?.activity
                        if (activity != null) {
                            AlertDialogFactory.createPermissionDialog(activity,
                                    Manifest.permission.CAMERA,
                                    { dialog, which -> PermissionUtil.openAppSettings(activity) },
                                    { _, _ -> }).show()
                        }
                    }
                })
    }

    private fun observeScanResults() {
        KLog.d(TAG, "scanResultHandler")
        // Errors on the result stream are only logged.
        disposables.add(scanInteractor.resultSubject
                .subscribe(
                        Consumer { scanResultHandler(it) },
                        Consumer { KLog.e(TAG, it) }
                ))
    }

    private fun scanResultHandler(result: String) {
        KLog.d(TAG, "scanResultHandler:$result")
        processScanResult(result)
    }

    /**
     * Drops empty results and any result that arrives while the loading or error dialog is up, so
     * a code held in front of the camera is submitted only once at a time.
     */
    private fun processScanResult(result: String) {
        KLog.i(TAG, result)
        val v = view ?: return
        val activity = v.activity ?: return
        if (TextUtils.isEmpty(result)) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            return
        }
        if (errorDialog != null && errorDialog!!.isShowing) {
            return
        }
        // The whole string is lowercased first, so the parameter name matches in any case but the
        // value is lowercased too: a result ending in ?GID=AB12 yields gid ab12. A missing
        // parameter becomes "" and leads to the error dialog.
        val gid = Uri.parse(result.lowercase(Locale.ROOT))
                .getQueryParameter("gid") ?: ""
        if (gid.isEmpty()) {
            showErrorDialog(activity.getString(R.string.plz_scan_galrilix_qrcode))
            return
        }
        loadingDialog?.show()
        disposables?.add(systemInteractor.submitFeedback(mProductPurchaseInfo.purchaseID, gid)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribeWith(object : RxSubscriber<ApiResponse?>() {
                    override fun onSuccess(apiResponse: ApiResponse?) {
                        loadingDialog?.dismiss()
                        if (view != null) {
                            // The original, not lowercased, scan result is passed on.
                            view?.showFragment(TicketWriteOffFragment.createWithResult(mProductPurchaseInfo, mAlCanUseTicket, result, true))
                        }
                    }

                    override fun showError(code: Int, msg: String) {
                        KLog.e(TAG, msg)
                        loadingDialog?.dismiss()
                        // The error dialog stays up and blocks further results until it is
                        // dismissed.
                        showErrorDialog(msg)
                    }
                }))
    }

    /**
     * Reuses the single dialog created in subscribe; before subscribe this is a no-op.
     */
    private fun showErrorDialog(message: String) {
        errorDialog?.let {
            it.setMessage(message)
            it.show()
        }
    }

    override fun startCamera() {
        val activity = view?.activity
        // Only status 1 starts the camera here; other statuses depend on the askPermission path.
        if (activity != null && PermissionUtil.getPermissionStatus(activity, Manifest.permission.CAMERA) == 1) {
            view?.clearPreview()
            scanInteractor.initScan(view?.previewContainer)
            scanInteractor.startScanning()
        }
    }

    override fun stopCamera() {
        KLog.d(TAG, "stopCamera")
        scanInteractor.stopScanning()
    }

    override fun subscribe() {
        val activity = view?.activity ?: return
        observeScanResults()
        checkCameraPermission()
        // The dialogs are created after the result stream and the permission check are set up.
        errorDialog = AlertDialogFactory.createConfirmDialog(activity, "", "")
        loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
    }

    override fun unsubscribe() {
        // Scanning stops and the dialogs close before the base cleanup runs.
        scanInteractor.stopScanning()
        permissionDialog?.dismiss()
        loadingDialog?.dismiss()
        errorDialog?.dismiss()
        super.unsubscribe()
    }

    companion object {
        private val TAG = ScanWriteOffPresenter::class.java.simpleName
    }

}
