// Test-side Robolectric shadow (not app code): android.graphics.pdf.PdfDocument has no native
// backend under Robolectric (nativeCreateDocument returns 0, so startPage throws "document is
// closed!"). Each page is drawn on a Bitmap-backed Canvas instead, and writeTo writes a PDF 1.4
// file with every page as a JPEG image of the page's size in points.
package com.bridabex.subtemp.testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.ByteArrayOutputStream
import java.io.OutputStream

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Robolectric injects the PdfDocument behind this shadow; startPage reads and sets its private
     * fields through reflection.
     */
    @RealObject
    private lateinit var realDocument: PdfDocument

    /**
     * width and height stay the PageInfo values in points, which nativeWriteTo uses for the
     * MediaBox and the image matrix; the bitmap has the same size in pixels.
     */
    private class DrawnPage(val width: Int, val height: Int, val bitmap: Bitmap)

    /**
     * Pages in the order startPage was called; nativeWriteTo writes them in this order.
     */
    private val drawnPages = mutableListOf<DrawnPage>()

    /**
     * startPage below treats a mNativeDocument of 0 as closed, so any non-zero handle lets pages
     * start.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeClose(nativeDocument: Long) {
        // Drops the bitmaps kept for writing.
        drawnPages.clear()
    }

    /**
     * The drawing already sits in the page's bitmap, so finishing a page needs no native step
     * here.
     */
    @Implementation
    protected fun nativeFinishPage(nativeDocument: Long) {
    }

    /** As the real startPage, with the page's canvas drawing on a white bitmap of the page's size. */
    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val currentPage = PdfDocument::class.java.getDeclaredField("mCurrentPage").apply { isAccessible = true }
        // check throws IllegalStateException when the handle is 0, which is the case when
        // nativeCreateDocument has given 0.
        check(PdfDocument::class.java.getDeclaredField("mNativeDocument").apply { isAccessible = true }.getLong(realDocument) != 0L) { "document is closed!" }
        check(currentPage.get(realDocument) == null) { "Previous page not finished!" }
        // One pixel per point, so a 595 by 842 page gets a 595 by 842 pixel bitmap; a new bitmap
        // starts transparent, and eraseColor gives it the white page background.
        val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(bitmap)
        // Clip first, then translate: drawing stays inside contentRect, and (0,0) maps to its
        // top-left corner, so with a rect inset 36 on each side a draw at (0,0) lands on pixel
        // (36,36).
        canvas.clipRect(pageInfo.contentRect)
        canvas.translate(pageInfo.contentRect.left.toFloat(), pageInfo.contentRect.top.toFloat())
        // Page's constructor is not public, so it is built by reflection around this canvas;
        // whatever the caller draws on the page's canvas goes into the bitmap.
        val page = PdfDocument.Page::class.java
            .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }
            .newInstance(canvas, pageInfo)
        // With mCurrentPage set, a further startPage fails the check above until the field is
        // cleared again.
        currentPage.set(realDocument, page)
        // Recorded at start, so every started page is written out.
        drawnPages += DrawnPage(pageInfo.pageWidth, pageInfo.pageHeight, bitmap)
        return page
    }

    @Implementation
    protected fun nativeWriteTo(nativeDocument: Long, out: OutputStream, chunk: ByteArray) {
        // objects[i] holds the body of PDF object i + 1; add returns that 1-based number, so the
        // catalog is object 1 and the page tree object 2.
        val objects = mutableListOf<ByteArray>()
        fun add(body: ByteArray): Int { objects += body; return objects.size }
        // ISO-8859-1 gives one byte per character, so the /Length values and byte offsets match
        // what is written.
        fun ascii(text: String) = text.toByteArray(Charsets.ISO_8859_1)
        add(ascii("<< /Type /Catalog /Pages 2 0 R >>"))
        // Reserves object number 2 for the page tree, whose kids are known only after every page
        // has been added.
        add(ByteArray(0))
        // Each page adds three objects in turn, image, content and page, and add's last result is
        // the page's number: the first page takes 3, 4 and 5, the second 6, 7 and 8.
        val pageIds = drawnPages.map { drawn ->
            val jpeg = ByteArrayOutputStream().also { drawn.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val image = add(ascii("<< /Type /XObject /Subtype /Image /Width ${drawn.bitmap.width} /Height ${drawn.bitmap.height} " +
                "/ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n") + jpeg + ascii("\nendstream"))
            // cm scales the unit image square to width by height points at the origin, so the
            // image fills the MediaBox; q and Q save and restore the graphics state around it.
            val content = ascii("q ${drawn.width} 0 0 ${drawn.height} 0 0 cm /Im0 Do Q")
            val contentId = add(ascii("<< /Length ${content.size} >>\nstream\n") + content + ascii("\nendstream"))
            add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${drawn.width} ${drawn.height}] " +
                "/Resources << /XObject << /Im0 $image 0 R >> >> /Contents $contentId 0 R >>"))
        }
        // Fills the reserved object 2: with two pages this gives /Kids [5 0 R 8 0 R] /Count 2.
        objects[1] = ascii("<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${pageIds.size} >>")
        val buffer = ByteArrayOutputStream()
        buffer.write(ascii("%PDF-1.4\n"))
        // Each object's byte offset is taken just before it is written, for the xref table.
        val offsets = objects.mapIndexed { i, body ->
            buffer.size().also {
                buffer.write(ascii("${i + 1} 0 obj\n")); buffer.write(body); buffer.write(ascii("\nendobj\n"))
            }
        }
        val xref = buffer.size()
        // Entry 0 is the free-list head with generation 65535, so the table has objects.size + 1
        // entries, and every entry is 20 bytes: a 10-digit offset, generation and flag, then space
        // and newline.
        val trailer = StringBuilder("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { trailer.append(String.format("%010d 00000 n \n", it)) }
        // startxref gives the byte offset at which the xref keyword starts.
        trailer.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        buffer.write(ascii(trailer.toString()))
        // The finished file is copied to out in one go; out is not closed here.
        buffer.writeTo(out)
    }
}
