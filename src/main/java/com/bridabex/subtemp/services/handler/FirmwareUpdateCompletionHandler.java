/*
 * Parses a firmware-upgrade REST reply and hands the outcome, on the activity's UI thread, to the
 * handleSuccess or handleError hook that a subclass supplies. callback first decodes the raw
 * response as JSON. It then checks the transport error, and after that the status field of the
 * parsed body. A status of "0" counts as success; any other status passes the server's status
 * message to handleError. If decoding throws, a generic error string is posted instead.
 */
package com.bridabex.subtemp.services.handler;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.pojos.FirmwareUpgradeResponse;
import com.bridabex.subtemp.services.RestServiceClient;
import com.bridabex.subtemp.utilities.SVError;

public abstract class FirmwareUpdateCompletionHandler extends RestServiceClient.CompletionHandler
{
    private Activity activity;
    /**
     * Set by callback before the UI-thread task is posted, and read later by that task, so it
     * stays a field rather than a local.
     */
    private FirmwareUpgradeResponse firmwareUpgradeResponse;
    public abstract void handleError(String error);
    public abstract void handleSuccess(FirmwareUpgradeResponse response);

    public FirmwareUpdateCompletionHandler(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void callback(final Object response, final Object error)
    {
        try
        {
            Gson gson;
            gson = new GsonBuilder().create();

            // Decoding runs before the error check, so a response that is not a String throws
            // ClassCastException and goes to the catch even when error is set. A null response
            // decodes to null.
            firmwareUpgradeResponse = gson.fromJson((String)response, FirmwareUpgradeResponse.class);
            // Both hooks are posted to the UI thread, so subclasses can update views from them.
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // A transport error wins over any parsed body. An SVError supplies its own
                    // message; any other error object gets the generic download-failure text.
                    if (error != null)
                    {
                        if (error instanceof SVError)
                        {
                            SVError svError = (SVError)error;

                            handleError(svError.getMessage());
                        }
                        else
                        {
                            handleError(activity.getString(R.string.failed_to_download));
                        }
                    }
                    else
                    {
                        // A null body, for example from a null response with no error, is reported
                        // with the generic error text.
                        if (firmwareUpgradeResponse == null)
                        {
                            handleError(activity.getString(R.string.error));
                        }
                        else if (firmwareUpgradeResponse.getStatus().equals("0"))
                        {
                            handleSuccess(firmwareUpgradeResponse);
                        }
                        else
                        {
                            handleError(firmwareUpgradeResponse.getStatusMessage());
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            // The stack trace is only printed; the subclass still gets a generic error on the UI
            // thread below.
            e.printStackTrace();

            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    handleError(activity.getString(R.string.error));
                }
            });
        }
    }
}
