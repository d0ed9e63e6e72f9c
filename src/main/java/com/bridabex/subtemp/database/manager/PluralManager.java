/*
 * Turns a measure name into its plural using per-store format strings cached in a static map keyed
 * by measure name. The map is filled from the current store on the first lookup made while it is
 * empty. resetPlurals empties it, so the next lookup reloads it.
 */
package com.bridabex.subtemp.database.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.subtemp.realm.pojos.Plural;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.utilities.EntityManager;

import java.util.HashMap;
import java.util.Locale;

public class PluralManager {

    static private HashMap<String, String> plurals = new HashMap<>();

    static private void loadPluralsWithStore(Store store){

        HashMap<String, String> hashMap = new HashMap<>();
        for(Plural plural : store.getPlurals()){
            hashMap.put(plural.getKey(), plural.getPluralFormat());
        }
        plurals = hashMap;
    }

    public static String pluralForMeasureName(Context context, String measureName) {

        if(plurals.isEmpty()){
            Store store = EntityManager.currentStore();
            if ( null != store){
                loadPluralsWithStore(store);
            }
        }

        // Formats use "%@" as the placeholder, which is rewritten to "%s" so String.format inserts
        // measureName. An exact-key match wins over the lower-cased key, and the name is inserted
        // with its original casing.
        if(!TextUtils.isEmpty(plurals.get(measureName))){
            String pluralFormat = plurals.get(measureName);
            pluralFormat = pluralFormat.replace("%@","%s");
            String pluralString = String.format(Locale.getDefault(),pluralFormat,measureName);
            return pluralString;
        }

        if(!TextUtils.isEmpty(plurals.get(measureName.toLowerCase()))){
            String pluralFormat = plurals.get(measureName.toLowerCase());
            pluralFormat = pluralFormat.replace("%@","%s");
            String pluralString = String.format(Locale.getDefault(), pluralFormat,measureName);
            return pluralString;
        }
        // With no format under either key, "box" becomes "boxs".
        return measureName + "s";
    }

    public static void resetPlurals(){
        plurals.clear();
    }

}
