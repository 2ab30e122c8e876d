/*
 * Barcode scanning contract: set up a host view, control the camera and flash, and receive decoded
 * text through resultSubject.
 */
package com.galrilix.writreoff.scan

import android.view.ViewGroup
import io.reactivex.subjects.PublishSubject

interface ScanInteractor {
    fun initScan(viewGroup: ViewGroup?)

    fun startScanning()

    fun stopScanning()

    fun flashOn()

    fun flashOff()

    val resultSubject: PublishSubject<String>
}
