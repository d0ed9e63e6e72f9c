/*
 * Shows a PDF report built from day logs whose IDs come in the launching intent, and lets the user
 * send it on by email or upload. onCreate reads the "DayLogs" ID list and the
 * "ConcatenatedDayLogs" flag and loads each log. onResume subscribes to a download of the logs,
 * then builds either an HTML-printed daily report or a WeeklyReportBuilder document into the cache
 * directory and loads it into PDFView. onPause disposes that subscription, so the report is
 * rebuilt on each resume. The action bar's right button offers the finished reportFile to the
 * share choices unless demo mode blocks it.
 */
package com.bridabex.subtemp.reportview

import pdfprint.PdfPrintJob
import pdfprint.default

import android.content.Context
import android.content.DialogInterface
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.main.BaseFragmentActivity
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.reportview.dailyreport.DailyReportBuilder
import com.bridabex.subtemp.rxfeedback.getString as resourceString
import com.bridabex.subtemp.sync.DownloadDayLogUseCase
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.FileUtil
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow
import com.bridabex.subtemp.utilities.SubwayLog
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.localizedDate
import com.bridabex.subtemp.widget.ActionBar

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale

class WeeklyReportActivity : BaseFragmentActivity(), OnPageChangeListener, OnLoadCompleteListener {
    /**
     * Set from the intent extra; picks which of the two builders onResume runs.
     */
    private var concatenatedDayLogs = false
    /**
     * Null until a builder assigns it; the share button does nothing while it is null.
     */
    var reportFile: File? = null
    private var context: Context? = null
    private var parentView: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    lateinit var doc: PdfDocument
    private var pageNumber: Int? = 0
    private var pdfView: PDFView? = null
    private var pdfFileName: String? = null
    var html: com.bridabex.subtemp.utilities.StringBuilder? = null
    // Subscription
    private var disposable: Disposable? = null
    private var dayLogIds: List<String> = emptyList()
    /**
     * storeDisplayName and weekEnding read the first entry and weekStarting the last, so the
     * intent's order decides the dates in the file name.
     */
    private var dayLogs: List<DayLog> = emptyList()

    /**
     * Renders the filtered logs as HTML styled by BaseDailyReport.css and prints it to reportFile
     * asynchronously; the viewer is only loaded from the success callback, starting at page 0.
     */
    private fun createConcatenatedDayLogsPDF(){
        val validDayLogs = dayLogs.filter { !it.isRemote ||
            it.wasFetchedAtLeastOnce() }
        // This local value shadows the concatenatedDayLogs field inside this method.
        val concatenatedDayLogs = DailyReportBuilder(validDayLogs, mutableListOf("BaseDailyReport.css"))
        val html = concatenatedDayLogs.html()
        // The name comes from pdfName, so building again for the same logs reuses the same cache
        // path.
        reportFile = File(FileUtil(this).cacheDir, pdfName)
        PdfPrintJob("DailyReportDocument") {
            // The print job's page size is taken from the builder's own page parameters.
            default(concatenatedDayLogs.parameters.pageSize.mediaSize)
        }.print(SubWayApplication.getAppContext(), html.toString(), reportFile!!, object : PdfPrintJob.Callback {
            override fun success(path: String) {
                print("Report Generated Successfully")
                progressBar!!.visibility = View.INVISIBLE
                pdfView = findViewById(R.id.pdfView)
                pdfView!!
                    .fromFile(reportFile)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .onPageChange(this@WeeklyReportActivity)
                    .load()

            }

            // Only prints a message; the progress bar stays visible.
            override fun onFailure() {
                print("Error Generating code")
            }
        })
    }

