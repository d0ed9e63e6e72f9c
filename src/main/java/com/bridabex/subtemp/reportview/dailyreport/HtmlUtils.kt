/*
 * Wraps report content in an HTML shell: reportStart reads each named style asset as UTF-8 text
 * through readFile, puts each one in its own style tag in the head and opens the body, and
 * reportEnd closes both.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.SubWayApplication
import java.io.InputStreamReader

object HtmlUtils {

    fun readFile(fileName: String): StringBuilder {
        val inputStream = SubWayApplication.appContext.resources.assets.open(fileName)
        val builder = StringBuilder()
        InputStreamReader(inputStream.buffered(), Charsets.UTF_8).use { reader ->
            builder.append(reader.readText())
        }
        return builder
    }

    /**
     * Asset styles come in list order with the brand style last, so its rules follow them;
     * headText goes in ahead of the styles as given.
     */
    fun reportStart(styleResourcesName: List<String> =  listOf("style"),headText: String = "", brandStyleText: String? = null): StringBuilder {
        var styleText = ""
        styleResourcesName.forEach { style ->
            styleText += "<style>" + HtmlUtils.readFile(style) + "</style>"
        }
        if(brandStyleText != null) {
            styleText += "<style>" + brandStyleText + "</style>"
        }
        return StringBuilder("<html><head>" + headText + styleText + "</head><body>")
    }

    fun reportEnd(): String {
        return  "</body></html>"
    }
}
