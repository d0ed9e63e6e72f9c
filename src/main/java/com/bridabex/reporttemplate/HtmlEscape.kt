/*
 * Escapes HTML special characters in a string and turns newlines into line-break tags.
 */
package com.bridabex.reporttemplate

fun String.htmlEscape() =
    replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")
        .replace("'", "&#039;")
        .replace("&nbsp", "&#160;")
        .replace("\n", "<br/>")
