package io.realm;

import com.bridabex.subtemp.realm.pojos.Store;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Store entry points that the other proxies call when they copy, insert or detach a linked
 * Store. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class StoreRealmProxy {

    static final class StoreColumnInfo extends ColumnInfo {
        private StoreColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static Store copyOrUpdate(Realm realm, StoreColumnInfo columnInfo, Store object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, Store object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Store rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, Store object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Store rows are not kept; use Realm.insertOrUpdate");
    }

    public static Store createDetachedCopy(Store realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
