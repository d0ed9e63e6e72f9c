/*
 * Builds the CSS that colors the daily report's page header, category rows and table title rows
 * from the current store's report theme. Construction reads the last selected tenant's id from
 * stored preferences. Each call to brandStyleText loads the theme anew and fills a fixed style
 * template with its colors. Any missing color is replaced by a fallback, so the template is always
 * complete.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.nomeMp.useCase.ReportThemeUseCase
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.getLastSelectedTenant

class DailyReportStyle {

    /**
     * This is null when no tenant is stored or the stored tenant has no id.
     */
    val tenantId: String?

    init {
        val preferences = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())

        tenantId = preferences.getLastSelectedTenant()?.tenantId
    }

    private fun hexString(colorString: String?): String {
        // Any missing theme color falls back to white. Text colors pass their own dark fallback,
        // so text stays readable on the white background.
        return colorString ?: "#FFFFFF"
    }

    fun brandStyleText(): String {
        // The theme can be null. Then every background becomes #FFFFFF and every text color
        // #000000.
        val reportTheme = ReportThemeUseCase.loadReportTheme(EntityManager.currentStore().number)
        val pageHeaderBackgroundColor = hexString(reportTheme?.pageHeaderBackgroundColor)
        val pageHeaderTextColor = hexString(reportTheme?.pageHeaderTextColor ?: "#000000")
        // The measurement-title and action-table-title rules both use these same two header
        // colors.
        val responseGroupHeaderColor = hexString(reportTheme?.tableHeaderBackgroundColor)
        val responseGroupHeaderTextColor = hexString(reportTheme?.tableHeaderTextColor ?: "#000000")
        val responseGroupSectionColor = hexString(reportTheme?.tableSectionBackgroundColor)
        val responseGroupSectionTextColor = hexString(reportTheme?.tableSectionTextColor ?: "#000000")
        // The raw indentation is kept in the returned CSS, which only adds whitespace.
        return """
        .page-title-header{
            background-color: ${pageHeaderBackgroundColor};
            color: ${pageHeaderTextColor};
        }
        
         .category{
            background-color: ${responseGroupSectionColor};
            color: ${responseGroupSectionTextColor};
        }
        
        .measurement-title{
            background-color: ${responseGroupHeaderColor};
            color: ${responseGroupHeaderTextColor};
        }
        
        .action-table-title{
            background-color: ${responseGroupHeaderColor};
            color: ${responseGroupHeaderTextColor};
        }
        """
    }
}
