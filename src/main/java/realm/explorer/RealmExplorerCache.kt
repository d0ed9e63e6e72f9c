package realm.explorer

import android.content.Context
import realmexplorerconfig.ClassConfigurationProvider
import io.realm.Realm

class RealmExplorerCache {
    companion object {

        /**
         * Keyed by Thread.id because a Realm instance may only be used on the thread that opened
         * it.
         */
        val realmThreadMap = HashMap<Long, Realm>()

        /**
         * Only saves the class configuration; no Realm is opened or cached here.
         */
        fun configure(context: Context, realmExplorerConfiguration: ClassConfigurationProvider) {
            realmExplorerConfiguration.saveClassesConfiguration(context)
        }

        // Returns the Realm cached for the current thread; a closed cached Realm is replaced by a fresh default instance that is not cached.
        fun getRealm(): Realm {
            val threadId = Thread.currentThread().id
            var realm: Realm
            synchronized(realmThreadMap) {
                if (realmThreadMap.containsKey(threadId)) {
                    realm = realmThreadMap[threadId]!!
                    if (realm.isClosed) {
                        realm = Realm.getDefaultInstance()
                    }
                } else {
                    realm = Realm.getDefaultInstance()
                    realmThreadMap[threadId] = realm
                }
            }
            return realm
        }
    }
}
