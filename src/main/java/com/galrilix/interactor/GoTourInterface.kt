/*
 * Retrofit interface that sends a GET to a caller-supplied URL and parses the reply into a GoTour
 * web-token bean.
 */
package com.galrilix.interactor

import com.galrilix.model.CoBrandingWebTokenData
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Url

interface GoTourInterface {
    @GET
    fun getGoTourWebToken(@Url url: String) : Flowable<CoBrandingWebTokenData.GoTourWebTokenData>
}
