/*
 * Wraps the Realm database calls the app uses to create, upsert, copy, query and delete objects.
 * Each instance method without a Realm parameter resolves the Realm for the calling thread through
 * getmRealm: on the main thread that is the UI Realm cached in SubWayApplication, and on other
 * threads it is the one registered for the thread id. Most write methods first check
 * isInTransaction and join an open transaction, so several calls can share one transaction inside
 * an update body; otherwise they open their own. Deletes either cascade through an object's
 * DeleteRules with a DeleteRulesVisitorImpl or remove rows directly. A few methods read the realm
 * field set by the one-argument constructor instead of the thread's Realm.
 */
package com.bridabex.subtemp.realm;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bridabex.subtemp.SubWayApplication;
import com.bridabex.subtemp.realm.interfaces.DeleteRules;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

public class RealmService {
    /**
     * Number of retries with random keys that createObject makes after the first key fails; with
     * 10, up to 11 creations are attempted before null is returned.
     */
    public static int PRIMARY_KEY_ATTEMPTS = 10;

    private static final String TAG = "RealmService";
    private static RealmService realmService;
    public static final String REALM_NAME = "SubTemp.realm";

    /**
     * Set only by the Realm-taking constructor; createOrUpdateForMigration, findWithPredicate and
     * findAllResults read this field rather than the thread's Realm.
     */
    private Realm realm;

    /**
     * Used by getInstance; the realm field stays null, so methods on this instance must get their
     * Realm through switchRealm or a parameter.
     */
    public RealmService() {
        Log.i(TAG, "Static instance is being instantiated!");
    }

    public RealmService(Realm realm) {
        this.realm = realm;
    }

    /**
     * Transaction body for update, which runs it inside the caller's open transaction or in a new
     * synchronous one.
     */
    public interface OnTransaction {
        void onTransactionBody(Realm realm);
    }

    /**
     * Used synchronously by executeTransactionBatch and asynchronously by updateAsync, where
     * success or error is reported after the background transaction ends.
     */
    public interface OnTransactionBatch {
        void onTransactionBody(Realm realm);
        void onTransactionSuccess();
        void onTransactionError(Throwable t);
    }

    public interface NativeTransaction {
        void onTransactionBody(Table table);
    }


    public static RealmService getInstance(){
        if(realmService == null)
            realmService = new RealmService();

        return realmService;
    }

    /**
     * The main-thread branch reopens the default instance whenever the cached one is missing or
     * closed, which is also how compactRealm's close is recovered on the next call. Background
     * threads get no fallback: they must have put a Realm into threadedRealms under their thread
     * id before using this service.
     */
    public static Realm getmRealm() {
        if(Looper.myLooper() == Looper.getMainLooper()){
            Realm mMainRealm = SubWayApplication.getRealmUI();
            if(mMainRealm == null || mMainRealm.isClosed()){
                mMainRealm = Realm.getDefaultInstance();
                SubWayApplication.setRealmUI(mMainRealm);
            }
            return mMainRealm;
        }else{
            //its a background realm instance
            Realm realm =  SubWayApplication.threadedRealms.get(Thread.currentThread().getId());
            // The exception message ends with the thread id, which matches the key that was looked
            // up.
            if(realm == null)
                throw new RuntimeException("Thread was launched with no Realm associated to it!"+ Thread.currentThread().getId());

            return realm;
        }
    }

    /**
     * Every instance method that takes no Realm argument resolves it here, so it works on the
     * Realm owned by the calling thread.
     */
    private Realm switchRealm() {
        Realm option = getmRealm();
        return option;
    }


