package io.realm;

import com.bridabex.subtemp.realm.pojos.Vendor;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Vendor entry points that the other proxies call when they copy, insert or detach a linked
 * Vendor. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class VendorRealmProxy {

    static final class VendorColumnInfo extends ColumnInfo {
        private VendorColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static Vendor copyOrUpdate(Realm realm, VendorColumnInfo columnInfo, Vendor object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, Vendor object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Vendor rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, Vendor object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Vendor rows are not kept; use Realm.insertOrUpdate");
    }

    public static Vendor createDetachedCopy(Vendor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
