// Stand-in for the HTML-to-PDF print library (package pdfprint: PdfPrintJob, HtmlPdfPrinter, default),
// which lays the report HTML out in a WebView and prints it through the Android print framework.
// Here no WebView lays anything out: the HTML's text (tags dropped, rows and blocks on their own
// lines, cells separated) is written as plain text pages into a PDF file of the job's media size.
package pdfprint

import android.content.Context
import android.print.PrintAttributes
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream

/**
 * A print job named [jobName]; [attributes] configures the PrintAttributes (media size, margins)
 * the page size is taken from (ISO A4 portrait when none is set).
 */
open class PdfPrintJob(val jobName: String, private val attributes: PrintAttributes.Builder.() -> Unit = {}) {

    interface Callback {
        fun success(path: String)
        fun onFailure()
    }

    /** Outcome of printing into memory. */
    sealed class Result {
        class Success(val value: ByteArray) : Result()
        class Error(val error: Throwable) : Result()
    }

    /** Prints [html] into [file]; the callback gets the file's path, or onFailure on any error. */
    fun print(context: Context, html: String, file: File, callback: Callback) {
        try {
            file.outputStream().use { write(html, it) }
        } catch (e: Exception) {
            callback.onFailure()
            return
        }
        callback.success(file.absolutePath)
    }

    /** Prints [html] into memory and hands the PDF's bytes (or the error) to [onResult]. */
    fun print(context: Context, html: String, onResult: (Result) -> Unit) {
        val result = try {
            Result.Success(ByteArrayOutputStream().also { write(html, it) }.toByteArray())
        } catch (e: Exception) {
            Result.Error(e)
        }
        onResult(result)
    }

    private fun write(html: String, out: OutputStream) {
        val printAttributes = PrintAttributes.Builder().apply(attributes).build()
        val media = printAttributes.mediaSize ?: PrintAttributes.MediaSize.ISO_A4
        val margins = printAttributes.minMargins
        val width = media.widthMils * 72f / 1000f
        val height = media.heightMils * 72f / 1000f
        // At least half an inch of margin, so the text never touches the paper's edge.
        val left = maxOf(36f, (margins?.leftMils ?: 0) * 72f / 1000f)
        val top = maxOf(36f, (margins?.topMils ?: 0) * 72f / 1000f)
        PlainTextPdf.write(htmlText(html), width, height, left, top, out)
    }

    companion object {
        /** The readable text of an HTML document, one line per row, block or line break. */
        fun htmlText(html: String): String {
            val text = html
                .replace(Regex("(?is)<(head|style|script)\\b.*?</\\1\\s*>"), "")
                .replace(Regex("(?i)<br\\s*/?>|</(tr|div|p|h\\d|li|table|caption)\\s*>"), "\n")
                .replace(Regex("(?i)</(td|th)\\s*>"), " | ")
                .replace(Regex("(?s)<[^>]*>"), "")
            return decodeEntities(text)
                .lines()
                .map { it.replace(Regex("[ \\t\\u00A0]+"), " ").trim().removeSuffix("|").trim() }
                .filter { it.isNotEmpty() }
                .joinToString("\n")
        }

        private fun decodeEntities(text: String): String =
            Regex("&(#x?[0-9A-Fa-f]+|[a-zA-Z]+);?").replace(text) { m ->
                val name = m.groupValues[1]
                when {
                    name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)?.let { String(Character.toChars(it)) }
                    name.startsWith("#") -> name.substring(1).toIntOrNull()?.let { String(Character.toChars(it)) }
                    else -> mapOf("amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to " ", "deg" to "\u00B0")[name]
                } ?: m.value
            }
    }
}

/** The same job, reporting through its own callback type. */
class HtmlPdfPrinter(jobName: String, attributes: PrintAttributes.Builder.() -> Unit = {}) : PdfPrintJob(jobName, attributes) {
    interface Callback : PdfPrintJob.Callback
}