    /**
     * Inserts without returning managed objects; an empty collection returns before the Realm is
     * resolved, so it does not throw even on an unregistered thread.
     */
    public <T extends RealmObject> void insert(final Collection<T> list){
        if(list == null){
            throw new IllegalArgumentException("list instance should not be null");
        }
        if(list.size() == 0) {
            return;
        }
        Realm realm = switchRealm();

        // Realm does not allow nested transactions, so when the caller already has one open the
        // insert is done inside it and committed with the caller's transaction.
        if(realm.isInTransaction()) {
            realm.insert(list);
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insert(list);
                }
            });
        }
    }

    /**
     * The given key is tried first; if creation throws, for example because the key is taken, keys
     * from the hashCode of a random UUID string are tried, and these can be negative. Returns null
     * when every attempt fails, so callers must check the result.
     */
    public <T extends RealmObject> T createObject(Class<T> clazz, int primaryKey) {
        if(clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }

        T object = null;
        boolean success = false;
        int count = 0;

        try {
            object = tryToCreate(clazz, primaryKey);

        } catch(Exception e) {
            // count rises only on failure, so the loop stops at the first success or after
            // PRIMARY_KEY_ATTEMPTS failed retries.
            while(!success && count < PRIMARY_KEY_ATTEMPTS) {
                success = false;
                try {
                    object = tryToCreate(clazz, UUID.randomUUID().toString().hashCode());
                    success = true;
                } catch(Exception x) {
                    count++;
                }
            }
        }

        return object;
    }

    /**
     * Same retry scheme as the int overload, but replacement keys are full random UUID strings.
     */
    public <T extends RealmObject> T createObject(Class<T> clazz, String primaryKey) {
        if(clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }

        T object = null;
        boolean success = false;
        int count = 0;

        try {
            object = tryToCreate(clazz, primaryKey);

        } catch(Exception e) {
            while(!success && count < PRIMARY_KEY_ATTEMPTS) {
                success = false;
                try {
                    object = tryToCreate(clazz, UUID.randomUUID().toString());
                    success = true;
                } catch(Exception x) {
                    count++;
                }
            }
        }

        return object;
    }


    /**
     * The caller chooses no key: a random UUID string is used, so the class's primary key must
     * accept a String or every attempt throws and null is returned.
     */
    public <T extends RealmObject> T createObject(Class<T> clazz) {
        if(clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }

        String key = UUID.randomUUID().toString();
        T object = null;
        boolean success = false;
        int count = 0;

        try {
            object = tryToCreate(clazz, key);

        } catch(Exception e) {
            while(!success && count < PRIMARY_KEY_ATTEMPTS) {
                success = false;
                try {
                    object = tryToCreate(clazz, UUID.randomUUID().toString());
                    success = true;
                } catch(Exception x) {
                    count++;
                }
            }
        }

        return object;

    }

    /**
     * Does nothing off the main thread. The UI Realm is closed, and the file is compacted only
     * when no instance of that configuration is open anywhere, meaning a zero global count; either
     * way the next getmRealm call on the main thread reopens it.
     */
    public static void compactRealm() {
        if(Looper.myLooper() == Looper.getMainLooper()){
            Realm realm = RealmService.getmRealm();
            RealmConfiguration realmConfiguration = realm.getConfiguration();

            realm.close();

            if(Realm.getGlobalInstanceCount(realmConfiguration) == 0){
                Realm.compactRealm(realmConfiguration);
            }
        }
    }



    /**
     * Inside a caller's transaction the exception propagates and the caller's transaction stays
     * open. In its own transaction, a RuntimeException cancels the transaction before it is
     * rethrown, so the Realm is not left mid-transaction when createObject retries with another
     * key.
     */
    private <T extends RealmObject> T tryToCreate(Class<T> clazz, Object key) {
        if(clazz == null) {
            throw new IllegalArgumentException("Clazz should not be null");
        }
        T object = null;
        Realm realm = switchRealm();

        if(realm.isInTransaction()) {
            object = realm.createObject(clazz, key);
        }else {
            realm.beginTransaction();
            try {
                object = realm.createObject(clazz, key);
                realm.commitTransaction();
            } catch (RuntimeException e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                throw e;
            }
        }

        return object;
    }


    /**
     * Upserts by primary key and returns a detached copy made with copyFromRealm, not the managed
     * object, so later edits to the returned object are not saved unless it is passed in again.
     * Null input returns null.
     */
    public <T extends RealmObject> T createOrUpdate(T object) {
        if(object == null) {
            return null;
        }
        Realm realm = switchRealm();
        T managedObj = null;
        if(realm.isInTransaction()) {
            managedObj = realm.copyFromRealm(realm.copyToRealmOrUpdate(object));
        }else {
            realm.beginTransaction();
            try {
                managedObj = realm.copyFromRealm(realm.copyToRealmOrUpdate(object));
                realm.commitTransaction();
            } catch (RuntimeException e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                throw e;
            }
        }

        return managedObj;
    }

    /**
     * The Realm is resolved before the empty check, so an empty list still throws on a background
     * thread with no registered Realm.
     */
    public <T extends RealmObject> void createOrUpdate(final Collection<T> list){
        if(list == null){
            throw new IllegalArgumentException("List instance should not be null");
        }
        Realm currentRealm = switchRealm();
        if(list.size() == 0) {
            return;
        }
        if(currentRealm.isInTransaction()) {
            currentRealm.copyToRealmOrUpdate(list);
        }else {
            currentRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(list);
                }
            });
        }
    }

    /**
     * Uses the realm field and opens no transaction, so the caller must already be in a write
     * transaction on that Realm.
     */
    public <T extends RealmObject> void createOrUpdateForMigration(final Collection<T> list){
        Log.d(TAG, "Copying From ORM To Realm...");
            realm.copyToRealmOrUpdate(list);
    }

    /**
     * Like createOrUpdate, but returns nothing and skips the detached copy; null input is ignored.
     */
    public <T extends RealmObject> void createOrUpdateNoCopy(final T object) {
        if(object == null) {
            return;
        }
        Realm realm = switchRealm();

        if(realm.isInTransaction()) {
            realm.copyToRealmOrUpdate(object);
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(object);
                }
            });
        }

    }


    /**
     * Returns detached copies; changing them does not write back to the database.
     */
    public <T extends RealmObject> List<T> copy(Iterable<T> realmObjects) {
        if(realmObjects == null){
            throw new IllegalArgumentException("realmObjects instance should not be null");
        }
        Realm realm = switchRealm();
        return realm.copyFromRealm(realmObjects);
    }

    public <T extends RealmObject> T copy(T object) {
        if(object == null){
            throw new IllegalArgumentException("object instance should not be null");
        }
        Realm realm = switchRealm();
        return realm.copyFromRealm(object);
    }

    /**
     * Uses the Realm passed in, not switchRealm. The body runs on Realm's background thread with a
     * Realm for that thread, so it must work through its realm parameter rather than objects from
     * the calling thread. The returned task can be passed to cancelAsyncTransaction.
     */
    public RealmAsyncTask updateAsync(Realm realm, final OnTransactionBatch transactionBatch) {
        if(transactionBatch == null){
            throw new IllegalArgumentException("Transaction batch instance should not be null");
        }
        return realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                transactionBatch.onTransactionBody(realm);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                transactionBatch.onTransactionSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                transactionBatch.onTransactionError(error);
            }
        });

    }

    /**
     * Accepts null and skips a task that is already cancelled.
     */
    public void cancelAsyncTransaction(RealmAsyncTask transactionBatch) {
        if(transactionBatch != null)
            if(!transactionBatch.isCancelled()){
                transactionBatch.cancel();
            }
    }

    /**
     * When a transaction is open the body runs directly in it, so service methods it calls see
     * isInTransaction and join the same transaction.
     */
    public void update(OnTransaction transactionBatch) {
        if(transactionBatch == null){
            throw new IllegalArgumentException("Transaction batch instance should not be null");
        }
        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            transactionBatch.onTransactionBody(realm);
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    transactionBatch.onTransactionBody(realm);
                }
            });
        }
    }

    /**
     * Unlike update, this always starts its own transaction. onTransactionSuccess runs inside the
     * body, before the commit. If the body, the success callback or the commit throws,
     * executeTransaction cancels the transaction and the exception goes to onTransactionError
     * instead of the caller.
     */
    public void executeTransactionBatch(final OnTransactionBatch transactionBatch) {
        if(transactionBatch == null){
            throw new IllegalArgumentException("Transaction batch instance should not be null");
        }
        Realm realm = switchRealm();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    transactionBatch.onTransactionBody(realm);
                    transactionBatch.onTransactionSuccess();
                }
            });
        }catch (Exception e) {
            transactionBatch.onTransactionError(e);
        }
    }


    /**
     * Opens its own default instance instead of the thread's Realm and writes a copy to
     * export.realm in the external cache directory. The File is assigned before the write, so it
     * is returned even when the write failed; callers should check that it exists.
     */
    public static File exportRealmAndGetPath(Context context) {
        Realm realm = Realm.getDefaultInstance();
        Realm.compactRealm(realm.getConfiguration());

        File file = null;


        try {
            File dest = new File(context.getExternalCacheDir(), "export.realm");
            file = dest;
            // writeCopyTo refuses to write over an existing file, so any earlier export is removed
            // first.
            dest.delete();
            realm.writeCopyTo(dest);
        } catch (Exception e) {
            if(!realm.isClosed()) {
                realm.close();
            }

            e.printStackTrace();
        }

        realm.close();
        return file;
    }

    /**
     * Each object goes through delete, which joins an open transaction or opens a separate one per
     * object; what is removed alongside each object is decided by its DeleteRules implementation.
     */
    public <T extends RealmObject & DeleteRules> void cascadeDeleteAll(Class<T> clazz) {
        for(DeleteRules rules : switchRealm().where(clazz).findAll()) {
            Log.d(TAG, "Cascade Deleting " + clazz.getSimpleName());
            delete(rules);
        }
        Log.d(TAG, "done deleting all instances of " + clazz.getSimpleName());
    }

    /**
     * Both branches copy the input into an ArrayList first, so the loop index stays valid if
     * deleting an object changes a live RealmList or RealmResults that was passed in. Null entries
     * are skipped.
     */
    public <T extends RealmObject & DeleteRules> void deleteList(final Collection<T> list) {
        if(list == null){
            throw new IllegalArgumentException("Provided list should not be null");
        }

        if(list.size() == 0) {
            return;
        }
        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            ArrayList<T> tempList = new ArrayList<T>(list);
            T object;
            for(int i=0 ; i< tempList.size() ; i++){
                object = tempList.get(i);
                if(object != null){
                    delete(object);
                }
            }
        }else {
            // One transaction covers all deletions, because each inner delete call sees it open
            // and joins it.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    T object;
                    ArrayList<T> tempList = new ArrayList<T>(list);
                    for(int i=0 ; i< tempList.size() ; i++){
                        object = tempList.get(i);
                        if(object != null){
                            delete(object);
                        }
                    }
                }
            });
        }

    }

    /**
     * T only has to implement DeleteRules; the cascade itself comes from the object's delete
     * method walking a new DeleteRulesVisitorImpl.
     */
    public <T extends DeleteRules> void delete(T object) {
        if(object == null){
            throw new IllegalArgumentException("Object instance should not be null");
        }

        final T realmObject = object;

        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            realmObject.delete(new DeleteRulesVisitorImpl());
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmObject.delete(new DeleteRulesVisitorImpl());
                }
            });
        }
    }

    <T extends RealmObject> void deleteWithoutCascade(final T object) {
        // Package-private; removes only this object's row, and objects it links to stay in place.
        if(object == null){
            throw new IllegalArgumentException("Object instance should not be null");
        }
        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            object.deleteFromRealm();
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    object.deleteFromRealm();
                }
            });
        }

    }

    /**
     * A RealmList is emptied with one deleteAllFromRealm call, which deletes its objects and
     * clears it; any other collection is copied and deleted one object at a time, skipping nulls.
     */
    public <T extends RealmObject> void deleteWithoutCascade(final Collection<T> list) {
        if(list == null){
            throw new IllegalArgumentException("Provided list should not be null");
        }

        if(list.size() == 0) {
            return;
        }
        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            if(list instanceof RealmList) {
                ((RealmList<T>) list).deleteAllFromRealm();
            }else {
                ArrayList<T> tempList = new ArrayList<T>(list);
                T object;
                for(int i=0 ; i< tempList.size() ; i++){
                    object = tempList.get(i);
                    if(object != null){
                        object.deleteFromRealm();
                    }
                }
            }
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if(list instanceof RealmList) {
                        ((RealmList<T>) list).deleteAllFromRealm();
                    }else {
                        T object;
                        ArrayList<T> tempList = new ArrayList<T>(list);
                        for(int i=0 ; i< tempList.size() ; i++){
                            object = tempList.get(i);
                            if(object != null){
                                object.deleteFromRealm();
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Deletes only the first match. When nothing matches, the null result makes
     * deleteWithoutCascade throw IllegalArgumentException, while the Integer overload below does
     * nothing in that case.
     */
    public <T extends RealmObject> void deleteWithoutCascade(String predicate, String predicateValue, Class<T> clazz) {
        if(predicate == null || predicateValue == null || clazz == null){
            throw new IllegalArgumentException("Clazz or predicate value should not be null");
        }

        T object = findNoCopy(predicate, predicateValue, clazz);
        deleteWithoutCascade(object);
    }

    public <T extends RealmObject> void deleteWithoutCascade(String predicate, Integer predicateValue, Class<T> clazz) {
        if(predicate == null || predicateValue == null || clazz == null){
            throw new IllegalArgumentException("Clazz or predicate value should not be null");
        }

        T object = findNoCopy(predicate, predicateValue, clazz);
        if(object != null)
            deleteWithoutCascade(object);
    }

    /**
     * Opens no transaction; deleteAllFromRealm needs the caller to be inside a write transaction.
     * The same holds for the two predicate overloads.
     */
    public <T extends RealmObject> void deleteAllWithoutCascade(Class<T> clazz) {
        if(clazz == null){
            throw new IllegalArgumentException("Clazz instance should not be null");
        }
        findAll(clazz).deleteAllFromRealm();
    }

    public <T extends RealmObject> void deleteAllWithoutCascade(String predicate, String predicateValue, Class<T> clazz) {
        if(predicate == null || predicateValue == null || clazz == null){
            throw new IllegalArgumentException("Clazz instance, predicate or predicate value should not be null");
        }
        findAll(predicate, predicateValue, clazz).deleteAllFromRealm();
    }

    /**
     * Reads the realm field and matches on a field named id.
     */
    public <T extends RealmObject> T findWithPredicate(int id, Class<T> clazz) {
        return realm.where(clazz).equalTo("id", id).findFirst();
    }

    /**
     * Queries only the objects in the given list; an empty list returns null without building a
     * query.
     */
    public <T extends RealmObject> T search(RealmList<T> list, String predicate, String predicateValue) {
        if(list == null || predicate == null || predicateValue == null) {
            throw new IllegalArgumentException("List, predicate or predicateValue should not be null");
        }

        if(list.size() == 0) {
            return null;
        }

        return list.where().equalTo(predicate, predicateValue).findFirst();
    }

    public <T extends RealmObject> T search(RealmList<T> list, String predicate, Integer predicateValue) {
        if(list == null || predicate == null || predicateValue == null) {
            throw new IllegalArgumentException("List, predicate or predicateValue should not be null");
        }

        if(list.size() == 0) {
            return null;
        }

        return list.where().equalTo(predicate, predicateValue).findFirst();
    }


    /**
     * isStrict chooses case-sensitive matching; false matches values regardless of letter case.
     */
    public <T extends RealmObject> T search(RealmList<T> list, String predicate, String predicateValue, boolean isStrict) {
        if(list == null || predicate == null || predicateValue == null) {
            throw new IllegalArgumentException("List, predicate or predicateValue should not be null");
        }

        if(list.size() == 0) {
            return null;
        }
        if(isStrict) {
            return list.where().equalTo(predicate, predicateValue, Case.SENSITIVE).findFirst();
        }else {
            return list.where().equalTo(predicate, predicateValue, Case.INSENSITIVE).findFirst();
        }
    }


    /**
     * Each entry adds an equalTo condition, and the conditions are combined with AND. Values that
     * are neither String nor Integer are ignored: for a map such as name to "A", id to 3 and flag
     * to true, only name and id filter. An empty map returns every row.
     */
    public <T extends RealmObject> RealmResults<T> findAll(Realm realm, HashMap<String, Object> parameters, Class<T> clazz) {
        if(parameters == null || clazz == null) {
            throw new IllegalArgumentException("Bundle or clazz should not be null");
        }

        RealmQuery<T> query = realm.where(clazz);

        Set<Entry<String, Object>> entrySet = parameters.entrySet();
        for (Entry<String, Object> entry : entrySet) {
            Object object = entry.getValue();
            if(object instanceof String) {
                query.equalTo(entry.getKey(), (String)object);
            }else if(object instanceof Integer) {
                query.equalTo(entry.getKey(), (Integer)object);
            }

        }

        return query.findAll();
    }


    /**
     * Returns the managed object or null, with no detached copy, so the result is live and tied to
     * the calling thread's Realm.
     */
    public <T extends RealmObject> T findNoCopy(String key, String value, Class<T> clazz) {
        if(key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate, predicate value or clazz value should not be null");
        }

        Realm realm = switchRealm();
        return realm.where(clazz).equalTo(key, value).findFirst();
    }

    public <T extends RealmObject> T findNoCopy(String key, Integer value, Class<T> clazz) {
        if(key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate key, predicate or clazz value should not be null");
        }

        Realm realm = switchRealm();
        return realm.where(clazz).equalTo(key, value).findFirst();
    }

    /**
     * Builds the same AND query as the map-based findAll, but returns only the first match or
     * null.
     */
    public <T extends RealmObject> T findNoCopy(HashMap<String, Object> parameters, Class<T> clazz)  {
        if(parameters == null || clazz == null) {
            throw new IllegalArgumentException("Bundle or clazz should not be null");
        }

        Realm realm = switchRealm();
        RealmQuery<T> query = realm.where(clazz);

        Set<Entry<String, Object>> entrySet = parameters.entrySet();
        for (Entry<String, Object> entry : entrySet) {
            Object object = entry.getValue();
            if(object instanceof String) {
                query.equalTo(entry.getKey(), (String)object);
            }else if(object instanceof Integer) {
                query.equalTo(entry.getKey(), (Integer)object);
            }

        }

        return query.findFirst();
    }



    /**
     * Same as the two-argument lookup, but on the Realm passed in, so it can be used inside an
     * async transaction body.
     */
    public <T extends RealmObject> T findNoCopy(Realm realm, String key, String value, Class<T> clazz) {
        if(key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate, predicate value or clazz value should not be null");
        }
        return realm.where(clazz).equalTo(key, value).findFirst();
    }

    public <T extends RealmObject> T findNoCopy(Realm realm, String key, Integer value, Class<T> clazz) {
        if(key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate key, predicate or clazz value should not be null");
        }

        return realm.where(clazz).equalTo(key, value).findFirst();
    }


    public <T extends RealmObject> RealmResults<T> findAll(Class<T> clazz) {
        if(clazz == null){
            throw new IllegalArgumentException("clazz instance should not be null");
        }
        Realm realm = switchRealm();
        return realm.where(clazz).findAll();
    }

    /**
     * Uses the realm field and does no null check on clazz.
     */
    public <T extends RealmObject> RealmResults<T> findAllResults(Class<T> clazz) {
        return realm.where(clazz).findAll();
    }

    public <T extends RealmObject> RealmResults<T> findAll(String key, String value, Class<T> clazz) {
        if(key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();
        return realm.where(clazz).equalTo(key, value).findAll();
    }

    /**
     * The new RealmList is unmanaged, but the objects added to it are still managed and live. An
     * empty result gives an empty list.
     */
    public <T extends RealmObject> RealmList<T> findAllAndConvert(String key, Integer value, Class<T> clazz) {
        if(key == null || value == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }
        Realm realm = switchRealm();

        RealmList<T> list = new RealmList<>();
        RealmResults<T> results = realm.where(clazz).equalTo(key, value).findAll();

        if(results == null) {
            return list;
        }

        list.addAll(results);

        return list;
    }

    /**
     * Returns the largest id plus one, for example 8 for ids 3 and 7. An empty table gives a null
     * max and so key 1, and any exception, such as a class with no numeric id field, is swallowed
     * and also gives 1.
     */
    public <T extends RealmObject> int getNextKey(Class<T> clazz) {
        Realm realm = switchRealm();
        int key = 1;

        try {
            Number number = realm.where(clazz).max("id");
            if (number != null) {
                key = number.intValue() + 1;
            }
        } catch (Exception e) {
        }

        return key;
    }

    /**
     * Upserts without returning managed objects; an empty collection returns before the Realm is
     * resolved.
     */
    public <T extends RealmObject> void insertOrUpdate(final Collection<T> list){
        if(list == null){
            throw new IllegalArgumentException("list instance should not be null");
        }
        if(list.size() == 0) {
            return;
        }
        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            realm.insertOrUpdate(list);
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(list);
                }
            });
        }
    }

    /**
     * Despite its parameter name, this upserts a single object.
     */
    public <T extends RealmObject> void insertOrUpdate(final T list){
        if(list == null){
            throw new IllegalArgumentException("object instance should not be null");
        }
        Realm realm = switchRealm();
        if(realm.isInTransaction()) {
            realm.insertOrUpdate(list);
        }else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insertOrUpdate(list);
                }
            });
        }
    }

    public <T extends RealmObject> RealmResults<T> findAll(String predicate, Integer predicateValue, Class<T> clazz) {

        if(predicate == null || predicateValue == null || clazz == null) {
            throw new IllegalArgumentException("Predicate Key, predicate value or clazz value should not be null");
        }

        Realm realm = switchRealm();
        return realm.where(clazz).equalTo(predicate, predicateValue).findAll();
    }

    /**
     * The bound is RealmModel rather than RealmObject. It uses the thread's Realm and opens no
     * transaction, so the caller must already be in one.
     */
    public <T extends RealmModel> void deleteAllWithoutCascade(String predicate, Integer predicateValue, Class<T> clazz){
        if(clazz == null || predicate == null || predicateValue == null ){
            throw new IllegalArgumentException("Clazz instance, predicate or predicate value should not be null");
        }
        switchRealm().where(clazz).equalTo(predicate, predicateValue).findAll().deleteAllFromRealm();
    }

}
