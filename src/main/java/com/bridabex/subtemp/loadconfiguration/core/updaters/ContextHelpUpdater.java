/*
 * Creates or updates one ContextHelp object per keyed row of the context help sheet. Each key is
 * looked up across all stored prompts, not per store. A prompt that is not found is created with a
 * display count of zero.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters;

import android.content.Context;

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon;
import com.bridabex.subtemp.realm.RealmService;
import com.bridabex.subtemp.realm.pojos.ContextHelp;
import com.bridabex.subtemp.utilities.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * Loads the in-app help prompts from the master configuration's ZY_ContextHelp sheet (key, type,
 * link, prompt). A prompt keeps how often it was already shown.
 */
class ContextHelpUpdater extends BaseUpdater {

    ContextHelpUpdater(Log log, UpdateSession updateSession) {
        super.init(log, updateSession);
    }

    @Override
    protected void updateWithContext(Context context, UpdateContext uc) {
        super.updateWithContext(context, uc);
        JSONArray rows = uc.masterConfig != null ? uc.masterConfig.optJSONArray(SIConfigCommon.SIZYContextHelpSheetName) : null;
        // With no configuration or sheet nothing changes. Prompts that are missing from the sheet
        // are never removed.
        if (rows == null) {
            log.info("No context help sheet in the master configuration");
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null || row.optString("key").isEmpty()) continue;
            String key = row.optString("key");
            // Lookup is by key alone, so duplicate keys in the sheet update the same prompt and
            // the last row wins.
            ContextHelp help = RealmService.getInstance().findNoCopy("key", key, ContextHelp.class);
            if (help == null) {
                help = RealmService.getInstance().createObject(ContextHelp.class, UUID.randomUUID().toString().hashCode());
                help.setKey(key);
                help.setDisplayCount(0);
            }
            // Absent fields become empty strings. displayCount is never written for an existing
            // prompt, so it survives each reload.
            help.setType(row.optString("type"));
            help.setLink(row.optString("link"));
            help.setPrompt(row.optString("prompt"));
        }
    }
}
