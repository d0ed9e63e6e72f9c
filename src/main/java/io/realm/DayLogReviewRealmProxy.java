package io.realm;

import com.bridabex.subtemp.realm.pojos.DayLogReview;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The DayLogReview entry points that the other proxies call when they copy, insert or detach a linked
 * DayLogReview. Copies go through the Realm; the row-level inserts have no rows to write to.
 */
public class DayLogReviewRealmProxy {

    static final class DayLogReviewColumnInfo extends ColumnInfo {
        private DayLogReviewColumnInfo() {
            super(0);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
        }
    }

    public static DayLogReview copyOrUpdate(Realm realm, DayLogReviewColumnInfo columnInfo, DayLogReview object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, DayLogReview object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("DayLogReview rows are not kept; use Realm.insert");
    }

    public static long insertOrUpdate(Realm realm, DayLogReview object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("DayLogReview rows are not kept; use Realm.insertOrUpdate");
    }

    public static DayLogReview createDetachedCopy(DayLogReview realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return InMemoryStore.copyOut(realmObject, currentDepth, maxDepth, new IdentityHashMap<>());
    }
}
