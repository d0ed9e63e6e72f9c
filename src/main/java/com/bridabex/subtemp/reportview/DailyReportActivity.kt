/*
 * Turns one stored day log into a PDF report, shows it, and lets the user email it, send it to
 * Dropbox or upload it. onCreate reads the day log id from the intent and loads the DayLog.
 * buildPDF then renders the builder's HTML into a PDF in the cache directory, and the print
 * callback loads that file into the PDFView. The action bar's right button opens a send popup once
 * reportFile is set. The cloud option runs SyncOrchestrator, refreshes the icon and shows a result
 * dialog, and compositeDisposable holds that subscription until onDestroy.
 */
package com.bridabex.subtemp.reportview

import android.content.Context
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
import com.shockwave.pdfium.PdfDocument
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.main.BaseFragmentActivity
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.reportview.dailyreport.DailyReportBuilder
import com.bridabex.subtemp.sync.SyncDayLogFlow
import com.bridabex.subtemp.sync.SyncOrchestrator
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.FileUtil
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.SubwayLog
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.localizedDate
import com.bridabex.subtemp.widget.ActionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import pdfprint.HtmlPdfPrinter
import pdfprint.default
import java.io.File
import java.util.Date

class DailyReportActivity : BaseFragmentActivity(), OnPageChangeListener, OnLoadCompleteListener {

    private var parentView: LinearLayout? = null
    /**
     * Assigned only from the "DayLog" string extra in onCreate; if the intent has no extras it is
     * never assigned, and reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var daylogId : String
    /**
     * Fetched again in setActionBarIcons, so isSynced reflects the latest sync each time the icons
     * are drawn.
     */
    private lateinit var dayLog: DayLog
    /**
     * Assigned in buildPDF; its parameters supply the page media size used by the printer.
     */
    internal lateinit var builder: DailyReportBuilder
    private var pdfView: PDFView? = null
    /**
     * Null until buildPDF assigns it, and the upload button does nothing while it is null.
     */
    private var reportFile: File? = null
    private var pageNumber: Int? = 0
    private var pdfFileName: String = ""
    var html: com.bridabex.subtemp.utilities.StringBuilder? = null
    private var progressBar: ProgressBar? = null
    /**
     * Disposed in onDestroy, so a sync that finishes later does not run its subscriber on a
     * destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()
    companion object {
        private val TAG= DailyReportActivity::class.java.simpleName
        const val BASE_FILE_NAME = "DailyTempLog"
    }

    /**
     * The bar is inserted at index 0 so it sits above the other children; actionBar must be
     * assigned before setActionBarIcons runs, because that method dereferences it.
     */
    override fun initActionBar(ctx: Context, layout: LinearLayout?) {
        actionBar = ActionBar(ctx)
        actionBar!!.setLogoAction { finish() }
        setActionBarIcons()
        layout!!.addView(actionBar, 0)
    }
    /**
     * Logs the loaded document's metadata and bookmark tree, then hides the progress bar.
     */
    override fun loadComplete(nbPages: Int) {
        val meta = pdfView!!.documentMeta
        Log.e(TAG, "title = " + meta.title)
        Log.e(TAG, "author = " + meta.author)
        Log.e(TAG, "subject = " + meta.subject)
        Log.e(TAG, "keywords = " + meta.keywords)
        Log.e(TAG, "creator = " + meta.creator)
        Log.e(TAG, "producer = " + meta.producer)
        Log.e(TAG, "creationDate = " + meta.creationDate)
        Log.e(TAG, "modDate = " + meta.modDate)
        printBookmarksTree(pdfView!!.tableOfContents, "-")
        progressBar!!.visibility = View.GONE
    }
    /**
     * Printing is asynchronous: this returns at once, and the viewer is only set up in the
     * callback.
     */
    private fun buildPDF()
    {
        val dayLogs = listOf(dayLog)
        val extraCSS = mutableListOf("BaseDailyReport.css")

        builder = DailyReportBuilder(dayLogs, extraCSS)
        val reportString = builder.html()
        val cacheDir = FileUtil(this).cacheDir
        // The name comes from the store and day, so building the same log again targets the same
        // cache file.
        reportFile = File(cacheDir, makeFileName(".pdf"))
        // The builder must already be created here, because the media size is read from its
        // parameters.
        val printJob: HtmlPdfPrinter = HtmlPdfPrinter("DailyReportDocument") { default(builder.parameters.pageSize.mediaSize) }

        printJob.print(
            SubWayApplication.getAppContext(),
            reportString.toString(),
            reportFile!!,
            object : HtmlPdfPrinter.Callback {
                // A failure is only printed; the progress bar keeps whatever visibility it had.
                override fun onFailure() {
                    print("Error Generating code")
                }

                // Runs after the PDF is written; it opens at the first page with swipe enabled,
                // and page changes go to onPageChanged.
                override fun success(path: String) {
                    print("Report Generated Successfully")
                    progressBar!!.visibility = View.INVISIBLE
                    pdfView = findViewById<View>(R.id.pdfView) as PDFView
                    pdfView!!.fromFile(reportFile)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .onPageChange(this@DailyReportActivity)
                        .load()
                }

            })
    }


