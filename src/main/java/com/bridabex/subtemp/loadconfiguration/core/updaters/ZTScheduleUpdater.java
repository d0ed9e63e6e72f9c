/*
 * Loads time schedules from "ZY_ztSchedules" into Realm. Each TimeSchedule is matched by store id
 * and key, and each TimeInterval by key and schedule uuid; whatever isn't found is created.
 * Outside Nome login mode, the raw array is also passed to ZySettings together with the store
 * number. Each schedule is written in its own RealmService.update transaction, so a JSON or parse
 * error inside one schedule is logged and the loop moves on. A missing array, or a schedule
 * without "key", stops the whole load. The Realm opened at the start is closed in finally, even on
 * the early return.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.nomeMp.data.ZySettings;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.TimeInterval;
import com.bridabex.subtemp.realm.pojos.TimeSchedule;
import com.bridabex.subtemp.utilities.Log;
import com.bridabex.subtemp.utilities.Preferences;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.Realm;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTScheduleUpdater extends BaseUpdater {


    ZTScheduleUpdater(Log log, UpdateSession updateSession){
       super.init(log,updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        // This instance is used only to look up existing schedules. It is closed in finally on
        // every path, including the return when there is no schedule config.
        Realm realm = Realm.getDefaultInstance();

                try {
                    Store store = uc.store;
                    final JSONArray ztSchedulesArray;
                    if (uc.ztSchedulesConfig == null) {
                        return;
                    }
                    // getJSONArray throws if the key is missing. The outer catch then prints the
                    // stack trace, and no schedules are processed.
                    ztSchedulesArray = uc.ztSchedulesConfig.getJSONArray("ZY_ztSchedules");
                    // The import happens before the loop, so it still takes place if later
                    // schedules fail.
                    if (!Preferences.INSTANCE.isNomeLoginMode()) {
                        ZySettings.INSTANCE.importTempSessionConfig(ztSchedulesArray.toString(), store.getNumber());
                    }
                    for (int index = 0; index < ztSchedulesArray.length(); index++) {
                        JSONObject obj = ztSchedulesArray.getJSONObject(index);

                        // A missing "key" throws to the outer catch and abandons every remaining
                        // schedule, not just this one.
                        final String key = obj.getString("key");
                        // The lookup matches on both store id and key, so schedules with the same
                        // key in different stores stay separate.
                        final TimeSchedule schedule =
                                realm.where(TimeSchedule.class).equalTo("store.id", store.getId()).equalTo("key", key).findFirst();
                        final TimeSchedule timeSchedule;
                        if (schedule == null) {
                            ZYLog.log("Loading TimeSchedule: %s", key);
                            timeSchedule = RealmService.getInstance().createObject(TimeSchedule.class);
                        } else {
                            ZYLog.log("Updating TimeSchedule: %s", key);
                            timeSchedule = schedule;
                        }
                        // The realm parameter inside the transaction shadows the outer instance,
                        // so the interval lookups below use the transaction's realm.
                        RealmService.getInstance().update(new RealmService.OnTransaction() {
                            @Override
                            public void onTransactionBody(Realm realm) {
                                try{
                                    timeSchedule.setKey(key);
                                    timeSchedule.setDefault(obj.getBoolean("default"));//Unfortunate name since it starts with a reserved word in JAVA.
                                    timeSchedule.setStore(store);

                                    JSONArray intervalsArray = obj.getJSONArray("intervals");
                                    for (int i = 0; i < intervalsArray.length(); i++) {
                                        JSONObject intervalJSON = intervalsArray.getJSONObject(i);
                                        String intervalKey = intervalJSON.getString("key");
                                        // Intervals are matched within this schedule's uuid, so
                                        // equal interval keys in different schedules do not
                                        // collide.
                                        final TimeInterval foundInterval =
                                                realm.where(TimeInterval.class).equalTo("key", intervalKey).equalTo(
                                                        "timeScheduleUuid", timeSchedule.getUuid()).findFirst();
                                        final TimeInterval interval;
                                        if (foundInterval == null) {
                                            ZYLog.log("Loading TimeInterval: %s into TimeSchedule: %s", intervalKey, key);
                                            interval = RealmService.getInstance().createObject(TimeInterval.class);
                                            // The uuid, the enabled flag and the list entry are
                                            // set only when an interval is created. A reload
                                            // therefore keeps an existing interval's enabled state
                                            // and does not add it to the list a second time.
                                            interval.setTimeScheduleUuid(timeSchedule.getUuid());
                                            interval.setEnabled(intervalJSON.getBoolean("enabledByDefault"));
                                            timeSchedule.getTimeIntervals().add(interval);
                                        } else {
                                            ZYLog.log("Updating TimeInterval: %s in TimeSchedule: %s", intervalKey, key);
                                            interval = foundInterval;
                                        }
                                        // These fields are overwritten on every load, whether the
                                        // interval is new or existing.
                                        interval.setKey(intervalKey);
                                        interval.setStartTime(intervalJSON.getString("startTime"));
                                        interval.setEndTime(intervalJSON.getString("endTime"));
                                        interval.setTitle(intervalJSON.getString("title"));
                                        interval.setFirstNotificationTime(intervalJSON.getString("firstNotificationTime"));
                                        interval.setOrder(intervalJSON.getInt("order"));
                                    }
                                }catch(JSONException | ParseException e){
                                    String message = String.format("TimeSchedule not updated: %s : %s",key,e.getMessage());
                                    ZYLog.error(message, new com.bridabex.subtemp.utilities.Error());
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Only the stack trace is printed; no error is logged through ZYLog on this
                    // path.
                    e.printStackTrace();
                } finally {
                    realm.close();
                }
    }



}
