/*
 * Builds Retrofit-backed clients for the ZY server and wraps single service calls made through
 * them. Static factories pick a base path under the current environment's ZY hostname, copy the
 * stored token, and create SubventoryServices and SubtempServices proxies through RetrofitHelper.
 * Instance methods then build a Call from one of those proxies and pass it to
 * RetrofitHelper.requestAsync or requestSync along with the caller's CompletionHandler. Static
 * helpers build device and app header maps, and responseJSONFromObject turns a raw string response
 * into JSON, reporting status mismatches through an SVError.
 */
package com.bridabex.subtemp.services;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.bridabex.networking.ServerEnvironment;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.app.AppFlavorCurrentKt;
import com.bridabex.subtemp.model.net.GetMeasurementsRequest;
import com.bridabex.subtemp.realm.pojos.FirmwareImage;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.Tenant;
import com.bridabex.subtemp.reportview.GetMeasurementsStrategy;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.Preferences;
import com.bridabex.subtemp.utilities.SVError;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.UserDefaultsHelperKt;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.utils.system.AppFlavor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

@Deprecated
public class SubwayServiceClient {

    /**
     * Proxy for the Subventory endpoints; the factories set it, and licenseAgreementClient leaves
     * it null for flavors it does not handle.
     */
    private SubventoryServices subventoryServices;
    /**
     * Proxy for the Subtemp endpoints, used by the firmware, app-version, measurement and
     * image-recognition calls; it is null under the same conditions as subventoryServices.
     */
    private SubtempServices subtempServices;

    private String baseURL;
    private String goBaseURL;
    /**
     * Copied from Preferences when the client is built, so a token saved later is not seen by an
     * existing client; a new client has to be made to pick it up.
     */
    private String token;

    /**
     * Instances come only from the static factories below, which assign every field directly; an
     * instance made any other way has null service proxies.
     */
    protected SubwayServiceClient() {
        super();
    }

    /**
     * Same header set as commonHeaders except that appName is "bohatemp"; each call builds a new
     * map that the caller owns.
     */
    public static Map<String, String> bohaHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();

        Store store = EntityManager.currentStore();
        // An empty storeKey is sent both when there is no current store and when the store has no
        // number, so the header is never null.
        String storeKey = store != null ? store.getNumber() : null;
        if (storeKey == null) {
            storeKey = "";
        }

        String appType = UserDefaultsHelper.getInstance(context).developerMode(context) ? "Debug" : "Release";

