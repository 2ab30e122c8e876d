/*
 * Scans barcodes with a ZXing scanner view that is added to the caller's container. initScan must
 * run first; until then the camera and flash calls do nothing, because scannerView is still null.
 * Each decoded code is pushed to resultSubject, and the preview then resumes for the next code.
 */
package com.galrilix.writreoff.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import com.google.zxing.Result
import com.socks.library.KLog
import io.reactivex.subjects.PublishSubject
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.core.ViewFinderView
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScanInteractorImpl : ScanInteractor, ZXingScannerView.ResultHandler {
    private val tag = ScanInteractorImpl::class.java.simpleName
    private var scannerView: ZXingScannerView? = null
    override val resultSubject: PublishSubject<String> = PublishSubject.create<String>()

    override fun initScan(viewGroup: ViewGroup?) {
        // The container must not be null; a null container throws here.
        object : ZXingScannerView(viewGroup!!.context) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return MyViewFinder(context)
            }

            // The whole preview is the scanning area
            @Synchronized
            override fun getFramingRectInPreview(width: Int, height: Int): Rect? = Rect(0, 0, width, height)
        }.apply {
            scannerView = this
            // Decoded results come back to handleResult below.
            setResultHandler(this@ScanInteractorImpl)
            viewGroup.addView(this)
        }
    }

    override fun handleResult(result: Result) {
        KLog.d(tag, "handleResult:" + result.text)
        // PublishSubject delivers only to subscribers present at the moment of emission, so text
        // decoded before anyone subscribes is not replayed.
        resultSubject.onNext(result.text)
        // Resuming the preview lets scanning continue after each hit.
        scannerView!!.resumeCameraPreview(this)
    }

    override fun startScanning() {
        scannerView?.startCamera()
    }

    override fun stopScanning() {
        scannerView?.stopCamera()
    }

    override fun flashOn() {
        scannerView?.setFlash(true)
    }

    override fun flashOff() {
        scannerView?.setFlash(false)
    }

    // Draws nothing over the camera preview
    private inner class MyViewFinder(context: Context) : ViewFinderView(context) {

        override fun onDraw(canvas: Canvas) {
        }
    }
}
