package io.realm;

import com.bridabex.subtemp.realm.pojos.Product;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Product entry points that the other proxies call when they copy, insert or detach a linked
 * Product. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class ProductRealmProxy {

    static final class ProductColumnInfo extends ColumnInfo {
        private ProductColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static Product copyOrUpdate(Realm realm, ProductColumnInfo columnInfo, Product object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, Product object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Product rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, Product object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Product rows are not kept; use Realm.insertOrUpdate");
    }

    public static Product createDetachedCopy(Product realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
