package com.galrilix.ui.specialPosition.countDown

import android.text.Spanned
import com.galrilix.view.epoxy.countdown.CountdownViewInfo

/**
 * The special-position countdown text (HTML already turned into a Spanned) for one tick.
 */
data class SpecialPositionCountdownViewInfo(
    val countdownText: Spanned
) : CountdownViewInfo
