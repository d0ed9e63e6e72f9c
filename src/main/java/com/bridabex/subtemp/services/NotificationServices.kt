/*
 * Retrofit API for a store's notification setup, with every path keyed by the store key. It reads
 * and saves the POS notification configuration, registers a phone number and verifies it by id,
 * and lists, deletes and saves notification rules. Calls return RxJava Singles carrying parsed
 * response bodies. The exception is saving the POS configuration, which completes without a body.
 */
package com.bridabex.subtemp.services

import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.POSNotificationsSettings
import com.bridabex.subtemp.settings.notifications.model.requestbody.RegisterPhoneBody
import com.bridabex.subtemp.settings.notifications.model.requestbody.VerifyPhoneBody
import com.bridabex.subtemp.settings.notifications.model.responsebody.AddUpdateNotificationRuleResponse
import com.bridabex.subtemp.settings.notifications.model.responsebody.DeleteNotificationRuleResponse
import com.bridabex.subtemp.settings.notifications.model.responsebody.NotificationRulesResult
import com.bridabex.subtemp.settings.notifications.model.responsebody.RegisterAndActivatePhoneResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationServices {
    @GET("gotemp/stores/{storeKey}/notifications/posconfiguration")
    fun getPosConfiguration(@Path("storeKey") storeKey: String): Single<POSNotificationsSettings>

    /**
     * POSTs to the same path as the read above, sending the full settings object as the body.
     */
    @POST("gotemp/stores/{storeKey}/notifications/posconfiguration")
    fun savePosConfiguration(
        @Path(encoded = false, value = "storeKey") storeKey: String,
        @Body body: POSNotificationsSettings
    ): Completable

    @POST("gotemp/stores/{storeKey}/phoneNumberRegistration")
    fun registerPhoneNumber(
        @Path(encoded = false, value = "storeKey") storeKey: String,
        @Body body: RegisterPhoneBody
    ): Single<RegisterAndActivatePhoneResult>

    /**
     * The id fills the final path segment; because encoded is false, Retrofit URL-encodes both
     * path values.
     */
    @PUT("gotemp/stores/{storeKey}/phoneNumbersActivation/{id}")
    fun verifyPhoneNumber(@Path(encoded = false, value = "storeKey") storeKey: String,
                          @Path(encoded = false, value = "id") id: String,
                          @Body body: VerifyPhoneBody
    ): Single<RegisterAndActivatePhoneResult>

    /**
     * Rules are read from a v2 path, saved through a v1 path and deleted through an unversioned
     * path, so changing one endpoint's version does not move the others.
     */
    @GET("gotemp/v2/stores/{storeKey}/notifications/rules")
    fun getNotificationRules(
        @Path(encoded = false, value = "storeKey") storeKey: String,
    ): Single<NotificationRulesResult>

    @DELETE("gotemp/stores/{storeKey}/notifications/rules/{id}")
    fun deleteNotificationRule(@Path(encoded = false, value = "storeKey") storeKey: String,
                          @Path(encoded = false, value = "id") id: String): Single<DeleteNotificationRuleResponse>


    @POST("gotemp/v1/stores/{storeKey}/notifications/rule")
    fun saveNotification(
        @Path(encoded = false, value = "storeKey") storeKey: String,
        @Body notificationRule: NotificationRule
    ): Single<AddUpdateNotificationRuleResponse>
}
