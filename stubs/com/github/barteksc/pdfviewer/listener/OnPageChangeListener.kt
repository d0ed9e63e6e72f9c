// Stand-in for com.github.barteksc.pdfviewer.listener.OnPageChangeListener (android-pdf-viewer,
// not served here): told the shown page (from 0) and the page count.
package com.github.barteksc.pdfviewer.listener

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}
