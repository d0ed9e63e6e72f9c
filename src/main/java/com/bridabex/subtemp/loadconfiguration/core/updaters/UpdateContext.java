/*
 * Holds the inputs that the updaters share during one configuration load: the JSON sections of the
 * config, the target store, a flag marking the store as a Subway POS store, and a bitmask of
 * warning categories. The fields are package-private and are read directly by updaters in this
 * package. The constructor sets only the store, the flag and logWarnings.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.loadconfiguration.core.models.ProgramItemConfig;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UpdateContext{
    JSONObject masterConfig;
    JSONObject distCenterConfigs;
    JSONObject ztCategoriesConfig;
    JSONObject ztItemsConfig;
    JSONObject subShopProductConfig;
    JSONObject subShopUOMConfig;
    Map<String,List<ProgramItemConfig>> ztProgramItemConfig;
    JSONObject ztProgramsConfig;

    /**
     * Can be null; ZTScheduleUpdater then returns without writing anything.
     */
    @Nullable
    JSONObject ztSchedulesConfig;
    @Nullable
    JSONObject validRangesConfig;

    Store store;
    boolean isSubwayPOSStore;
    /**
     * This is a bitmask of LogWarnings raw values. The default None (0) is always replaced by the
     * stored preference in the constructor.
     */
    int logWarnings=LogWarnings.None.rawValue();

    /**
     * The values are distinct powers of two so they can be combined with OR; for example, Images
     * plus InactiveItems gives 1 | 8 = 9.
     */
    public enum LogWarnings {
        None(0),
        Images(1),
        ExtraSpaces(2),
        ConversionFactors(4),
        InactiveItems(8),
        DeletedItems(16);

        private int value;

        private LogWarnings(int value){
            this.value = value;
        }

        public int rawValue(){
            return this.value;
        }
    }

    public UpdateContext(Context context, Store currentStore, boolean isSubwayPOSStore){
        super();
        this.store = currentStore;
        this.isSubwayPOSStore = isSubwayPOSStore;
        this.logWarnings = UserDefaultsHelper.getInstance(context).logWarnings();
    }
}