    /**
     * Used by description as one of the format arguments.
     */
    private val dayLogStoreName: String
        private get() = dayLog.store.displayName

    private val weekStarting: Date
        private get() = dayLog.day

    /**
     * For a store named "Main" the result is "DailyTempLog_Main_" followed by DateHelper's report
     * form of the day, then the extension. The display name goes into the file name unchanged.
     */
    private fun makeFileName(extension: String?): String {
        return StringBuilder()
            .append(BASE_FILE_NAME)
            .append("_")
            .append(dayLog.store.displayName)
            .append("_")
            .append(DateHelper.dateToReportFormat(dayLog.day))
            .append(extension)
            .toString()
    }

    /**
     * Recursion adds one dash per level, so top bookmarks log with "-", their children with "--",
     * and so on.
     */
    private fun printBookmarksTree(tree: List<PdfDocument.Bookmark>, sep: String) {
        for (b in tree) {
            Log.e(TAG, String.format("%s %s, p %d", sep, b.title, b.pageIdx))
            if (b.hasChildren()) {
                printBookmarksTree(b.children, "$sep-")
            }
        }
    }
    /**
     * The views are looked up before buildPDF because its success callback uses progressBar.
     * initActionBar runs after daylogId is set because setActionBarIcons reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        parentView= findViewById(R.id.parentView)
        pdfView= findViewById(R.id.pdfView)
        progressBar = findViewById(R.id.report_progress)
        val bundle = intent.extras
        if (bundle != null) {
            daylogId = intent.getStringExtra("DayLog")!!
        }

        dayLog = DayLogManager.getInstance().getDayLogById(daylogId)
        progressBar!!.visibility = View.VISIBLE
        buildPDF()

        initActionBar(this, parentView)

    }

    /**
     * page is zero-based, so page 0 of 3 shows "1 / 3" after the file name.
     */
    override fun onPageChanged(page: Int, pageCount: Int) {
        pageNumber = page
        title = String.format("%s %s / %s", pdfFileName, page + 1, pageCount)
    }

    /**
     * Called from onCreate, onResume and after every sync, so the upload icon is white once the
     * log is synced and orange until then.
     */
    private fun setActionBarIcons() {
        actionBar!!.setLeftButton(getString(R.string.back_)) { finish() }
        dayLog = DayLogManager.getInstance().getDayLogById(daylogId)
        val uploadResource = if (dayLog.isSynced)
            R.drawable.upload_action_white
        else
            R.drawable.upload_action_orange

        // With demo mode on and developer mode off, an advisory alert is shown instead of the
        // upload options.
        actionBar!!.setRightImageButton(uploadResource) { v: View? ->
            if (!UserDefaultsHelper.getInstance(this).developerMode(this) && UserDefaultsHelper.getInstance(this).demoMode()) {
                // They are not using developer mode, and they are using demo mode
                val alertMessage = getString(R.string.you_will_be_using_the_app_in_demo_mode_in_that_mode_you_will_not_be_able_to_upload_any_measurements)
                UIAlertView.showAlertWithTitle(this, getString(R.string.demo_mode_advisory), alertMessage, null, getString(R.string.ok)) { false }
            } else { // They may select an upload option
                reportFile?.also { report -> uploadAction(report) }
            }
        }
    }

