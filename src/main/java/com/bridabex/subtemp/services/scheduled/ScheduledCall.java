/*
 * A Realm-persisted record of a REST call queued for later sending. It holds the call type, HTTP
 * verb, optional JSON body, due date, store number, status and a list of key/value params tagged
 * as header, path or query. The call type picks the request builder in ScheduledCallFactory and,
 * through the static handlersMap, an optional handler class. Params are grouped into three maps by
 * the inner ParamsByType, which is built on first use and then cached on the instance.
 */
package com.bridabex.subtemp.services.scheduled;

import com.bridabex.subtemp.realm.interfaces.DeleteRules;
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor;
import com.bridabex.subtemp.services.scheduled.handler.ActionNeededHandler;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_bridabex_subtemp_services_scheduled_ScheduledCallRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.HashMap;

public class ScheduledCall extends RealmObject implements DeleteRules, com_bridabex_subtemp_services_scheduled_ScheduledCallRealmProxyInterface
{
    // Constants
    public static final int CALL_TYPE_INFORM_SERVER_MEASUREMENT_START = 0;
    /**
     * ScheduledCallFactory switches on these values. CALL_TYPE_PROCEED_ACTION has no case there,
     * so it produces a null Call.
     */
    public static final int CALL_TYPE_INFORM_SERVER_ACTION_NEEDED = 1;
    public static final int CALL_TYPE_CANCEL_ACTION = 2;
    public static final int CALL_TYPE_PROCEED_ACTION = 3;
    public static final int CALL_TYPE_TIMER = 4;

    /**
     * Both constructors start a call as STATUS_PENDING.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_CANCELED = 3;

    /**
     * Values for httpType; in this class they are only stored and returned.
     */
    public static final int TYPE_GET = 1;
    public static final int TYPE_POST = 2;
    /**
     * Maps a call type to a handler class. Only CALL_TYPE_INFORM_SERVER_ACTION_NEEDED is
     * registered, so a lookup for any other type returns null.
     */
    private static final HashMap<Integer, Class> handlersMap = new HashMap<>();
    static
    {
        handlersMap.put(CALL_TYPE_INFORM_SERVER_ACTION_NEEDED, ActionNeededHandler.class);
    }

    // Members
    private long id;

    private Date createdAt;

    private Date dueDate;

    private String storeNumber;

    private int callType;

    private int status;

    private int httpType;

    private String postBody;

    /**
     * Holds -1 until a send time is set; the no-arg constructor puts that value in.
     */
    private long lastSentTimeStamp;

    /**
     * Each entry's type decides which ParamsByType map it lands in.
     */
    private RealmList<ScheduledCallParam> params;

    /**
     * Built on the first header, path or query lookup and never rebuilt. Params added after that
     * lookup do not show up in the maps.
     */
    private ParamsByType scheduledCallParams = null;

    // Constructors
    public ScheduledCall()
    {
        // When this runs as a Realm proxy, the object context is injected before the realmSet$
        // calls below touch the fields.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$postBody(null);
        scheduledCallParams = null;
        realmSet$status(STATUS_PENDING);
        realmSet$lastSentTimeStamp(-1L);
    }

    /**
     * Builds a new pending call ready for addParam.
     */
    public ScheduledCall(String postBody,
                         int httpType,
                         int callType,
                         Date dueDate,
                         String storeNumber)
    {
        // Applies the defaults first: pending status, null body, last-sent of -1.
        this();

        realmSet$postBody(postBody);
        realmSet$httpType(httpType);
        realmSet$callType(callType);
        realmSet$dueDate(dueDate);
        realmSet$storeNumber(storeNumber);
        // An empty list is needed here because addParam appends to params without creating it.
        realmSet$params(new RealmList<ScheduledCallParam>());

        realmSet$createdAt(new Date());
        // The id is the creation time in milliseconds. Two calls created in the same millisecond,
        // say both at 1000, both get id 1000.
        realmSet$id(realmGet$createdAt().getTime());
    }

    // ---------- Private methods ----------
    private HashMap<String, String> getHeaderParams()
    {
        initParams();

        return scheduledCallParams.getHeaders();
    }

    private HashMap<String, String> getPathParams()
    {
        initParams();

        return scheduledCallParams.getPathParams();
    }

    private HashMap<String, String> getQueryParams()
    {
        initParams();

        return scheduledCallParams.getQueryParams();
    }

