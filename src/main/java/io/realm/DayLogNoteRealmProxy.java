package io.realm;

import com.bridabex.subtemp.realm.pojos.DayLogNote;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The DayLogNote entry points that the other proxies call when they copy, insert or detach a linked
 * DayLogNote. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class DayLogNoteRealmProxy {

    static final class DayLogNoteColumnInfo extends ColumnInfo {
        private DayLogNoteColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static DayLogNote copyOrUpdate(Realm realm, DayLogNoteColumnInfo columnInfo, DayLogNote object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, DayLogNote object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("DayLogNote rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, DayLogNote object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("DayLogNote rows are not kept; use Realm.insertOrUpdate");
    }

    public static DayLogNote createDetachedCopy(DayLogNote realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