    /**
     * title is a format string that receives the app name, store name and localized day as
     * positional arguments, in that order.
     */
    fun description(title: String): String {
        return String.format(
            title,
            com.bridabex.subtemp.rxfeedback.getString(R.string.app_name),
            dayLogStoreName,
            weekStarting.localizedDate()
        )
    }

    private fun showErrorUploadMeasurementsDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.error_syncing_measurements))
            .setMessage(getString(R.string.error_uploading_measurement))
            .setPositiveButton(getString(R.string.ok)) { dialog, which -> }
            .create()
            .show()
    }

    private fun showSuccessUploadMeasurementsDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.upload_measurements_title))
            .setMessage(getString(R.string.upload_measurements))
            .setPositiveButton(getString(R.string.ok)) { dialog, which -> }
            .create()
            .show()
    }
    /**
     * The progress dialog is hidden and the icons are redrawn before the result dialog appears, so
     * the icon shows the new sync state.
     */
    private fun syncDayLog() {
        ProgressDialogManager.getInstance().show(supportFragmentManager, null, getString(R.string.uploading_measurements))
        SyncOrchestrator.SHARED.sync(daylogId, SyncDayLogFlow.SyncParams.ManualUpload)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { success ->
                ProgressDialogManager.getInstance().hide()
                setActionBarIcons()

                if (success) {
                    showSuccessUploadMeasurementsDialog()
                } else {
                    showErrorUploadMeasurementsDialog()
                }


            }
            .addTo(compositeDisposable)
    }

    /**
     * Builds the email and Dropbox activities for the report path; each popup button's tag is its
     * index into activities.
     */
    private fun uploadAction(fileURL: File) {
        SubwayLog.i("uploadAction: %s, %s", fileURL.name, fileURL.absolutePath)
        val absolutePath = fileURL.absolutePath

        val activities = mutableListOf<SIActivity>()

        // Email goes in first, so it sits at index 0 and Dropbox at index 1.
        val primaryEmailByEmailActivity = SIEmailActivity.emailActivityWithTitle(
            this,
            getString(R.string.daily_report),
            getString(R.string.daily_report),
            description(getString(R.string.this_s_temperature_log_for_location)),
            emptyArray<String>(), false, false, true
        )
        primaryEmailByEmailActivity.prepareWithActivityItems(arrayOf(absolutePath))
        activities.add(primaryEmailByEmailActivity)

        val dropBoxActivity = SIUploadToDropBox.uploadToDOPActivityWithStoreNumber(arrayOf(absolutePath), null,this)

        dropBoxActivity.prepareWithActivityItems(arrayOf(absolutePath))
        activities.add(dropBoxActivity)

        val popup = IPhoneStylePopupWindow(this, true, true)
        val didSelectActionButton = IPhoneStylePopupWindow.OnItemClickListener { v ->
            val tag = (v as Button).tag as Int
            // The shared listener ignores tag -1, because the cloud upload button has its own
            // listener.
            if (tag == -1) {
                // No activity is attached to this button
            } else {
                val activity: SIActivity = activities[tag]
                activity.start(this)
            }
        }

        popup.setTitle(this.getString(R.string.send_to_), R.color.light_grey)
        popup.addCancelButton(this.getString(R.string.cancel), didSelectActionButton)
        // Cloud upload uses tag -1 and a separate listener that starts syncDayLog instead of an
        // activity.
        popup.addButton(this.getString(R.string.cloud_upload), -1, IPhoneStylePopupWindow.OnItemClickListener { v -> syncDayLog() })
        // Indices 0 and 1 must match the order the activities were added above.
        popup.addButton(activities[0].activityTitle(), 0, didSelectActionButton)
        popup.addButton(activities[1].activityTitle(), 1, didSelectActionButton)
        popup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }



    /**
     * Redraws the icons so a sync state that changed while the activity was paused shows on
     * return.
     */
    override fun onResume() {
        super.onResume()
        setActionBarIcons()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and cancels any sync subscription still pending.
        compositeDisposable.dispose()
    }
}
