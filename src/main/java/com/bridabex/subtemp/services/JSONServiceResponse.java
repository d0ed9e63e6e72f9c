/*
 * Holds a service reply's JSON or its error; getJSON throws a stored error first, so the error
 * wins even when JSON is present.
 */
package com.bridabex.subtemp.services;

import com.bridabex.subtemp.utilities.SVError;

import org.json.JSONObject;

public class JSONServiceResponse {
    private JSONObject json;
    private SVError error;

    public JSONServiceResponse(JSONObject json, SVError error) {
        this.json = json;
        this.error = error;
    }

    public JSONObject getJSON() throws SVError {
        if(error != null) throw error;

        // A reply with neither error nor JSON is reported as SVError code -2000.
        if(json == null) throw new SVError(-2000, "Service response is invalid");

        return json;
    }
}
