/*
 * Declares the Retrofit endpoints for store events, firmware, image recognition, notification
 * rules, measurements and POS notification settings. Each method returns an unexecuted
 * Call<ResponseBody>, which RetrofitHelper's request methods then run. Most take a
 * BasicAuthentication header value per call, on top of the headers added by the client's
 * interceptor. The store key or number goes in as a URL-encoded path segment.
 */
package com.bridabex.subtemp.services;

import com.bridabex.subtemp.model.net.GetMeasurementsRequest;
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.InformMeasurementStartedBody;
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.CancelEvent;
import com.bridabex.subtemp.settings.notifications.model.NotificationRule;
import com.bridabex.subtemp.settings.notifications.model.POSNotificationsSettings;
import com.bridabex.subtemp.settings.notifications.model.requestbody.DeleteNotificationRuleBody;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubtempServices {

    /**
     * The body is a plain String, so it needs a client with the scalars converter, as
     * getActionEventsRetrofit provides; a Gson-only client would send it as a quoted JSON string.
     */
    @POST("Store/{storeNumber}/Event")
    Call<ResponseBody> informActionNeeded(@Header("BasicAuthentication") String basicAuthentication, @Path("storeNumber") String storeNumber, @Body String eventParams);

    @POST("Store/{storeNumber}/CancelEvent")
    Call<ResponseBody> cancelEvent(@Header("BasicAuthentication") String basicAuthentication, @Path("storeNumber") String storeNumber, @Body CancelEvent cancelEvent);

    /**
     * The leading ../ climbs one segment above the base URL path, e.g. a base path of /api/v1/
     * resolves to /api/CommonData/SubTemp/FirmwareDeviceVersions/.
     */
    @GET("../CommonData/SubTemp/FirmwareDeviceVersions/{imagePath}")
    Call<ResponseBody> downloadFirmwareImage(@Path("imagePath") String imagePath);

    @GET("BuildVersion/Get")
    Call<ResponseBody> checkAppVersionStatus();

    /**
     * DeviceType and HardwareVersion go out as query parameters, and Retrofit leaves out any that
     * is null.
     */
    @GET("Store/{storeKey}/FirmwareUpgrade")
    Call<ResponseBody> checkFirmwareUpgrade(@Header("BasicAuthentication") String basicAuthentication, @Header("appInstanceId") String appInstanceId, @Path("storeKey") String storeKey, @Query("DeviceType") String deviceType, @Query("HardwareVersion") String hardwareVersion);

    /**
     * A RequestBody is sent as given without a converter, so the caller sets its media type.
     */
    @POST("RecognizeImage/{storeKey}")
    Call<ResponseBody> recognizeImage(@Header("BasicAuthentication") String basicAuthentication, @Path("storeKey") String storeKey, @Body RequestBody requestBody);

    @POST("Store/{storeKey}/NotificationRule")
    Call<ResponseBody> saveNotification(@Header("appInstanceId") String appInstanceId, @Header("BasicAuthentication") String accessToken, @Path("storeKey") String storeKey, @Body NotificationRule notificationRule);

    @POST("Store/{storeKey}/DeleteNotificationRule")
    Call<ResponseBody> deleteNotificationRule(@Header("appInstanceId") String appInstanceId, @Header("BasicAuthentication") String accessToken, @Path("storeKey") String storeKey, @Body DeleteNotificationRuleBody deleteNotificationRuleBody);

    @GET("Store/{storeKey}/NotificationRules")
    Call<ResponseBody> getNotificationRules(@Header("BasicAuthentication") String accessToken, @Path("storeKey") String storeKey);

    @POST("Store/MeasurementHasStarted")
    Call<ResponseBody> informMeasurementStarted(@Header("BasicAuthentication") String accessToken, @Body InformMeasurementStartedBody informMeasurementStartedBody);

    /**
     * Sends GetMeasurementsRequest as a JSON POST body.
     */
    @POST("Store/Measurements")
    Call<ResponseBody> getMeasurements(@Header("BasicAuthentication") String accessToken, @Body GetMeasurementsRequest getMeasurementsRequest);

    /**
     * The leading slash resolves against the host root, dropping any path in the base URL.
     */
    @GET("/CommonData/SubTemp/MeasurementImages/{fileName}")
    @Deprecated
    Call<ResponseBody> getMeasurementImage(@Path("fileName") String fileName);

    @GET("Store/{storeKey}/POSNotificationConfiguration")
    Call<ResponseBody> getPosNotificationSettings(@Header("BasicAuthentication") String accessToken, @Path("storeKey") String storeKey);

    /**
     * Same path as the GET above; POST sends the settings object as the JSON body.
     */
    @POST("Store/{storeKey}/POSNotificationConfiguration")
    Call<ResponseBody> savePosNotificationSettings(@Header("BasicAuthentication") String accessToken, @Path("storeKey") String storeKey, @Body POSNotificationsSettings posNotificationsSettings);

}
