/*
 * Static pass-throughs that read, write and delete ConfigurationEntity records through the
 * RealmService singleton; the class keeps no state of its own, so each call goes straight to that
 * shared instance.
 */
package com.bridabex.subtemp.database.manager;

import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity;

import io.realm.RealmList;

import java.util.List;

public class ConfigurationEntityManager {

    public static List<ConfigurationEntity> allConfigs(){
        return RealmService.getInstance().findAll(ConfigurationEntity.class);
    }

    public static void createOrUpdate(ConfigurationEntity configurationEntity){
        RealmService.getInstance().createOrUpdateNoCopy(configurationEntity);
    }

    public static void delete(ConfigurationEntity configurationEntity) {
        RealmService.getInstance().delete(configurationEntity);
    }

    /**
     * Unlike allConfigs, which returns the list from findAll as it is, this adds every result into
     * a new RealmList, so callers get a RealmList container.
     */
    public static RealmList<ConfigurationEntity> findAll(){
        RealmList<ConfigurationEntity> locationConfiguration = new RealmList<>();
        locationConfiguration.addAll(RealmService.getInstance().findAll(ConfigurationEntity.class));
        return locationConfiguration;
    }

    public static ConfigurationEntity findFirstByAttribute(String attributeName, String value){
        return RealmService.getInstance().findNoCopy(attributeName, value, ConfigurationEntity.class);
    }

}
