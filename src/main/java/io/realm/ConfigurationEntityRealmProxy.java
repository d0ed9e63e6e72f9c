/*
 * Hands a linked ConfigurationEntity to the Realm API. copyOrUpdate picks the Realm's update copy
 * or its plain copy, and both insert methods always throw UnsupportedOperationException.
 * createDetachedCopy passes its depth bounds to InMemoryStore.copyOut, and only static methods are
 * involved, so no state is kept between calls.
 */
package io.realm;

import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The ConfigurationEntity entry points that the other proxies call when they copy, insert or detach a linked
 * ConfigurationEntity. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class ConfigurationEntityRealmProxy {

    static final class ConfigurationEntityColumnInfo extends ColumnInfo {
        private ConfigurationEntityColumnInfo() {
            // The count of zero means this column info resolves no keys, and copy has nothing to
            // carry over.
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static ConfigurationEntity copyOrUpdate(Realm realm, ConfigurationEntityColumnInfo columnInfo, ConfigurationEntity object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The result comes straight from the Realm call and is not recorded in cache.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, ConfigurationEntity object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("ConfigurationEntity rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, ConfigurationEntity object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("ConfigurationEntity rows are not kept; use Realm.insertOrUpdate");
    }

    public static ConfigurationEntity createDetachedCopy(ConfigurationEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A new IdentityHashMap is created for each call instead of reusing the cache argument.
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