    /**
     * Lazily creates the grouped view from the current params list; later calls reuse it.
     */
    private void initParams()
    {
        if (scheduledCallParams == null)
        {
            scheduledCallParams = new ParamsByType(this);
        }
    }

    // ---------- Public methods ----------
    public static HashMap<Integer, Class> getHandlersMap()
    {
        // Returns the shared static map itself, so changes by callers affect every lookup.
        return handlersMap;
    }

    // Getters

    public int getCallType() {
        return realmGet$callType();
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public Date getDueDate() {
        return realmGet$dueDate();
    }

    public int getHttpType() {
        return realmGet$httpType();
    }

    public long getId() {
        return realmGet$id();
    }

    public long getLastSentTimeStamp() {
        return realmGet$lastSentTimeStamp();
    }

    public RealmList<ScheduledCallParam> getParams() {
        return realmGet$params();
    }

    public String getPostBody() {
        return realmGet$postBody();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public String getStoreNumber() {
        return realmGet$storeNumber();
    }

    // Setters

    public void setCallType(int callType) {
        realmSet$callType(callType);
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setDueDate(Date dueDate) {
        realmSet$dueDate(dueDate);
    }

    public void setHttpType(int httpType) {
        realmSet$httpType(httpType);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setLastSentTimeStamp(long lastSentTimeStamp) {
        realmSet$lastSentTimeStamp(lastSentTimeStamp);
    }

    public void setParams(RealmList<ScheduledCallParam> params) {
        realmSet$params(params);
    }

    public void setPostBody(String postBody) {
        realmSet$postBody(postBody);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setStoreNumber(String storeNumber) {
        realmSet$storeNumber(storeNumber);
    }

    // Realm accessors

    @Override
    public int realmGet$callType() {
        return callType;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Date realmGet$dueDate() {
        return dueDate;
    }

    @Override
    public int realmGet$httpType() {
        return httpType;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$lastSentTimeStamp() {
        return lastSentTimeStamp;
    }

    @Override
    public RealmList<ScheduledCallParam> realmGet$params() {
        return params;
    }

    @Override
    public String realmGet$postBody() {
        return postBody;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$storeNumber() {
        return storeNumber;
    }

    @Override
    public void realmSet$callType(int callType) {
        this.callType = callType;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$dueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    @Override
    public void realmSet$httpType(int httpType) {
        this.httpType = httpType;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastSentTimeStamp(long lastSentTimeStamp) {
        this.lastSentTimeStamp = lastSentTimeStamp;
    }

    @Override
    public void realmSet$params(RealmList<ScheduledCallParam> params) {
        this.params = params;
    }

    @Override
    public void realmSet$postBody(String postBody) {
        this.postBody = postBody;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$storeNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    // Delete visitor
    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor)
    {
        // Double dispatch: the visitor picks its delete logic from the ScheduledCall overload.
        deleteRulesVisitor.delete(this);
    }

    // Params management

    public void addParam(String key, String value, int type)
    {
        // The type should be one of the ScheduledCallParam TYPE_ constants; any other type is
        // stored but left out of the grouped maps.
        RealmList<ScheduledCallParam> parms = realmGet$params();

        // Assumes params is already a list. The constructor with arguments creates one.
        parms.add(new ScheduledCallParam(key, value, type));
    }

    // Inner classes to store the params by type
    private class ParamsByType
    {
        /**
         * One map per param type, keyed by param key.
         */
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> queryParams = new HashMap<>();
        HashMap<String, String> pathParams = new HashMap<>();

        public HashMap<String, String> getHeaders()
        {
            return headers;
        }

        public HashMap<String, String> getPathParams()
        {
            return pathParams;
        }

        public HashMap<String, String> getQueryParams()
        {
            return queryParams;
        }

        /**
         * Walks params in list order, so for a repeated key of the same type the last value wins.
         * For example, (a,1,QUERY), (a,2,QUERY), (b,x,HEADER) gives query {a=2} and headers {b=x}.
         * Types that match no case are dropped.
         */
        private ParamsByType(ScheduledCall scheduledCall)
        {
            String key;

            for (ScheduledCallParam param : scheduledCall.getParams())
            {
                key = param.getKey();

                switch (param.getType()) {
                    case ScheduledCallParam.TYPE_HEADER:
                        headers.put(key, param.getValue());
                        break;
                    case ScheduledCallParam.TYPE_PATH:
                        pathParams.put(key, param.getValue());
                        break;
                    case ScheduledCallParam.TYPE_QUERY:
                        queryParams.put(key, param.getValue());
                        break;
                }
            }
        }
    }
}
