/*
 * Declares the Retrofit endpoints under the goventory path, each returning an RxJava Single that
 * emits one response or an error.
 */
package com.bridabex.subtemp.services.common

import com.google.gson.JsonObject
import com.bridabex.subtemp.services.common.StoresResponse.StoresResponse
import com.bridabex.subtemp.services.common.requestbody.AuthenticateBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface CommonService {
    /**
     * The store list comes back as a raw JsonObject, so callers must pick out fields themselves.
     */
    @GET("goventory/stores")
    fun listStores(): Single<JsonObject>

    /**
     * Posts the AuthenticateBody and parses the reply as StoresResponse.
     */
    @POST("goventory/signin")
    fun signIn(@Body body: AuthenticateBody): Single<StoresResponse>

    /**
     * The tenantId argument is substituted into the path segment.
     */
    @GET("goventory/tenants/{tenantId}")
    fun getTenantInfo(@Path("tenantId") tenantId: String): Single<TenantInfo>

    /**
     * The app argument is sent as the query parameter app.
     */
    @GET("goventory/tenants")
    fun listTenants(@Query("app") app: String): Single<Tenants>
}
