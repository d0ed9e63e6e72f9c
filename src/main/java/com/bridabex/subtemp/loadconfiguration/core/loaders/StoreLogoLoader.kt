/*
 * Downloads the logo named in a store's report theme, completing at once when there is none.
 */
package com.bridabex.subtemp.loadconfiguration.core.loaders

import com.bridabex.nomeMp.useCase.ReportThemeUseCase
import com.bridabex.subtemp.services.FileRepository
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Completable

object StoreLogoLoader {

 fun downloadAndSaveStoreLogo(storeNumber: String): Completable {
        val report = ReportThemeUseCase.loadReportTheme(storeNumber)
        val logoUrl = report?.logoFilePath
        return if (logoUrl.isNullOrEmpty()) {
            ZYLog.log("Update Config did not download tenant logo")
            Completable.complete()
        } else {
            ZYLog.log("Update Config downloaded tenant logo")
            // ignoreElement discards the loaded file, so callers only see completion or the load
            // error.
            FileRepository.loadFile(logoUrl).ignoreElement()
        }
    }
}