        String deviceName = Utilities.getUtilities().getDeviceName(false);
        // The pattern [^ -~] matches any character outside printable ASCII (space through tilde),
        // so a device name such as "Café" becomes "Caf?" and header values keep to printable
        // ASCII.
        headers.put("deviceName", deviceName.replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemName", Utilities.getUtilities().deviceSystemName().replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemVersion", Utilities.getUtilities().deviceSystemVersion().replaceAll("[^ -~]", "?"));
        headers.put("deviceModel", Utilities.getUtilities().deviceModel().replaceAll("[^ -~]", "?"));
        headers.put("deviceLocalizedModel", Utilities.getUtilities().deviceLocalizedModel().replaceAll("[^ -~]", "?"));
        headers.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));
        headers.put("appName", "bohatemp");
        headers.put("appVersion", Utilities.getUtilities().getVersionName(context));
        headers.put("appBuild", Utilities.getUtilities().getVersionCode(context));
        headers.put("appType", appType);
        headers.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId());
        // This value was fixed at the top of the method, so the header uses the store that was
        // current then.
        headers.put("storeKey", storeKey);
        headers.put("pushDeviceToken", UserDefaultsHelper.getInstance(context).getPushDeviceToken());

        return headers;
    }

    /**
     * Builds the header map sent with SubTemp requests, with appName "SubTemp"; apart from that it
     * matches bohaHeaders line for line.
     */
    public static Map<String, String> commonHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();

        Store store = EntityManager.currentStore();
        String storeKey = store != null ? store.getNumber() : null;
        if (storeKey == null) {
            storeKey = "";
        }

        String appType = UserDefaultsHelper.getInstance(context).developerMode(context) ? "Debug" : "Release";

        String deviceName = Utilities.getUtilities().getDeviceName(false);
        headers.put("deviceName", deviceName.replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemName", Utilities.getUtilities().deviceSystemName().replaceAll("[^ -~]", "?"));
        headers.put("deviceSystemVersion", Utilities.getUtilities().deviceSystemVersion().replaceAll("[^ -~]", "?"));
        headers.put("deviceModel", Utilities.getUtilities().deviceModel().replaceAll("[^ -~]", "?"));
        headers.put("deviceLocalizedModel", Utilities.getUtilities().deviceLocalizedModel().replaceAll("[^ -~]", "?"));
        headers.put("devicePlatform", Build.MODEL.replaceAll("[^ -~]", "?"));
        headers.put("appName", "SubTemp");
        headers.put("appVersion", Utilities.getUtilities().getVersionName(context));
        headers.put("appBuild", Utilities.getUtilities().getVersionCode(context));
        headers.put("appType", appType);
        headers.put("appInstanceId", UserDefaultsHelper.getInstance(context).appInstanceId());
        headers.put("storeKey", storeKey);
        headers.put("pushDeviceToken", UserDefaultsHelper.getInstance(context).getPushDeviceToken());

        return headers;
    }

    /**
     * Starts from commonHeaders and adds a tenantId header, so the two maps differ only in that
     * key.
     */
    public static Map<String, String> commonSubventoryHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();

        headers = SubwayServiceClient.commonHeaders(context);
        // When no tenant has been selected yet, the Subway tenant is used, so tenantId is always
        // present.
        Tenant currentTenant = UserDefaultsHelperKt.getLastSelectedTenant(UserDefaultsHelper.getInstance(context));
        if (currentTenant == null) {
            currentTenant = Tenant.Companion.getSubway();
        }
        headers.put("tenantId", currentTenant.getTenantId());
        return headers;
    }

    /**
     * Client for the license-agreement endpoints under the SubwayService path; the current app
     * flavor decides which Retrofit helpers build the proxies.
     */
    public static SubwayServiceClient licenseAgreementClient(Context context) {
        SubwayServiceClient subwayServiceClient = new SubwayServiceClient();
        subwayServiceClient.baseURL = SubwayServiceClient.urlStringForSecureZYSubwayServiceWithSubDomain();
        subwayServiceClient.goBaseURL = SubwayServiceClient.urlStringForSecureZYGotempServiceWithSubDomain();
        subwayServiceClient.token = Preferences.INSTANCE.getZyToken();
        switch (AppFlavorCurrentKt.getCurrent(AppFlavor.Companion)) {
            case Boha:
                subwayServiceClient.subventoryServices = RetrofitHelper.getLisenceAgreementRetrofit(context, subwayServiceClient.baseURL).create(SubventoryServices.class);
                subwayServiceClient.subtempServices = RetrofitHelper.getLisenceAgreementRetrofit(context, subwayServiceClient.baseURL).create(SubtempServices.class);
            case Go:
                subwayServiceClient.subventoryServices = RetrofitHelper.getSubventoryRetrofit(context, subwayServiceClient.baseURL).create(SubventoryServices.class);
                subwayServiceClient.subtempServices = RetrofitHelper.getRetrofit(context, subwayServiceClient.baseURL).create(SubtempServices.class);
                break;
            default:
                // Flavors other than Boha and Go reach this branch, which leaves both service
                // proxies null on the returned client.
                break;
        }
        return subwayServiceClient;
    }

    /**
     * Uses the SubtempService path and the default Retrofit setup (null third argument); apart
     * from the path it is built the same way as newWithSubDomainName.
     */
    public static SubwayServiceClient newSubTempServiceWithOrdersSubDomain(Context context) {
        SubwayServiceClient subwayServiceClient = new SubwayServiceClient();
        subwayServiceClient.baseURL = SubwayServiceClient.urlStringForSecureZYSubtempServiceWithSubDomain();
        subwayServiceClient.goBaseURL = SubwayServiceClient.urlStringForSecureZYGotempServiceWithSubDomain();
        subwayServiceClient.token = Preferences.INSTANCE.getZyToken();
        subwayServiceClient.subventoryServices = RetrofitHelper.getSubventoryRetrofit(context, subwayServiceClient.baseURL).create(SubventoryServices.class);
        subwayServiceClient.subtempServices = RetrofitHelper.getRetrofit(context, subwayServiceClient.baseURL, null).create(SubtempServices.class);
        return subwayServiceClient;
    }

    /**
     * Like newSubTempServiceWithOrdersSubDomain, but passes tempCode to both Retrofit helpers, so
     * both proxies are configured with the same code.
     */
    public static SubwayServiceClient newSubtempServiceWithSubDomainName(Context context, int tempCode) {
        SubwayServiceClient subwayServiceClient = new SubwayServiceClient();
        subwayServiceClient.baseURL = SubwayServiceClient.urlStringForSecureZYSubtempServiceWithSubDomain();
        subwayServiceClient.goBaseURL = SubwayServiceClient.urlStringForSecureZYGotempServiceWithSubDomain();
        subwayServiceClient.token = Preferences.INSTANCE.getZyToken();
        subwayServiceClient.subventoryServices = RetrofitHelper.getSubventoryRetrofit(context, subwayServiceClient.baseURL, tempCode).create(SubventoryServices.class);
        subwayServiceClient.subtempServices = RetrofitHelper.getRetrofit(context, subwayServiceClient.baseURL, null, tempCode).create(SubtempServices.class);
        return subwayServiceClient;
    }

    /**
     * Default client for the SubwayService path; the Subventory and Subtemp proxies share that one
     * base URL.
     */
    public static SubwayServiceClient newWithSubDomainName(Context context) {
        SubwayServiceClient subwayServiceClient = new SubwayServiceClient();
        subwayServiceClient.baseURL = SubwayServiceClient.urlStringForSecureZYSubwayServiceWithSubDomain();
        subwayServiceClient.goBaseURL = SubwayServiceClient.urlStringForSecureZYGotempServiceWithSubDomain();
        subwayServiceClient.token = Preferences.INSTANCE.getZyToken();
        subwayServiceClient.subventoryServices = RetrofitHelper.getSubventoryRetrofit(context, subwayServiceClient.baseURL).create(SubventoryServices.class);
        subwayServiceClient.subtempServices = RetrofitHelper.getRetrofit(context, subwayServiceClient.baseURL, null).create(SubtempServices.class);
        return subwayServiceClient;
    }

    /**
     * Each path helper appends a segment ending in "/" to the hostname, because Retrofit requires
     * a base URL ending in a slash.
     */
    public static String urlStringForSecureZYGotempServiceWithSubDomain() {
        return SubwayServiceClient.urlStringForZYServerWithScheme("gotemp/");
    }

    public static String urlStringForSecureZYSubtempServiceWithSubDomain() {
        return SubwayServiceClient.urlStringForZYServerWithScheme("SubtempService/");
    }

    public static String urlStringForSecureZYSubwayServiceWithSubDomain() {
        return SubwayServiceClient.urlStringForZYServerWithScheme("SubwayService/");
    }

    public static String urlStringForZYServerImagesSubTempWithSubDomain() {
        return SubwayServiceClient.urlStringForZYServerWithScheme("CommonData/SubTemp/MeasurementImages/");
    }

    /**
     * Reads the hostname of the current ServerEnvironment on every call, so switching environments
     * changes the URLs that later factories build.
     */
    public static String urlStringForZYServerWithScheme() {
        return ServerEnvironmentExtensionsKt.getCurrent(ServerEnvironment.Companion).getZyHostname();
    }

    /**
     * Plain string concatenation with no separator added, so the hostname must already end in "/"
     * for the result to be a valid path.
     */
    public static String urlStringForZYServerWithScheme(String subdomain) {
        return SubwayServiceClient.urlStringForZYServerWithScheme().concat(subdomain);
    }

    /**
     * Sends the firmware device type and version details together with the token and this
     * install's appInstanceId; the result arrives asynchronously in completionHandler.
     */
    public void checkFirmwareUpgrade(Context context, String deviceTypeName, String deviceVersion, String deviceHardwareVersion, RestServiceClient.CompletionHandler completionHandler) {
        Call<ResponseBody> call = this.subtempServices.checkFirmwareUpgrade(
                this.token,
                UserDefaultsHelper.getInstance(context).appInstanceId(),
                deviceTypeName,
                deviceVersion,
                deviceHardwareVersion
        );

        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

    /**
     * Downloads firmware images one after another on the calling thread and returns whatever
     * downloadFile gives for each, in the same order as the input; an empty list returns an empty
     * list.
     */
    public List<String> downloadImageFiles(List<FirmwareImage> firmwares) {
        List<String> filenames = new ArrayList<>();
        for (FirmwareImage firmware : firmwares) {
            Call<ResponseBody> call = this.subtempServices.downloadFirmwareImage(firmware.getImageFilePath());
            String filename = RetrofitHelper.downloadFile(call, firmware.getImageName());
            filenames.add(filename);
        }
        return filenames;
    }

    public void getAppSupportedVersion(Context context, RestServiceClient.CompletionHandler completionHandler) {
        Call<ResponseBody> call = this.subtempServices.checkAppVersionStatus();
        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

    public String getBaseURL() {
        return this.baseURL;
    }

    public void getBillingInfo(Context context, String storeNumber, RestServiceClient.CompletionHandler completionHandler) {
        Map<String, Object> params = new HashMap<>();
        // Default params are added first, and the caller's endpoint data goes into the same map.
        params = RetrofitHelper.addDefaultParams(context, params);

        Call<ResponseBody> call = this.subventoryServices.getBillingInfo(
                this.token != null ? this.token : "",
                storeNumber,
                params
        );

        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

    public String getToken() {
        return this.token;
    }

    public void loadMeasurements(final Context context, GetMeasurementsStrategy strategy, RestServiceClient.CompletionHandler completionHandler) {
        // The strategy decides the request body; a null body means no request can be made.
        GetMeasurementsRequest postBody =  strategy.generateGetMeasurementsBody(context);
        Call<ResponseBody> call = this.subtempServices.getMeasurements(
                this.token,
                postBody
        );
        if (postBody == null) {
            // Reports error code -2000 right away without a network call; the call built above is
            // never executed in this case.
            completionHandler.callback(null, new SVError(-2000, "Cannot retrieve measurements"));
        } else {
            // The wrapper forwards the result and error unchanged and skips the forward when no
            // handler was given.
            RetrofitHelper.requestAsync(context, call, new RestServiceClient.CompletionHandler() {
                @Override
                public void callback(Object result, Object error) {
                    if (completionHandler != null) {
                        completionHandler.callback(result, error);
                    }
                }
            });
        }
    }

    public void recognizeImage(Context context, String folderName, byte[] jpegData, RestServiceClient.CompletionHandler completionHandler) {
        // Sends the raw JPEG bytes as the body with media type image/jpeg, unencoded and
        // unwrapped.
        RequestBody postBody = RequestBody.create(
                MediaType.parse("image/jpeg"),
                jpegData
        );

        Call<ResponseBody> call = this.subtempServices.recognizeImage(this.token, folderName, postBody);

        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

    public void resetAccessCodeWithStoreNumber(Context context, String storeNumber, String newAccessCode, RestServiceClient.CompletionHandler completionHandler) {
        Map<String, Object> params = new HashMap<>();
        // Store number, new code and token go as separate arguments; the map holds only the
        // default params.
        params = RetrofitHelper.addDefaultParams(context, params);

        Call<ResponseBody> call = this.subventoryServices.resetAccessCode(
                storeNumber,
                newAccessCode,
                this.token != null ? this.token : "",
                params
        );


        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

    public void resetMasterAccessCode(Context context, String storeNumber, RestServiceClient.CompletionHandler completionHandler) {
        Map<String, Object> params = new HashMap<>();
        params = RetrofitHelper.addDefaultParams(context, params);

        Call<ResponseBody> call = this.subventoryServices.resetMasterAccessCode(
                storeNumber,
                this.token != null ? this.token : "",
                params
        );
        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

    /**
     * Returns the parsed JSON only when it has a "status" equal to expectedStatus; otherwise it
     * sets error.code to -2000 and error.description and returns null, so error must be non-null
     * whenever the response can fail. Example: expectedStatus 200 with
     * {"status":500,"statusMessage":"x"} gives the unsuccessful-status text followed by "500, x".
     */
    public JSONObject responseJSONFromObject(Context context, Object responseObject, int expectedStatus, SVError error) {
        String errorMessage = null;
        JSONObject response = null;
        try {
            // A response object that is not a String throws here and is reported as an invalid
            // response.
            String adapterReponseString = (String)responseObject;
            response = new JSONObject(adapterReponseString);

            if (response.has("status")) {
                // A "status" that is present but not numeric reads as -1 and so counts as a
                // mismatch unless -1 was expected.
                int status = response.optInt("status", -1);
                if (status != expectedStatus) {
                    String statusMessage = response.optString("statusMessage", context.getString(R.string._no_message_));
                    errorMessage = context.getString(R.string.unsuccessful_request_status_) + status + ", " + statusMessage;
                }
            } else {
                errorMessage = context.getString(R.string.no_status_code);
            }
        } catch (Exception e) {
            errorMessage = context.getString(R.string.invalid_response);
        }
        if (errorMessage != null) {
            error.code = -2000;
            error.description = errorMessage;
            // Clearing response here means a caller never gets JSON together with a filled-in
            // error.
            response = null;
        }
        return response;
    }

    /**
     * Lets a Handler.Callback run the call: message.obj is Boolean true when the call ended
     * without an error and false otherwise, and the result itself is dropped.
     */
    public void runScheduledServiceCall(Context context, Call<ResponseBody> call, final Handler.Callback callback, boolean isSeqCall) {
        RestServiceClient.CompletionHandler completionHandler = new RestServiceClient.CompletionHandler() {
            @Override
            public void callback(Object result, Object error) {
                Message message = new Message();
                if (error == null) {
                    message.obj = true;
                } else {
                    message.obj = false;
                }
                callback.handleMessage(message);
            }
        };
        // isSeqCall picks requestSync over requestAsync, and both use the same completion handler.
        if (isSeqCall) {
            RetrofitHelper.requestSync(context, call, completionHandler);
        } else {
            RetrofitHelper.requestAsync(context, call, completionHandler);
        }
    }

    public void updateAccessRightsForStoreNumber(Context context, String storeNumber, Boolean allowEditAccountSettings, Boolean allowEditStoreSettings, RestServiceClient.CompletionHandler completionHandler) {
        Map<String, Object> params = new HashMap<>();
        params = RetrofitHelper.addDefaultParams(context, params);
        // Only non-null flags are added, so passing null leaves that key out of the request
        // parameters entirely.
        if (allowEditAccountSettings != null) {
            params.put("allowEditAccountSettings", allowEditAccountSettings);
        }
        if (allowEditStoreSettings != null) {
            params.put("allowEditStoreSettings", allowEditStoreSettings);
        }

        Call<ResponseBody> call = this.subventoryServices.updateAccessRightsForStore(
                storeNumber,
                this.token != null ? this.token : "",
                params
        );

        // Unlike most request methods in this client, this one goes through requestSync.
        RetrofitHelper.requestSync(context, call, completionHandler);
    }

    public void userApprovedLicenseAgreementWithVersion(Context context, String version, List<Object> stores, RestServiceClient.CompletionHandler completionHandler) {
        Map<String, Object> params = new HashMap<>();
        params = RetrofitHelper.addDefaultParams(context, params);

        // The version and the stores list go into the same map as the default params, and a
        // default param with the same key gets overwritten.
        params.put("version", version);
        params.put("stores", stores);

        Call<ResponseBody> call = this.subventoryServices.userApprovedLicenseAgreement(
                this.token != null ? this.token : "",
                params
        );

        RetrofitHelper.requestAsync(context, call, completionHandler);
    }

}
