/*
 * Declares one call that yields a GoTour web token as a Flowable.
 */
package com.galrilix.interactor

import com.galrilix.model.CoBrandingWebTokenData
import io.reactivex.Flowable

interface GoTourInteractor {
    fun getGoTourWebToken(): Flowable<CoBrandingWebTokenData.GoTourWebTokenData>
}
