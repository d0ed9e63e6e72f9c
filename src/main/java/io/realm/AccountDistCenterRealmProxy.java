/*
 * Copies of a linked AccountDistCenter are handed to the Realm's own copy methods and recorded in
 * the caller's cache. The row-level insert and insertOrUpdate always throw. A detached copy is
 * built by InMemoryStore.copyOut with a new identity map, not the caller's cache.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.AccountDistCenter;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The AccountDistCenter entry points that the other proxies call when they copy, insert or detach a linked
 * AccountDistCenter. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class AccountDistCenterRealmProxy {

    static final class AccountDistCenterColumnInfo extends ColumnInfo {
        /**
         * The zero capacity means there are no column indices to look up.
         */
        private AccountDistCenterColumnInfo() {
            super(0);
        }

        /**
         * With no index fields, there is nothing to copy between instances.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static AccountDistCenter copyOrUpdate(Realm realm, AccountDistCenterColumnInfo columnInfo, AccountDistCenter object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source already copied in this operation returns its earlier copy, so it is never
        // copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountDistCenter) cachedRealmObject;
        }
        // The update flag chooses between copyToRealmOrUpdate and copyToRealm.
        AccountDistCenter copy = update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
        // Only a proxy result fits the cache's value type.
        if (copy instanceof RealmObjectProxy) {
            cache.put(object, (RealmObjectProxy) copy);
        }
        return copy;
    }

    public static long insert(Realm realm, AccountDistCenter object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("AccountDistCenter rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, AccountDistCenter object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("AccountDistCenter rows are not kept; use Realm.insertOrUpdate");
    }

    public static AccountDistCenter createDetachedCopy(AccountDistCenter realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
