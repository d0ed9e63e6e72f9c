package io.realm;

import com.bridabex.subtemp.realm.pojos.ProductMeasure;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The ProductMeasure entry points that the other proxies call when they copy, insert or detach a linked
 * ProductMeasure. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class ProductMeasureProxy {

    static final class ProductMeasureColumnInfo extends ColumnInfo {
        private ProductMeasureColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static ProductMeasure copyOrUpdate(Realm realm, ProductMeasureColumnInfo columnInfo, ProductMeasure object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, ProductMeasure object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("ProductMeasure rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, ProductMeasure object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("ProductMeasure rows are not kept; use Realm.insertOrUpdate");
    }

    public static ProductMeasure createDetachedCopy(ProductMeasure realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
