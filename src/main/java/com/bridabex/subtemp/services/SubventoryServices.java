/*
 * Declares the Subventory endpoints for billing, access-code resets, store settings and license
 * approval, each returning an unexecuted Call<ResponseBody>. Each @QueryMap entry becomes a query
 * parameter, so a map passed through RetrofitHelper.addDefaultParams can carry debug=true.
 */
package com.bridabex.subtemp.services;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface object for Subventory API.
 */

public interface SubventoryServices {

    /**
     * Auth here goes in a header named token instead of BasicAuthentication.
     */
    @GET("Store/{storeKey}/billing")
    Call<ResponseBody> getBillingInfo(@Header("token") String basicAuthentication, @Path("storeKey") String storeKey, @QueryMap Map<String, Object> requestParams);

    /**
     * The absolute path resolves at the host root, so the base URL path is ignored.
     */
    @GET("/billing.php")
    Call<ResponseBody> getBillingInfoDebug();

    /**
     * The store number and the current access code both travel in the path, URL-encoded by
     * Retrofit.
     */
    @GET("Subventory/{storeNumber}/{currentAccessCode}/ResetAccessCode")
    Call<ResponseBody> resetAccessCode(@Path("storeNumber") String storeNumber, @Path("currentAccessCode") String currentAccessCode, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> params);

    @GET("Subventory/{masterAccessCode}/ResetMasterAccessCode")
    Call<ResponseBody> resetMasterAccessCode(@Path("masterAccessCode") String masterAccessCode, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> params);

    @GET("Subventory/Store/{storeNumber}/Settings")
    Call<ResponseBody> updateStoreSettings(@Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @QueryMap Map<String, Object> queryParams);

    /**
     * bodyParams is written as a JSON object by the client's Gson converter.
     */
    @POST("Subventory/Store/{storeNumber}/Settings/Update")
    Call<ResponseBody> updateAccessRightsForStore(@Path("storeNumber") String storeNumber, @Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyParams);

    @POST("Subventory/LicenseAgreement")
    Call<ResponseBody> userApprovedLicenseAgreement(@Header("BasicAuthentication") String basicAuthentication, @Body Map<String, Object> bodyParams);

}