    private fun createPDF(){
        // Only local day logs or remote ones that were fetched at least once
        val validDayLogs = dayLogs.filter { !it.isRemote ||
            it.wasFetchedAtLeastOnce() }

        // Unlike the daily report, this builds the PdfDocument synchronously on the calling
        // thread.
        val report = WeeklyReportBuilder(validDayLogs, this)
        doc = report.buildDocument()
        reportFile = File(FileUtil(this).cacheDir, pdfName)
        try {
            // An IOException is printed and not rethrown, so closing the document and loading the
            // viewer still run.
            doc.writeTo(FileOutputStream(reportFile!!))

        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Closed after writing whatever the write outcome was.
        doc.close()
        progressBar!!.visibility = View.INVISIBLE
        pdfView = findViewById(R.id.pdfView)
        pdfView!!.fromFile(reportFile)
            .defaultPage(1)
            .enableSwipe(true)
            .onPageChange(this)
            .load()
    }

    /**
     * With IDs, a store "A" and two dates gives "WeeklyTempLog_A_<start>_<end>.pdf"; with no IDs
     * it is "WeeklyTempLog.pdf". The isNotEmpty check keeps the !! in the getters below from
     * failing, since dayLogs has one entry per ID.
     */
    private val pdfName: String
        get() = if (dayLogIds.isNotEmpty()) {
            String.format(
                Locale.getDefault(),
                "%1\$s_%2\$s_%3\$s_%4\$s.pdf",
                BASE_FILE_NAME,
                storeDisplayName,
                DateHelper.dateToWeeklyReportFormat(weekStarting),
                DateHelper.dateToWeeklyReportFormat(weekEnding)
            )
        } else BASE_FILE_NAME + EXTENSION

    private val storeDisplayName: String
        get() {
            val dayLog = dayLogs.firstOrNull()
            return dayLog!!.store.displayName
        }

    /**
     * Derives the week-ending date from the first log's day through DateHelper.
     */
    private val weekEnding: Date
        get() {
            val dayLog = dayLogs.firstOrNull()
            return DateHelper.weekEndingDate(dayLog!!.day)
        }

    /**
     * Uses the last log's day as is, with no week adjustment.
     */
    private val weekStarting: Date
        get() {
            val dayLog = dayLogs.lastOrNull()
            return dayLog!!.day
        }

    /**
     * Walks bookmarks depth first; the separator gains one "-" per level, so top entries log with
     * "-" and their children with "--".
     */
    private fun printBookmarksTree(tree: List<com.shockwave.pdfium.PdfDocument.Bookmark>, sep: String) {
        for (b in tree) {
            Log.e(TAG, String.format("%s %s, p %d", sep, b.title, b.pageIdx))
            if (b.hasChildren()) {
                printBookmarksTree(b.children, "$sep-")
            }
        }
    }

    /**
     * Shown when the download reports failure; OK only dismisses, and the report is still built
     * from the stored logs.
     */
    private fun showErrorUploadMeasurementsDialog() {
        val message = getString(R.string.failed_to_load_temp_logs_from_the_server_you_are_currently_reviewing_local_temp_logs)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.error))
            .setMessage(message)
            .setPositiveButton(
                getString(R.string.ok)
            ) { _: DialogInterface?, _: Int -> }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Builds the email and upload activities for the file path and shows them as popup buttons
     * whose tags 0 and 1 index the activities list.
     */
    private fun uploadAction(localURL: File) {
        SubwayLog.i("uploadAction: %s, %s", localURL.name, localURL.absolutePath)
        val emailActivity = SIEmailActivity.emailActivityWithTitle(
            this,
            getString(R.string.weekly_report),
            getString(R.string.weekly_report),
            description(getString(R.string.this_s_temperature_log_was_generated_for_store_s_for_the_weekending)),
            emptyArray(),
            false,
            false,
            true
        )
        emailActivity.prepareWithActivityItems(arrayOf(localURL.absolutePath))
        val dropBoxActivity = SIUploadToDropBox.uploadToDOPActivityWithStoreNumber(
            arrayOf(localURL.absolutePath),
            null,
            this
        )
        dropBoxActivity.prepareWithActivityItems(arrayOf(localURL.absolutePath))
        val activities: MutableList<SIActivity> = ArrayList()
        activities.add(emailActivity)
        activities.add(dropBoxActivity)
        val popup = IPhoneStylePopupWindow(this, true, true)
        val listener = IPhoneStylePopupWindow.OnItemClickListener { view: View ->
            val index = (view as Button).tag as Int
            // A tag of -1 starts nothing; any other tag selects an activity by its position.
            if (index != -1) {
                activities[index].start(this)
            }
        }
        popup.setTitle(
            getString(R.string.send_to_),
            R.color.light_grey
        )
        popup.addCancelButton(getString(R.string.cancel), listener)
        popup.addButton(activities[0].activityTitle(), 0, listener)
        popup.addButton(activities[1].activityTitle(), 1, listener)
        popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Fills the given format string with the app name, store name and localized week ending, so
     * dayLogs must be non-empty.
     */
    fun description(title: String): String {
        return String.format(
            title,
            resourceString(R.string.app_name),
            storeDisplayName,
            localizedDate(weekEnding)
        )
    }

    override fun initActionBar(context: Context?, parentView: LinearLayout?) {
        actionBar = ActionBar(context)
        actionBar!!.setLogoAction {
            finish()
        }
        setActionBarIcons()
        // Inserted at index 0 so the bar sits above the other children of the parent view.
        parentView!!.addView(actionBar, 0)
    }

    /**
     * Logs the viewer's table of contents, then removes the progress bar from layout.
     */
    override fun loadComplete(i: Int) {
        val tableOfContents = pdfView!!.tableOfContents
        printBookmarksTree(tableOfContents, "-")
        progressBar!!.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        // The application context is what the share button later passes to UserDefaultsHelper.
        context = applicationContext
        parentView = findViewById(R.id.parentView)
        initActionBar(context, parentView)
        progressBar = findViewById(R.id.report_progress)
        pdfView = findViewById(R.id.pdfView)
        // Without extras the ID and log lists stay empty and the generic file name is used.
        if (intent.extras != null) {
            dayLogIds = intent.getStringArrayListExtra("DayLogs") ?: emptyList()
            concatenatedDayLogs = intent.getBooleanExtra("ConcatenatedDayLogs", false)
            // Each ID is looked up on its own, so dayLogs keeps the intent's length and order.
            dayLogs = dayLogIds.map {  DayLogManager.getInstance().getDayLogById(it) }
        }
        progressBar!!.visibility = View.VISIBLE
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        pageNumber = page
        // The page is zero-based, so page 0 of 5 shows as "1 / 5".
        title = String.format("%s %s / %s", pdfFileName, page + 1, pageCount)
    }

    override fun onPause() {
        super.onPause()
        // Disposing here stops a late download result from building a PDF while paused.
        disposable?.let { it.dispose() }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the builder is chosen only after the download emits, whether or
        // not it succeeded.
        disposable = DownloadDayLogUseCase.downloadDayLogIfNeeded(dayLogs).subscribe { success ->
            if (!success) { showErrorUploadMeasurementsDialog() }

            if (concatenatedDayLogs) {
                createConcatenatedDayLogsPDF()
            }
            else {
                createPDF()
            }
        }
    }

    fun setActionBarIcons() {
        actionBar!!.setLeftButton(
            getString(R.string.back_)
        ) { finish() }
        actionBar!!.setRightImageButton(R.drawable.action_report) {
            // Sharing is allowed in developer mode or whenever demo mode is off; otherwise the
            // advisory alert is shown.
            if (UserDefaultsHelper.getInstance(context).developerMode(context) ||
                !UserDefaultsHelper.getInstance(context).demoMode()
            ) {
                // Does nothing until a builder has assigned the report file.
                if (reportFile != null) {
                    uploadAction(reportFile!!)
                }
            } else {
                UIAlertView.showAlertWithTitle(
                    this,
                    getString(R.string.demo_mode_advisory),
                    getString(R.string.you_will_be_using_the_app_in_demo_mode_in_that_mode_you_will_not_be_able_to_upload_any_measurements),
                    null,
                    getString(R.string.ok)
                ) { false }
            }
        }
    }

    companion object {
        private val TAG = WeeklyReportActivity::class.java.simpleName
        private const val BASE_FILE_NAME = "WeeklyTempLog"
        private const val EXTENSION = ".pdf"
    }
}
