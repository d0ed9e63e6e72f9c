/*
 * Links stores to configuration records by creating StoreConfiguration objects in Realm, and
 * deletes such links in bulk.
 */
package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.realm.pojos.StoreConfiguration;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class StoreConfigurationManager {
    /**
     * Runs inside the transaction body passed to RealmService.update. The primary key is the hash
     * code of a random UUID string, and the configuration is looked up by its "id".
     */
    private static void create(Store store, Integer configurationId) {
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                int id = UUID.randomUUID().toString().hashCode();
                StoreConfiguration storeConfiguration = RealmService.getInstance().createObject(StoreConfiguration.class, id);
                storeConfiguration.setStore(store);
                storeConfiguration.setConfiguration(RealmService.getInstance().findNoCopy("id", configurationId, ConfigurationEntity.class));
            }
        });

    }

    /**
     * Each id opens its own transaction and adds a new link; existing links for the store are not
     * looked up or changed.
     */
    public static void createOrUpdate(Store store, Set<Integer> ids){
        Iterator<Integer> iterator = ids.iterator();
        while (iterator.hasNext()){
            Integer configid = iterator.next();
            create(store, configid);
        }
    }

    /**
     * Realm requires an open write transaction when deleteAllFromRealm runs.
     */
    public static void remove(RealmResults<StoreConfiguration> storeConfigurations){
        storeConfigurations.deleteAllFromRealm();
    }
}
