package io.realm;

import com.bridabex.subtemp.realm.pojos.Container;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Container entry points that the other proxies call when they copy, insert or detach a linked
 * Container. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class ContainerRealmProxy {

    static final class ContainerColumnInfo extends ColumnInfo {
        private ContainerColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static Container copyOrUpdate(Realm realm, ContainerColumnInfo columnInfo, Container object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, Container object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Container rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, Container object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("Container rows are not kept; use Realm.insertOrUpdate");
    }

    public static Container createDetachedCopy(Container realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
