/*
 * Decides whether the Temp module is licensed for an optional Store.
 */
package com.bridabex.subtemp.ble

import com.feedbacktree.flow.utils.Optional
import com.feedbacktree.flow.utils.getValueOrNull
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.getLicensedModules

object TempLicenseChecker : (Optional<Store>) -> Boolean {
    override fun invoke(it: Optional<Store>): Boolean {
        // An empty Optional or a null licensed-modules result yields false rather than an error.
        return it.getValueOrNull()?.getLicensedModules()?.contains(AppModule.Temp) ?: false
    }
}