/** The job's usual attributes for [mediaSize]: colour, 300 dpi, no minimum margins. */
fun PrintAttributes.Builder.default(mediaSize: PrintAttributes.MediaSize): PrintAttributes.Builder =
    setMediaSize(mediaSize)
        .setResolution(PrintAttributes.Resolution("pdf", "pdf", 300, 300))
        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)

/** Writes text lines as pages of a PDF 1.4 file in 9-point Helvetica (WinAnsi encoding). */
internal object PlainTextPdf {
    private const val FONT_SIZE = 9f
    private const val LEADING = 11f

    fun write(text: String, width: Float, height: Float, left: Float, top: Float, out: OutputStream) {
        // Helvetica averages about half an em per character; long lines wrap at word boundaries.
        val maxChars = maxOf(20, ((width - 2 * left) / (FONT_SIZE * 0.5f)).toInt())
        val lines = text.lines().flatMap { wrap(it, maxChars) }
        val linesPerPage = maxOf(1, ((height - 2 * top) / LEADING).toInt())
        val pages = lines.chunked(linesPerPage).ifEmpty { listOf(emptyList()) }

        val objects = mutableListOf<ByteArray>()
        fun add(body: ByteArray): Int { objects += body; return objects.size }
        fun add(body: String) = add(body.toByteArray(Charsets.ISO_8859_1))

        add("<< /Type /Catalog /Pages 2 0 R >>")
        add("") // page tree, filled in once the pages are known
        val font = add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        val pageIds = pages.map { pageLines ->
            val content = StringBuilder("BT /F1 ${fmt(FONT_SIZE)} Tf ${fmt(LEADING)} TL ${fmt(left)} ${fmt(height - top)} Td\n")
            pageLines.forEach { content.append('(').append(escape(it)).append(") Tj T*\n") }
            content.append("ET")
            val bytes = content.toString().toByteArray(Charsets.ISO_8859_1)
            val contentId = add("<< /Length ${bytes.size} >>\nstream\n".toByteArray(Charsets.ISO_8859_1) + bytes + "\nendstream".toByteArray(Charsets.ISO_8859_1))
            add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${fmt(width)} ${fmt(height)}] /Resources << /Font << /F1 $font 0 R >> >> /Contents $contentId 0 R >>")
        }
        objects[1] = "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${pageIds.size} >>".toByteArray(Charsets.ISO_8859_1)

        val buffer = ByteArrayOutputStream()
        buffer.write("%PDF-1.4\n".toByteArray(Charsets.ISO_8859_1))
        val offsets = objects.mapIndexed { i, body ->
            val offset = buffer.size()
            buffer.write("${i + 1} 0 obj\n".toByteArray(Charsets.ISO_8859_1))
            buffer.write(body)
            buffer.write("\nendobj\n".toByteArray(Charsets.ISO_8859_1))
            offset
        }
        val xref = buffer.size()
        val trailer = StringBuilder("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { trailer.append(String.format("%010d 00000 n \n", it)) }
        trailer.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        buffer.write(trailer.toString().toByteArray(Charsets.ISO_8859_1))
        buffer.writeTo(out)
    }

    private fun wrap(line: String, maxChars: Int): List<String> {
        if (line.length <= maxChars) return listOf(line)
        val result = mutableListOf<String>()
        var rest = line
        while (rest.length > maxChars) {
            val cut = rest.lastIndexOf(' ', maxChars).takeIf { it > 0 } ?: maxChars
            result += rest.substring(0, cut).trimEnd()
            rest = rest.substring(cut).trimStart()
        }
        if (rest.isNotEmpty()) result += rest
        return result
    }

    /** Escapes the string delimiters; characters outside Latin-1 become '?'. */
    private fun escape(line: String): String = buildString {
        line.forEach { c ->
            when {
                c == '(' || c == ')' || c == '\\' -> append('\\').append(c)
                c.code in 32..255 -> append(c)
                else -> append('?')
            }
        }
    }

    private fun fmt(value: Float) = String.format(java.util.Locale.US, "%.2f", value)
}
