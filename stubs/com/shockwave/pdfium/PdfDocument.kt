// Stand-in for com.shockwave.pdfium.PdfDocument (PdfiumAndroid, whose native code is not served
// here): the document information and bookmarks of a PDF.
package com.shockwave.pdfium

class PdfDocument private constructor() {

    /** The entries of the document information dictionary; a missing entry is empty. */
    class Meta internal constructor(
        val title: String,
        val author: String,
        val subject: String,
        val keywords: String,
        val creator: String,
        val producer: String,
        val creationDate: String,
        val modDate: String,
    )

    /** An outline entry: its title, the page (from 0) it points at, and its children. */
    class Bookmark internal constructor(val title: String, val pageIdx: Long, val children: List<Bookmark>) {
        fun hasChildren(): Boolean = children.isNotEmpty()
    }
}
