/*
 * Defines the camera-scan screen's contract: the presenter controls scanning and the flashlight,
 * and the view supplies a preview container and can replace itself with another fragment.
 */
package com.galrilix.writreoff

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseContract

interface ScanWriteOffContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun startCamera()

        fun stopCamera()

        fun toggleFlashlight(on: Boolean)
    }

    interface View : BaseContract.View {
        val previewContainer: ViewGroup

        fun showFragment(fragment: Fragment)

        fun clearPreview()
    }
}
