/*
 * Builds Retrofit clients for several backends and runs the calls made from them, turning each
 * HTTP outcome into a result object or an error. Every factory makes a fresh OkHttpClient. Its
 * HeaderInterceptor adds a header map from SubwayServiceClient, followed by the shared logging
 * interceptor. The factory then picks a converter: scalars, plain Gson, Gson limited to @Expose
 * fields, or Gson with Date adapters. requestAsync and requestSync report through
 * RestServiceClient.CompletionHandler with a JSON-like error string. stRequestSync returns a
 * JSONServiceResponse holding a status-checked JSONObject or an SVError. No state is kept between
 * calls.
 */
package com.bridabex.subtemp.services;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.utilities.FileCenter;
import com.bridabex.subtemp.utilities.SVError;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {


    /**
     * Result types for requestAsync and requestSync: 1 reads the whole body into a String with
     * control characters removed, and 2 hands the body over as an open InputStream.
     */
    public static final int RESULT_TYPE_STRING = 1;
    public static final int RESULT_TYPE_INPUTSTREAM = 2;
    private static final String TAG = "RestServiceClient";
    /**
     * Code for transport failures, for an unknown result type, and for non-success HTTP replies in
     * stRequestSync; stRequestSync uses -2000 instead for a body that fails the status or JSON
     * checks.
     */
    private static final int RETROFIT_EXCEPTION_CODE = -1000;

    static Map<String, String> bohaHeaders(Context context) {
        return SubwayServiceClient.bohaHeaders(context);
    }

    /**
     * Header map used by getRetrofit and by the action-event and notification-rule clients.
     */
    private static Map<String, String> commonHeaders(Context context, String accessToken) {
        return SubwayServiceClient.commonHeaders(context);
    }

    /**
     * Header map used only by the getSubventoryRetrofit clients.
     */
    private static Map<String, String> commonSubventoryHeaders(Context context, String accessToken) {
        return SubwayServiceClient.commonSubventoryHeaders(context);
    }

    public static Map<String, Object> addDefaultParams(Context context, Map<String, Object> requestParams) {
        if (UserDefaultsHelper.getInstance(context).developerMode(context)) {
            requestParams.put("debug", "true");
        }

        return requestParams;
    }

    /**
     * Adds the given headers to every outgoing request.
     */
    static final class HeaderInterceptor implements Interceptor {

        /**
         * Headers copied onto each request; an empty map leaves the request untouched.
         */
        private Map<String, String> headers;

        public HeaderInterceptor(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();
            // builder.header replaces any existing value with the same name, so these values win
            // over an @Header argument with the same key.
            for (String key : headers.keySet()) {
                builder.header(key, headers.get(key));
            }
            // Rebuilding with the original method and body keeps POST payloads intact.
            Request newRequest = builder.method(originalRequest.method(), originalRequest.body()).build();

            // With no headers the original request is sent as is and newRequest is discarded.
            if (headers.size() > 0) {
                return chain.proceed(newRequest);
            } else {
                return chain.proceed(originalRequest);
            }
        }
    }

    /**
     * The scalars converter sends String bodies as raw text, which informActionNeeded needs for
     * its event JSON; no timeouts are set, so OkHttp's 10-second defaults apply.
     */
    public static Retrofit getActionEventsRetrofit(Context context, String baseUrl, String accessToken) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Added before the logging interceptor, so OkHttp runs it first and the log shows the
        // added headers.
        httpClient.addInterceptor(new HeaderInterceptor(commonHeaders(context, accessToken)));
        httpClient.addInterceptor(RestClientFactory.Companion.getHttpLoggingInterceptor());

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(httpClient.build());

        return builder.build();
    }

    /**
     * Uses the bohaHeaders map and a default Gson with no custom adapters, and sets no timeouts.
     */
    public static Retrofit getLisenceAgreementRetrofit(Context context, String baseUrl) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new HeaderInterceptor(bohaHeaders(context)));
        httpClient.addInterceptor(RestClientFactory.Companion.getHttpLoggingInterceptor());

        Gson gson = new GsonBuilder()
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    public static Retrofit getNotificationRulesRetrofit(Context context, String baseUrl, String accessToken) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Same read 20 s, connect 10 s and write 240 s as the default getRetrofit overloads.
        httpClient.readTimeout(20, TimeUnit.SECONDS);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        httpClient.writeTimeout(240, TimeUnit.SECONDS);

        httpClient.addInterceptor(new HeaderInterceptor(commonHeaders(context, accessToken)));
        httpClient.addInterceptor(RestClientFactory.Companion.getHttpLoggingInterceptor());

        // Only fields marked @Expose are written or read, so a model field without that annotation
        // is left out of the JSON in both directions.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    /**
     * Passes "application/json" into the accessToken slot, which ends on the 20/10/240 second
     * timeout overload.
     */
    public static Retrofit getRetrofit(Context context, String baseUrl) {
        return getRetrofit(context, baseUrl, "application/json");
    }

    public static Retrofit getSubventoryRetrofit(Context context, String baseUrl) {
        return getSubventoryRetrofit(context, baseUrl, "application/json");
    }

    /**
     * Gates the callbacks in requestAsync. A null context, or an Activity that is finishing or
     * destroyed, returns false, and the result is dropped. Any non-Activity context counts as
     * available.
     */
    private static boolean isContextAvailable(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        } else {
            return true;
        }
    }

    public static void requestAsync(final Context context, final Call<ResponseBody> call, final RestServiceClient.CompletionHandler completeHandler) {
        requestAsync(context, call, RESULT_TYPE_STRING, completeHandler);
    }

    public static void requestSync(final Context context, final Call<ResponseBody> call, final RestServiceClient.CompletionHandler completeHandler) {
        requestSync(context, call, RESULT_TYPE_STRING, completeHandler);
    }

    /**
     * Blocks the calling thread and returns its outcome instead of calling back; success needs a
     * JSON body whose status field is 0 or 200.
     */
    public static JSONServiceResponse stRequestSync(final Context context, final Call<ResponseBody> call) {
        try {
            Response<ResponseBody> response = call.execute();

            if (response.isSuccessful()) {

                try {
                    String bufferedReader = response.body().string();

                    if (bufferedReader != null) {
                        // Strip control characters before parsing
                        bufferedReader = bufferedReader.replaceAll("\\p{C}", "");
                        // A successCode of 0 means a status of 0 or 200 is accepted; anything else
                        // throws and becomes the -2000 SVError below.
                        JSONObject respObject = responseJSONFromObject(context, bufferedReader, 0);
                        return new JSONServiceResponse(respObject, null);
                    } else {
                        return new JSONServiceResponse(null, new SVError(RETROFIT_EXCEPTION_CODE, "Response not String"));
                    }
                } catch (IOException e) {
                    // A failure while reading the body keeps the HTTP status as the error code.
                    return new JSONServiceResponse(null, new SVError(response.code(), e.getLocalizedMessage()));
                } catch (Exception ex) {
                    // Catches what responseJSONFromObject throws, e.g. a body {"status":5} yields
                    // code -2000 with the unsuccessful-status message.
                    return new JSONServiceResponse(null, new SVError(-2000, ex.getLocalizedMessage()));
                }

            } else {

                // Unlike the callback methods, a 401 here is reported with code -1000 and a
                // localized message filled with "401"; other replies carry the HTTP reason phrase.
                if (response.code() == 401) {
                    String unauthorizedMessage = String.format(context.getString(R.string.request_failed_unauthorized_s_), String.valueOf(response.code()));
                    return new JSONServiceResponse(null, new SVError(RETROFIT_EXCEPTION_CODE, unauthorizedMessage));
                } else {
                    return new JSONServiceResponse(null, new SVError(RETROFIT_EXCEPTION_CODE, response.message()));
                }
            }

        } catch (IOException e) {
            // execute throws IOException on network failure, timeout or cancellation.
            Log.e(TAG, String.format("Error calling RestServiceClient.POSTSync IOException Method params: %s - %s", call.toString(), e.getLocalizedMessage()));
            return new JSONServiceResponse(null, new SVError(RETROFIT_EXCEPTION_CODE, e.getLocalizedMessage()));
        } catch (IllegalStateException e1) {
            return new JSONServiceResponse(null, new SVError(RETROFIT_EXCEPTION_CODE, e1.getLocalizedMessage()));
        }
    }

    /**
     * Sets read, connect and write timeouts all to timeout seconds, e.g. 30 gives 30/30/30;
     * "application/json" fills the accessToken slot.
     */
    public static Retrofit getRetrofit(Context context, String baseUrl, int timeout) {
        return getRetrofit(context, baseUrl, "application/json", timeout, timeout, timeout);
    }

    public static Retrofit getSubventoryRetrofit(Context context, String baseUrl, int timeout) {
        return getSubventoryRetrofit(context, baseUrl, "application/json", timeout, timeout, timeout);
    }

    /**
     * Queues the call and reports through completeHandler: a String or InputStream on success, or
     * an error string such as {errorCode: "404", errorMessage: "Not Found"}; Retrofit delivers
     * these callbacks on the Android main thread.
     */
    public static void requestAsync(final Context context, final Call<ResponseBody> call, final int resultType, final RestServiceClient.CompletionHandler completeHandler) {

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = null;
                if (response.isSuccessful()) {
                    try {
                        Object resultObject = null;
                        switch (resultType) {
                            case RESULT_TYPE_STRING:
                                // A missing body becomes the text "null" through String.valueOf,
                                // so the handler still gets a string; \p{C} strips control, format
                                // and other invisible code points.
                                String bufferedReader = response.body() != null ? response.body().string() : null;
                                bufferedReader = String.valueOf(bufferedReader).replaceAll("\\p{C}", "");
                                resultObject = bufferedReader;
                                break;
                            case RESULT_TYPE_INPUTSTREAM:
                                // The stream stays open after this returns; the handler owns it
                                // and must close it to release the connection.
                                InputStream inputStream = response.body().byteStream();
                                resultObject = inputStream;
                                break;
                            default:
                                // An unknown resultType leaves resultObject null, so only the
                                // error callback below fires.
                                error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                                break;
                        }


                        // When the context is no longer usable the callback is skipped, so a
                        // closed screen never receives the result.
                        if (resultObject != null && completeHandler != null && isContextAvailable(context)) {
                            completeHandler.callback(resultObject, null);
                        }
                    } catch (IOException e) {
                        // This IOException comes from reading the body, so the code is the HTTP
                        // success status of the reply.
                        error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), e.getLocalizedMessage());
                        Log.e(TAG, String.format("Error calling RestServiceClient.POSTSync IOException Method params: %s - %s", call.toString(), e.getLocalizedMessage()));
                    }

                } else {
                    // A 401 reads a string resource from context, so context must be non-null for
                    // that reply.
                    if (response.code() == 401) {
                        String unauthorizedMessage = String.format(context.getString(R.string.request_failed_unauthorized_s_), String.valueOf(response.code()));
                        error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), unauthorizedMessage);
                    } else {
                        error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), response.message());
                    }
                }

                // error stays null on success, so at most one callback is made per response.
                if (!TextUtils.isEmpty(error) && completeHandler != null && isContextAvailable(context)) {
                    completeHandler.callback(null, error);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

                // Network errors, timeouts and cancellations arrive here and are always tagged
                // -1000.
                if (completeHandler != null && isContextAvailable(context)) {
                    completeHandler.callback(null, String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, e.getLocalizedMessage()));
                }

            }

        });

    }

    /**
     * Same result and error handling as requestAsync, but on the calling thread and with no
     * context check, so the handler runs even after an Activity closes; it must not be called on
     * the main thread, where Android rejects network I/O.
     */
    public static void requestSync(final Context context, final Call<ResponseBody> call, final int resultType, final RestServiceClient.CompletionHandler completeHandler) {

        String error = null;

        try {

            Response<ResponseBody> response = call.execute();

            if (response.isSuccessful()) {

                try {
                    Object resultObject = null;
                    switch (resultType) {
                        case RESULT_TYPE_STRING:
                            String bufferedReader = response.body() != null ? response.body().string() : null;
                            bufferedReader = String.valueOf(bufferedReader).replaceAll("\\p{C}", "");
                            resultObject = bufferedReader;
                            break;
                        case RESULT_TYPE_INPUTSTREAM:
                            InputStream inputStream = response.body().byteStream();
                            resultObject = inputStream;
                            break;
                        default:
                            error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, "No result type is chosen");
                            break;
                    }


                    if (resultObject != null && completeHandler != null) {
                        completeHandler.callback(resultObject, null);
                    }
                } catch (IOException ioe) {
                    // Reading the body failed after a success status, so that status becomes the
                    // error code.
                    error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), ioe.getLocalizedMessage());
                }

            } else {
                if (response.code() == 401) {
                    String unauthorizedMessage = String.format(context.getString(R.string.request_failed_unauthorized_s_), String.valueOf(response.code()));
                    error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), unauthorizedMessage);
                } else {
                    error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", response.code(), response.message());
                }
            }

        } catch (IOException e) {
            Log.e(TAG, String.format("Error calling RestServiceClient.POSTSync IOException Method params: %s - %s", call.toString(), e.getLocalizedMessage()));
            error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, e.getLocalizedMessage());
        } catch (IllegalStateException e1) {
            Log.e(TAG, "Error calling RestServiceClient.POSTSync IllegalStateException Method params: " + call.toString() + ", " + e1.getLocalizedMessage());
            // Reached when this Call was already executed.
            error = String.format("{errorCode: \"%d\", errorMessage: \"%s\"}", RETROFIT_EXCEPTION_CODE, e1.getLocalizedMessage());
        }

        if (!TextUtils.isEmpty(error) && completeHandler != null) {
            completeHandler.callback(null, error);
        }

    }

    /**
     * Blocks until the whole body is in memory, writes it to filePath through FileCenter.writeData
     * and returns that method's result; a non-success status or an IOException gives null.
     */
    public static String downloadFile(Call<ResponseBody> call, String filePath) {
        try {
            String result = null;

            Response<ResponseBody> response = call.execute();

            if (response.isSuccessful()) {

                byte[] fileContent = response.body().bytes();
                FileCenter imageCenter = new FileCenter();
                result = imageCenter.writeData(fileContent, filePath, true, false);

            }

            return result;

        } catch (IOException e) {
            return null;
        }
    }

    public static Retrofit getRetrofit(Context context, String baseUrl, String accessToken, int timeout) {
        return getRetrofit(context, baseUrl, accessToken, timeout, timeout, timeout);
    }

    public static Retrofit getSubventoryRetrofit(Context context, String baseUrl, String accessToken, int timeout) {
        return getSubventoryRetrofit(context, baseUrl, accessToken, timeout, timeout, timeout);
    }

    /**
     * Default timeouts: read 20 s, connect 10 s, and write up to 240 s to send a request body.
     */
    public static Retrofit getRetrofit(Context context, String baseUrl, String accessToken) {
        return getRetrofit(context, baseUrl, accessToken, 20, 10, 240);
    }

    public static Retrofit getSubventoryRetrofit(Context context, String baseUrl, String accessToken) {
        return getSubventoryRetrofit(context, baseUrl, accessToken, 20, 10, 240);
    }

    /**
     * This Gson routes Date fields through DateSerializer and DateDeserializer instead of Gson's
     * default date handling.
     */
    public static Retrofit getRetrofit(Context context, String baseUrl, String accessToken, int readTimeout, int connectTimeout, int writeTimeout) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.readTimeout(readTimeout, TimeUnit.SECONDS);
        httpClient.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        httpClient.addInterceptor(new HeaderInterceptor(commonHeaders(context, accessToken)));
        httpClient.addInterceptor(RestClientFactory.Companion.getHttpLoggingInterceptor());

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateSerializer())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    /**
     * Differs from getRetrofit only in its header map and in a Gson without Date adapters.
     */
    public static Retrofit getSubventoryRetrofit(Context context, String baseUrl, String accessToken, int readTimeout, int connectTimeout, int writeTimeout) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.readTimeout(readTimeout, TimeUnit.SECONDS);
        httpClient.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        httpClient.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        httpClient.addInterceptor(new HeaderInterceptor(commonSubventoryHeaders(context, accessToken)));
        httpClient.addInterceptor(RestClientFactory.Companion.getHttpLoggingInterceptor());

        Gson gson = new GsonBuilder()
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));

        return builder.build();
    }

    /**
     * Returns the parsed object only when its status equals successCode or 200. For example,
     * {"status":3,"statusMessage":"Busy"} throws with the unsuccessful-request prefix followed by
     * "3, Busy". A missing status, or text that is not a JSON object, throws a plain Exception
     * with a localized message.
     */
    private static JSONObject responseJSONFromObject(final Context context, String object, int successCode) throws Exception {
        try {
            JSONObject responseJSON = new JSONObject(object);
            if (responseJSON.has("status")) {
                // A non-numeric status becomes -1, so it fails unless successCode is -1.
                int status = responseJSON.optInt("status", -1);
                if (status == successCode | status == 200) {//Status can be a success code, but also can be 200
                    return responseJSON;
                } else {
                    // Without statusMessage the localized no-message text is used.
                    String message = responseJSON.optString("statusMessage", context.getString(R.string._no_message_));
                    String errorMessage = context.getString(R.string.unsuccessful_request_status_) + String.valueOf(status) + ", " + message;
                    throw new Exception(errorMessage);
                }
            } else {
                throw new Exception(context.getString(R.string.no_status_code));
            }
        } catch (JSONException ex) {
            throw new Exception(context.getString(R.string.invalid_response));
        }
    }


}
