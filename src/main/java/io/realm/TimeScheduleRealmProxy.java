package io.realm;

import com.bridabex.subtemp.realm.pojos.TimeSchedule;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The TimeSchedule entry points that the other proxies call when they copy, insert or detach a linked
 * TimeSchedule. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class TimeScheduleRealmProxy {

    static final class TimeScheduleColumnInfo extends ColumnInfo {
        private TimeScheduleColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static TimeSchedule copyOrUpdate(Realm realm, TimeScheduleColumnInfo columnInfo, TimeSchedule object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, TimeSchedule object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("TimeSchedule rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, TimeSchedule object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("TimeSchedule rows are not kept; use Realm.insertOrUpdate");
    }

    public static TimeSchedule createDetachedCopy(TimeSchedule realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
