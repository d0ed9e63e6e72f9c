/*
 * Realm-stored record of a notification event that Gson can serialize, tied to a queued server
 * call through scheduledCallId. After a send succeeds, the worker looks the Event up by that id
 * and marks it delivered through setDidUpdateServer, which keeps only the result with the newest
 * send time.
 */
package com.bridabex.subtemp.services.scheduled.requestbody.notifications.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Event extends RealmObject {
    public final static String EVENT_TYPE_ACTION = "ST_CorrectiveAction";
    public final static String EVENT_TYPE_TIMER = "Timer";

    @PrimaryKey
    private String id;
    /**
     * Starts at -1 until setScheduledCallId links a call; the worker's queries match this field
     * against a ScheduledCall id.
     */
    private long scheduledCallId = -1;
    private boolean didUpdateServer;
    /**
     * Serialized under the JSON name storeKey while the Java field stays storeNumber.
     */
    @SerializedName(value = "storeKey")
    @Expose
    private String storeNumber;
    @Expose
    private String serverKey = "";
    @Expose
    private String localKey;
    @Expose
    private String date;
    @Expose
    private String eventType;
    // Not stored by Realm; only used for serialization
    @Ignore
    @Expose
    private EventData eventData;
    /**
     * Persisted by Realm, unlike eventData above; the setters do not keep the two in sync.
     */
    private String eventDataString;
    /**
     * Send time of the newest result applied to didUpdateServer; starting at -1 means the first
     * non-negative timestamp is accepted.
     */
    private long lastUpdatedTimeStamp = -1;

    /**
     * Realm creates instances through this no-argument constructor; the flag stays false until a
     * send is confirmed.
     */
    public Event() {
        this.didUpdateServer = false;
    }

    public String getDate() {
        return date;
    }

    public EventData getEventData() {
        return eventData;
    }

    public String getEventDataString() {
        return eventDataString;
    }

    public String getEventType() {
        return eventType;
    }

    public String getId() {
        return id;
    }

    public String getLocalKey() {
        return localKey;
    }

    public long getScheduledCallId() {
        return scheduledCallId;
    }

    public String getServerKey() {
        return serverKey;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public boolean isDidUpdateServer() {
        return didUpdateServer;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @param lastSentTimeStamp - pass the timestamps that the request was actually sent to the server so we wont work with bad time syncs.
     */
    public void setDidUpdateServer(boolean didUpdateServer, long lastSentTimeStamp) {
        // With lastUpdatedTimeStamp at 1200, a result stamped 1000 or 1200 is ignored, and one
        // stamped 1500 sets the flag and moves the mark to 1500.
        if(lastSentTimeStamp > lastUpdatedTimeStamp) {
            this.didUpdateServer = didUpdateServer;
            lastUpdatedTimeStamp = lastSentTimeStamp;
        }
    }

    public void setEventData(EventData eventData) {
        this.eventData = eventData;
    }

    public void setEventDataString(String eventDataString) {
        this.eventDataString = eventDataString;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    /**
     * Takes the ScheduledCall id whose success should mark this event as sent.
     */
    public void setScheduledCallId(long requestId) {
        this.scheduledCallId = requestId;
    }

    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

}
