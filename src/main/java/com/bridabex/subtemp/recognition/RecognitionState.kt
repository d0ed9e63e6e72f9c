/*
 * Holds the recognition status for one tenant. The download flags, the offline-recognition flag
 * and the loaded classifier live in the constructor fields. The network paths and the update-check
 * date are instead read from and written to UserDefaultsHelper preferences, keyed by
 * tenant.tenantId, on every access. Because those body properties have no backing field, copy()
 * does not carry them, and every instance with the same tenant sees the same stored values.
 */
package com.bridabex.subtemp.recognition

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.utilities.ImageClassifier
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.getTenantCurrentNetworkPath
import com.bridabex.subtemp.utilities.getTenantLastCheckedForNeuralNetworkUpdates
import com.bridabex.subtemp.utilities.getTenantLatestNetworkPath
import com.bridabex.subtemp.utilities.setTenantCurrentNetworkPath
import com.bridabex.subtemp.utilities.setTenantLastCheckedForNeuralNetworkUpdates
import com.bridabex.subtemp.utilities.setTenantLatestNetworkPath
import java.util.Date

data class RecognitionState(
    val isCheckingLatestNeuralNetworkInfo: Boolean = true,
    var tenant: Tenant,
    val isOfflineRecognitionEnabled: Boolean = false,
    var isDownloading: Boolean = false,
    var downloadId: Long = -1,
    var downloadProgress: DownloadProgress = DownloadProgress(false, -1L, -1L),
    var imageClassifier: ImageClassifier? = null
) {
    /**
     * Each get and set fetches the helper anew, so a write through one instance is seen by any
     * other instance for the same tenant.
     */
    var currentNeuralNetworkPath: NeuralNetworkPath?
        get() {
            val sharedPrefs = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
            return sharedPrefs.getTenantCurrentNetworkPath(tenant.tenantId)
        }
        set(value) {
            val sharedPrefs = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
            sharedPrefs.setTenantCurrentNetworkPath(tenant.tenantId, value)
        }

    val hasModelFiles: Boolean
        get() {
            // False when no current path is stored; otherwise true only if that path's files are
            // present in ImageRecognitionManager.workingDir.
            return currentNeuralNetworkPath?.isAvailableInWorkingDir(ImageRecognitionManager.workingDir)
                ?: false
        }

    var latestNeuralNetworkPath: NeuralNetworkPath?
        get() {
            val sharedPrefs = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
            return sharedPrefs.getTenantLatestNetworkPath(tenant.tenantId)
        }
        set(value) {
            val sharedPrefs = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
            sharedPrefs.setTenantLatestNetworkPath(tenant.tenantId, value)
        }

    /**
     * This is stored through the last-checked helpers, but the reducer writes the next due time
     * into it, for example now plus one day after a successful info fetch.
     */
    var nextCheckForNeuralNetworkUpdatesPerTenant: Date
        get() {
            val sharedPrefs = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
            return sharedPrefs.getTenantLastCheckedForNeuralNetworkUpdates(tenant.tenantId)
        }
        set(value) {
            val sharedPrefs = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
            sharedPrefs.setTenantLastCheckedForNeuralNetworkUpdates(tenant.tenantId, value)
        }
}
