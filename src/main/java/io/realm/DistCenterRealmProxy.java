package io.realm;

import com.bridabex.subtemp.realm.pojos.DistCenter;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The DistCenter entry points that the other proxies call when they copy, insert or detach a linked
 * DistCenter. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class DistCenterRealmProxy {

    static final class DistCenterColumnInfo extends ColumnInfo {
        private DistCenterColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static DistCenter copyOrUpdate(Realm realm, DistCenterColumnInfo columnInfo, DistCenter object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, DistCenter object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("DistCenter rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, DistCenter object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("DistCenter rows are not kept; use Realm.insertOrUpdate");
    }

    public static DistCenter createDetachedCopy(DistCenter realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
