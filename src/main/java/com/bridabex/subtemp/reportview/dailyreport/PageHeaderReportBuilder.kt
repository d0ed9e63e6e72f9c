package com.bridabex.subtemp.reportview.dailyreport

import android.content.Context
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.htmlEscape
import com.bridabex.subtemp.utilities.localizedDate
import java.util.Date

class PageHeaderReportBuilder(
        val logoUrl: String? = null,
        val title: String,
        val day: Date,
        val storeName: String
) {
    val context: Context = SubWayApplication.appContext

    /**
     * withPageBreak puts a pagebreak-before div first, leaving the actual break to that CSS class.
     */
    fun buildHtmlPageHeader(withPageBreak: Boolean = true): StringBuilder {
        val pageHeaderx = StringBuilder()

        if (withPageBreak) {
            pageHeaderx.append("<div class='pagebreak-before'>&nbsp</div>")
        }
        pageHeaderx.append("<div class='page-title-header'>")
        if(logoUrl != null) {
            pageHeaderx.append("<img src='file://${logoUrl}' class = 'brand-logo'/>")
        }
        pageHeaderx.append("<div class= 'info-container'>")
                .append("<div class='info'><b> ${getString(R.string.location)}:   ${storeName.htmlEscape()} </b> </div>" +
                        "<div class='info'><b> ${getString(R.string.date)}:   ${day.localizedDate()} </b> </div>")
                .append("</div>")
                .append("<div class='page-title-text'> ${title.htmlEscape()}</div>")
                .append("</div>")

        return pageHeaderx
    }
}
