package io.realm;

import com.bridabex.subtemp.realm.pojos.SessionType;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The SessionType entry points that the other proxies call when they copy, insert or detach a linked
 * SessionType. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class SessionTypeRealmProxy {

    static final class SessionTypeColumnInfo extends ColumnInfo {
        private SessionTypeColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static SessionType copyOrUpdate(Realm realm, SessionTypeColumnInfo columnInfo, SessionType object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, SessionType object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("SessionType rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, SessionType object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("SessionType rows are not kept; use Realm.insertOrUpdate");
    }

    public static SessionType createDetachedCopy(SessionType realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
