/*
 * Turns a stored ScheduledCall into a Retrofit Call that has not been run yet, by switching on its
 * call type. Each builder creates a service for the endpoint that call type uses and, where
 * needed, decodes the stored JSON body into the matching request class. It adds the token and the
 * current store's number as that endpoint takes them. Any exception while building is printed and
 * gives a null result, and unsupported call types also give null, so callers must handle a null
 * Call.
 */
package com.bridabex.subtemp.services.scheduled;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.services.RestClientFactory;
import com.bridabex.subtemp.services.RetrofitHelper;
import com.bridabex.subtemp.services.SubtempServices;
import com.bridabex.subtemp.services.SubwayServiceClient;
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.InformMeasurementStartedBody;
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.CancelEvent;
import com.bridabex.subtemp.services.scheduled.requestbody.timers.event.TimerEvent;
import com.bridabex.subtemp.services.timers.TimersService;
import com.bridabex.subtemp.utilities.EntityManager;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ScheduledCallFactory
{
    /**
     * Uses the orders-subdomain client with the standard Retrofit instance and decodes the stored
     * body as a CancelEvent.
     */
    private static Call<ResponseBody> getCancelEventCall(Context context,
                                                         final ScheduledCall scheduledCall)
    {
        // Stays null if anything in the try block throws.
        Call<ResponseBody> result = null;

        try
        {
            SubtempServices serviceApi;
            SubwayServiceClient client = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(context);

            serviceApi = RetrofitHelper.getRetrofit(context, client.getBaseURL(), null).create(SubtempServices.class);

            Gson gson = new GsonBuilder().create();
            CancelEvent cancelEvent = gson.fromJson(scheduledCall.getPostBody(), CancelEvent.class);
            // The store number comes from the current store, not from the call's own storeNumber
            // field.
            Store store = EntityManager.currentStore();
            result = serviceApi.cancelEvent(client.getToken(), store.getNumber(), cancelEvent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Unlike the other builders, it sends the stored body as the raw string without decoding it,
     * and it goes through the action-events Retrofit instance.
     */
    private static Call<ResponseBody> getInformServerActionNeededCall(Context context, final ScheduledCall scheduledCall)
    {
        Call<ResponseBody> result = null;

        try
        {
            SubtempServices serviceApi;
            SubwayServiceClient client = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(context);

            serviceApi = RetrofitHelper.getActionEventsRetrofit(context, client.getBaseURL(), null).create(SubtempServices.class);

            Store store = EntityManager.currentStore();
            result = serviceApi.informActionNeeded(client.getToken(), store.getNumber(), scheduledCall.getPostBody());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * This endpoint takes only the token and the decoded body, with no store number.
     */
    private static Call<ResponseBody> getInformServerMeasurementStartCall(Context context, final ScheduledCall scheduledCall)
    {
        Call<ResponseBody> result = null;

        try
        {
            SubtempServices serviceApi;
            SubwayServiceClient client = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(context);

            serviceApi = RetrofitHelper.getRetrofit(context, client.getBaseURL(), null).create(SubtempServices.class);

            Gson gson = new GsonBuilder().create();
            InformMeasurementStartedBody body = gson.fromJson(scheduledCall.getPostBody(), InformMeasurementStartedBody.class);
            result = serviceApi.informMeasurementStarted(client.getToken(), body);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Dispatches on callType to the matching builder and returns whatever it returns, including
     * null.
     */
    public static Call<ResponseBody> getScheduledServiceCall(Context context, ScheduledCall scheduledCall)
    {
        Call<ResponseBody> result;

        switch (scheduledCall.getCallType())
        {
            case ScheduledCall.CALL_TYPE_INFORM_SERVER_MEASUREMENT_START:
                result = getInformServerMeasurementStartCall(context, scheduledCall);
                break;
            case ScheduledCall.CALL_TYPE_INFORM_SERVER_ACTION_NEEDED:
                result = getInformServerActionNeededCall(context, scheduledCall);
                break;
            case ScheduledCall.CALL_TYPE_CANCEL_ACTION:
                result = getCancelEventCall(context, scheduledCall);
                break;
            case ScheduledCall.CALL_TYPE_TIMER:
                result = getTimerEventCall(scheduledCall);
                break;
            // CALL_TYPE_PROCEED_ACTION and any unknown type end up here.
            default:
                result = null;
        }
        return result;
    }

    /**
     * Uses the timers service from RestClientFactory, so it needs no Context and passes no token,
     * only the current store's number and the decoded TimerEvent.
     */
    private static Call<ResponseBody> getTimerEventCall(final ScheduledCall scheduledCall)
    {
        Call<ResponseBody> result = null;

        try
        {
            TimersService timersService = RestClientFactory.timersService();

            Gson gson = new GsonBuilder().create();

            TimerEvent timerEvent = gson.fromJson(scheduledCall.getPostBody(), TimerEvent.class);

            Store store = EntityManager.currentStore();

            result = timersService.timer(store.getNumber(), timerEvent);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;

    }


}
