/*
 * Replays queued server requests stored in Realm as ScheduledCall rows through a single shared
 * worker. A job service obtains the worker through get(), which swaps in the current service, job
 * parameters and client, then calls run() to start a CallLoaderThread. That thread snapshots the
 * stored calls, drops expired or already-successful ones, skips calls for other stores and sends
 * the rest. Each response goes through handleResponse, which records status 1 or 2, marks the
 * linked Event and lets a handler chosen by call type react. addScheduledServiceCall queues a
 * call, optionally after trying it once right away.
 */
package com.bridabex.subtemp.services.scheduled;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.services.SubwayServiceClient;
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.Event;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class ScheduledServiceCallsWorker {
    private static final String TAG = "ScheduledServiceCalls";

    /**
     * True while a CallLoaderThread is inside its loop. The restart helper in run() waits for the
     * earlier loader thread to end before starting a replacement loader.
     */
    private static boolean isWorking;
    private ArrayList<ScheduledCall> serviceCalls;
    private static ScheduledServiceCallsWorker scheduledServiceCallsWorker;
    /**
     * Static, so it is shared by every caller and keeps the latest loader thread even after that
     * thread has finished, which is what run() checks.
     */
    private static CallLoaderThread runnable;
    private ScheduledCallsService service;
    private SubwayServiceClient client;
    private JobParameters jobParameters;

    private ScheduledServiceCallsWorker(ScheduledCallsService service, JobParameters jobParameters) {
        this.service = service;
        client = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(service);
        this.jobParameters = jobParameters;
    }

    /**
     * Runs inside a transaction supplied by the caller, so the status change and the Event change
     * are written together. The handler class is looked up by call type and created by reflection,
     * so it needs an accessible no-argument constructor; a missing map entry just means no handler
     * callback.
     */
    private void handleResponse(final boolean success, Realm mRealm, final ScheduledCall scheduledCall){
        try {
            ScheduledCallHandler handler = null;
            Class callHandlerClass = ScheduledCall.getHandlersMap().get(scheduledCall.getCallType());
            if(callHandlerClass != null) {
                handler = (ScheduledCallHandler) callHandlerClass.newInstance();
            }
            if (success) {
                ZYLog.log(TAG + "  The call " + scheduledCall.getId() + " succeeded!");
                // Status 1 marks success; the loader deletes a row in any status other than 0 or 2
                // on its next pass.
                scheduledCall.setStatus(1);
                // An Event is linked through its scheduledCallId field; passing the call's send
                // time lets Event ignore an older result that arrives after a newer one.
                Event event = mRealm.where(Event.class).equalTo("scheduledCallId", scheduledCall.getId()).findFirst();
                if (event != null) {
                    event.setDidUpdateServer(true,scheduledCall.getLastSentTimeStamp());
                }
                if (handler != null) {
                    handler.onScheduledCallSuccess(mRealm, scheduledCall);
                }
            } else {
                ZYLog.log(TAG + "  The call " + scheduledCall.getId() + " failed!");
                // Status 2 keeps the call eligible to be sent again on the next loader pass.
                scheduledCall.setStatus(2);
                if (handler != null) {
                    handler.onScheduledCallFail(mRealm, scheduledCall);
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Later calls get the same instance back, with the service and jobParameters replaced by
     * the ones passed in.
     */
    public static ScheduledServiceCallsWorker get(ScheduledCallsService scheduledCallsService, JobParameters jobParameters) {
        if (scheduledServiceCallsWorker == null) {
            scheduledServiceCallsWorker = new ScheduledServiceCallsWorker(scheduledCallsService, jobParameters);
        } else {
            scheduledServiceCallsWorker.service = scheduledCallsService;
            scheduledServiceCallsWorker.client = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(scheduledCallsService);
            scheduledServiceCallsWorker.jobParameters = jobParameters;
        }
        return scheduledServiceCallsWorker;
    }

    /**
     * Does nothing until a worker exists; clears isWorking and interrupts the current loader,
     * which checks its interrupt flag at the top of each loop iteration and before reporting
     * jobFinished.
     */
    private static void stopThread() {
        if (scheduledServiceCallsWorker != null) {
            isWorking = false;
            if (runnable != null) {
                runnable.interrupt();
            }
        }
    }

    /**
     * Any earlier loader, even one that has finished, sends this down the restart path. A helper
     * interrupts it every 100 ms until that loader thread has ended, then starts a fresh loader.
     */
    public void run() {
        if (runnable == null) {
            runnable = new CallLoaderThread();
            runnable.start();
        } else {
            // Stop thread and restart it.
            new Thread() {
                @Override
                public void run() {
                    while (runnable.isAlive()) {
                        try {
                            stopThread();
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // An InterruptedException here comes from this helper's own sleep and
                            // only cuts that one wait short.
                            e.printStackTrace();
                        }
                    }
                    // The replacement is created only after isAlive() turns false, so it does not
                    // overlap the loader it replaces.
                    runnable = new CallLoaderThread();
                    runnable.start();
                }
            }.start();
        }

    }

    /**
     * Persists the call so a later loader pass picks it up; the insert runs inside RealmService's
     * transaction wrapper.
     */
    public static void addScheduledServiceCall(final ScheduledCall call) {

        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                realm.insert(call);
                ZYLog.logNoFormat(TAG + " Scheduled call added!");
            }
        });
    }

    /**
     * With attemptNow set, sends the call once using the application context and stores it only
     * when that attempt does not report success; otherwise it is stored straight away. A
     * successful immediate attempt creates no ScheduledCall row, so only the linked Event records
     * it.
     */
    public static void addScheduledServiceCall(final ScheduledCall call, boolean attemptNow) {

        if(attemptNow){
            final Context context = SubWayApplication.getAppContext();
            SubwayServiceClient client = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(context);

            Call<ResponseBody> serviceCall = ScheduledCallFactory.getScheduledServiceCall(context, call);

            RealmService.getInstance().update(new RealmService.OnTransaction() {
                @Override
                public void onTransactionBody(Realm realm) {
                    // The send time is stamped before the request so the success path can pass it
                    // on to Event.setDidUpdateServer.
                    call.setLastSentTimeStamp(new Date().getTime());
                }
            });

            client.runScheduledServiceCall(context, serviceCall, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Success means msg.obj equals Boolean true; a null obj or any other value
                    // counts as failure and queues the call.
                    if(msg.obj!=null && msg.obj.equals(true)){
                        ZYLog.logNoFormat(TAG+ "  call with ID: " +call.getId() +" of type: "+call.getCallType()+" succeeded on first attempt... will not schedule");
                        // This callback is not inside a transaction, so it opens its own on
                        // RealmService's shared instance before touching the Event.
                        Realm realm = RealmService.getmRealm();
                        final Event event = realm.where(Event.class).equalTo("scheduledCallId", call.getId()).findFirst();
                        if(event != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    event.setDidUpdateServer(true, call.getLastSentTimeStamp());
                                }
                            });
                        }

                    }else{
                        ZYLog.logNoFormat(TAG+ "  call with ID: " +call.getId() +" of type: "+call.getCallType()+" failed the first attempt... scheduling the call for later");
                        addScheduledServiceCall(call);
                    }
                    return false;
                }
            },false);
        }else {
            ZYLog.logNoFormat(TAG+ "  scheduling call with ID: " +call.getId() +" of type: "+call.getCallType()+" failed the first attempt... scheduling the call for later");
            addScheduledServiceCall(call);
        }
    }

    /**
     * One pass over the stored calls, run on its own thread with its own Realm instance,
     * registered under this thread's id in SubWayApplication.threadedRealms.
     */
    private class CallLoaderThread extends Thread {
        @Override
        public void run() {
            isWorking = true;
            final Realm realm = Realm.getDefaultInstance();
            SubWayApplication.threadedRealms.put(getId(), realm);
            ZYLog.log(TAG +"  Loading scheduled service calls...");
            // The query uses RealmService's shared instance rather than this thread's realm;
            // deletions and response updates also go through RealmService.
            RealmResults<ScheduledCall> serviceCalls = RealmService.getmRealm().where(ScheduledCall.class).findAll();
            // A fixed ArrayList copy, so the rows deleted during the loop do not change what is
            // iterated.
            ScheduledServiceCallsWorker.this.serviceCalls = new ArrayList<>(serviceCalls.subList(0, serviceCalls.size()));
            for (final ScheduledCall scheduledCall : ScheduledServiceCallsWorker.this.serviceCalls) {
                // Checked once per call, so stopThread takes effect between calls rather than
                // during a send.
                if (this.isInterrupted())
                    break;

                ZYLog.log(TAG +"  Loading "+" call with id "+scheduledCall.getId()+" of type: "+scheduledCall.getCallType());
                // Expired calls are deleted whatever their status; a call due one minute ago is
                // dropped even if it never succeeded.
                if (new Date().getTime() > scheduledCall.getDueDate().getTime()) {
                    ZYLog.log(TAG +"  The call has passed it's due date, dropping ...");
                    RealmService.getInstance().delete(scheduledCall);
                    continue;
                }

                // Calls skipped for a missing or different store stay stored for a later pass.
                if(EntityManager.currentStore() == null){
                    ZYLog.log(TAG +"  No store is selected, ignoring...");
                    continue;
                }

                if(!EntityManager.currentStore().getNumber().equals(scheduledCall.getStoreNumber())){
                    ZYLog.log(TAG +"  The call belongs to another store, ignoring...");
                    continue;
                }

                // Only statuses 0 and 2 are sent; status 1, set on success, or any other value
                // gets the row deleted.
                if (scheduledCall.getStatus() != 2 && scheduledCall.getStatus() != 0) {
                    ZYLog.log(TAG +"  The call " + scheduledCall.getId() + " succeeded already, dropping!");
                    RealmService.getInstance().delete(scheduledCall);
                    continue;
                }

                // A null call from the factory leaves the row untouched, so it is seen again on
                // each pass until its due date passes.
                Call<ResponseBody> serviceCall = ScheduledCallFactory.getScheduledServiceCall(service, scheduledCall);

                if (serviceCall != null) {
                    // The send time is written through this thread's realm before sending, so
                    // handleResponse can hand it to the Event.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            scheduledCall.setLastSentTimeStamp(new Date().getTime());
                        }
                    });

                    client.runScheduledServiceCall(service, serviceCall, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(final Message msg) {
                            // Each response is handled in its own RealmService transaction,
                            // separate from the loop.
                            RealmService.getInstance().update(new RealmService.OnTransaction() {
                                @Override
                                public void onTransactionBody(Realm realm) {
                                    handleResponse(msg.obj.equals(true),realm,scheduledCall);
                                }
                            });
                            return false;
                        }
                    },true);

                }
            }
            // Closes the realm this thread registered above; jobFinished, with no reschedule, is
            // reported only when the pass was not interrupted, and an interrupted pass leaves that
            // to the loader that replaces it.
            realm.close();
            isWorking = false;
            if(!this.isInterrupted())
                service.jobFinished(jobParameters, false);
        }
    }
}
