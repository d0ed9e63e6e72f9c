package io.realm;

import com.bridabex.subtemp.realm.pojos.ScheduleConfig;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The ScheduleConfig entry points that the other proxies call when they copy, insert or detach a linked
 * ScheduleConfig. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class ScheduleConfigRealmProxy {

    static final class ScheduleConfigColumnInfo extends ColumnInfo {
        private ScheduleConfigColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static ScheduleConfig copyOrUpdate(Realm realm, ScheduleConfigColumnInfo columnInfo, ScheduleConfig object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, ScheduleConfig object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("ScheduleConfig rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, ScheduleConfig object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("ScheduleConfig rows are not kept; use Realm.insertOrUpdate");
    }

    public static ScheduleConfig createDetachedCopy(ScheduleConfig realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
