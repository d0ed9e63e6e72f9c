// Stand-in for Realm (io.realm, realm-android-library): part of the native-row API that the
// generated proxies in src/main/java/io/realm are written against. The in-memory Realm keeps model
// objects and no native rows, so the row/table operations here are never reached and refuse.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** An unmanaged copy made at a link depth (copyFromRealm of generated proxies). */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
