package io.realm;

import com.bridabex.subtemp.realm.pojos.Category;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Category entry points that the other proxies call when they copy, insert or detach a linked
 * Category. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class CategoryRealmProxy {

    static final class CategoryColumnInfo extends ColumnInfo {
        private CategoryColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static Category copyOrUpdate(Realm realm, CategoryColumnInfo columnInfo, Category object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, Category object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Category rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, Category object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Category rows are not kept; use Realm.insertOrUpdate");
    }

    public static Category createDetachedCopy(Category realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
