/*
 * Produces HTML fragments as plain strings for reports: escaped text, generic tags, table header
 * and data cells, and a document start with an inlined stylesheet. Nothing tracks open tags. The
 * caller must therefore pair htmlTableStart with htmlTableEnd and htmlReportStartEmbeded with
 * htmlReportEnd when joining the pieces.
 */
package com.bridabex.subtemp.services;

import android.app.Activity;

import com.bridabex.subtemp.utilities.BundleHelper;
import com.bridabex.subtemp.utilities.StringBuilder;

public class HtmlUtils {

    /**
     * "&" must be replaced first. Otherwise the entities added below would be escaped again,
     * turning "<" into "&amp;lt;".
     */
    public static String htmlEscape(String input) {
        // Null becomes the empty string, so callers can pass missing values straight in.
        if(input == null) return "";
        String escaped = input.replace("&", "&amp;");
        escaped = escaped.replace("<", "&lt;");
        escaped = escaped.replace(">", "&gt;");
        escaped = escaped.replace("\"", "&quot;");
        escaped = escaped.replace("\'", "&#039;");
        escaped = escaped.replace("&nbsp", "&#160;");
        // Newlines become line breaks only after escaping, so the inserted tag itself stays
        // unescaped; "a<b\nc" gives "a&lt;b<br/>c".
        escaped = escaped.replace("\n", "<br/>");

        return escaped;
    }

    /**
     * Used when escape is false: the input goes in raw, and null again becomes empty.
     */
    private static String noEscape(String input) {
        return (input == null ? "" : input);
    }

    /**
     * Attributes are added only when non-null, and their values are not escaped; only the inner
     * content is. For example, tag("td", "a<b", null, null, true) gives "<td>a&lt;b</td>".
     */
    public static String tag(String name, String innerHtml, String className, String style, boolean escape) {
        StringBuilder tag = new StringBuilder();
        tag.appendFormat("<%s", name);
        if(className != null) {
            tag.appendFormat(" class=\"%s\"", className);
        }
        if(style != null) {
            tag.appendFormat(" style=\"%s\"", style);
        }

        tag.appendString(">" + (escape ? htmlEscape(innerHtml) : noEscape(innerHtml)));
        tag.appendFormat("</%s>", name);

        return tag.toString();
    }

    public static String htmlReportStartEmbeded(Activity parent, String labelReportCSSPath) {
        // The link points at a fixed stylesheet file name, while the style actually inlined in the
        // head is read from labelReportCSSPath.
        String stylePath = String.format("%s.css", "ContainerAndBottlesStyle");
        String style = BundleHelper.openResourceAsString(parent, labelReportCSSPath);
        return String.format(
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\" /> <html><head><style>%s</style></head><body>",
                stylePath, style);
    }

    public static String htmlReportEnd() {
        return "</body></html>";
    }

    public static String htmlTableStart() {
        return "<table id=\"report\">";
    }

    public static String htmlTableEnd() {
        return "</table>";
    }

    public static String htmlTableHeader(String name) {
        return htmlTableHeader(name, true);
    }

    public static String htmlTableHeader(String name, boolean escape) {
        return htmlTableHeader(name, 1, 1, null, escape);
    }

    /**
     * rowspan and colspan appear only when greater than 1, so 1, 0 or negative values give a plain
     * cell. For example, ("Qty", 1, 3, null, true) gives <th colspan="3">Qty</th>.
     */
    public static String htmlTableHeader(String name, int rowspan, int colspan, String style, boolean escape) {
        StringBuilder header = new StringBuilder();
        header.appendString("<th");
        if(rowspan > 1) {
            header.appendFormat(" rowspan=\"%d\"", rowspan);
        }
        if(colspan > 1) {
            header.appendFormat(" colspan=\"%d\"", colspan);
        }
        if(style != null) {
            header.appendFormat(" style=\"%s\"", style);
        }
        header.appendFormat(">%s</th>", (escape ? htmlEscape(name) : noEscape(name)));

        return header.toString();
    }

    public static String htmlTableDataWithStyle(String name, String style) {
        return htmlTableDataWithStyle(name, style, true);
    }

    public static String htmlTableDataWithStyle(String name, String style, boolean escape) {
        String content = escape ? htmlEscape(name) : noEscape(name);
        // Unlike tag, this always writes the style attribute, with the value inserted as given.
        return String.format("<td style=\"%s\">%s</td>", style, content);
    }
}
