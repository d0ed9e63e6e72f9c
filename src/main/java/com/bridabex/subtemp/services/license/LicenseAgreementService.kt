/*
 * Retrofit call that fetches license agreement info, returning its URL and version as a Single.
 */
package com.bridabex.subtemp.services.license

import retrofit2.http.GET
import retrofit2.http.Header

import io.reactivex.Single

interface LicenseAgreementService {
    /**
     * The token travels in a header named BasicAuthentication.
     */
    @GET("SubwayService/Subventory/LicenseAgreement")
    fun getLicenseAgreement(
        @Header("BasicAuthentication") token: String
    ): Single<LicenseAgreementInfo>
}
