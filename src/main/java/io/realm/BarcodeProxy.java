/*
 * Hands a linked Barcode to the Realm API. copyOrUpdate delegates to the Realm's copy methods and
 * records each result in the caller's cache. Both insert methods always throw
 * UnsupportedOperationException, and createDetachedCopy passes its depth bounds to
 * InMemoryStore.copyOut.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.Barcode;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Barcode entry points that the other proxies call when they copy, insert or detach a linked
 * Barcode. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class BarcodeProxy {

    static final class BarcodeColumnInfo extends ColumnInfo {
        private BarcodeColumnInfo() {
            // Registers zero columns, so copy below has no keys to transfer.
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static Barcode copyOrUpdate(Realm realm, BarcodeColumnInfo columnInfo, Barcode object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit returns the copy made earlier for this object, so one Barcode reached twice in the
        // same operation is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Barcode) cachedRealmObject;
        }
        // When update is true, copyToRealmOrUpdate is used; when it is false, copyToRealm is used.
        Barcode copy = update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
        // Only a proxy result is cached, because the map's values must be RealmObjectProxy
        // instances.
        if (copy instanceof RealmObjectProxy) {
            cache.put(object, (RealmObjectProxy) copy);
        }
        return copy;
    }

    public static long insert(Realm realm, Barcode object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Barcode rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, Barcode object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Barcode rows are not kept; use Realm.insertOrUpdate");
    }

    public static Barcode createDetachedCopy(Barcode realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Each call gets a new IdentityHashMap, and the cache argument is not passed on.
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
