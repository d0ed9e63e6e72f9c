package io.realm;

import com.bridabex.subtemp.realm.pojos.MeasurementLog;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The MeasurementLog entry points that the other proxies call when they copy, insert or detach a linked
 * MeasurementLog. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class MeasurementLogRealmProxy {

    static final class MeasurementLogColumnInfo extends ColumnInfo {
        private MeasurementLogColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static MeasurementLog copyOrUpdate(Realm realm, MeasurementLogColumnInfo columnInfo, MeasurementLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, MeasurementLog object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("MeasurementLog rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, MeasurementLog object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("MeasurementLog rows are not kept; use Realm.insertOrUpdate");
    }

    public static MeasurementLog createDetachedCopy(MeasurementLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
