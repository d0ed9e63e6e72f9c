/*
 * Parses a raw service response into its numeric status, its status message and the full JSON
 * object. makeFromResponseObject returns null on failure and writes code -2000 with a localized
 * message into the optional Error argument.
 */
package com.bridabex.subtemp.services;

import android.content.Context;

import com.bridabex.subtemp.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SubwayServiceResponse {

    public int statusCode;
    public String statusMessage;
    public JSONObject json;

    public SubwayServiceResponse(int statusCode, String statusMessage, JSONObject json) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.json = json;
    }

    public static SubwayServiceResponse makeFromResponseObject(Context context, Object responseObject, com.bridabex.subtemp.utilities.Error error) {
        SubwayServiceResponse subwayServiceReponse = null;

        try {
            JSONObject json = new JSONObject(String.valueOf(responseObject));

            // Reads "status" first and falls back to "statusCode", using whichever key is found
            // first.
            Object statusObj = SubwayServiceResponse.valueFromJSON(json, new String[]{"status", "statusCode"});
            if (statusObj != null) {
                // A status that is not an Integer, for example the string "200", throws
                // ClassCastException and is reported as invalid data.
                int statusCode = (Integer)statusObj;
                String statusMessage = json.optString("statusMessage");
                subwayServiceReponse = new SubwayServiceResponse(statusCode, statusMessage, json);
            } else{
                if (error != null) {
                    error.fillError(-2000, context.getString(R.string.status_code_missing_in_response_));
                }
            }
        }
        catch (JSONException | ClassCastException e) {
            if (error != null) {
                error.fillError(-2000, context.getString(R.string.invalid_response_data_format_));
            }
        }

        return subwayServiceReponse;
    }

    /**
     * Returns the value of the first key present in the JSON, or null if none of the keys is
     * present.
     */
    static Object valueFromJSON(JSONObject json, String[] keys) {
        for (String key : keys) {
            Object value = json.opt(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

}
