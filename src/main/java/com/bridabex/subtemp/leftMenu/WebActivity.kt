/*
 * Shows a web page in an HTML5WebView. On first launch it loads the "url" intent extra, after
 * recreation it restores the saved state, and it finishes at once when it has neither. If extras
 * exist but there is no "url", the page stays blank. The view is resumed in onStart and paused in
 * onStop, and its state is saved along with the activity's.
 */
package com.bridabex.subtemp.leftMenu

import android.os.Bundle
import com.bridabex.subtemp.main.BaseFragmentActivity
import com.bridabex.subtemp.services.Diagnostics

class WebActivity : BaseFragmentActivity() {
    private lateinit var mWebView: HTML5WebView

    override fun onBackPressed() {
        // Back first closes any open custom view, then still runs the default back handling.
        if (mWebView.inCustomView()) {
            mWebView.hideCustomView()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView = HTML5WebView(this)
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState)
        } else if (intent.extras != null) {
            intent.getStringExtra("url")?.let(mWebView::loadUrl)
        } else {
            finish()
        }
        setContentView(mWebView.layout)
    }

    override fun onStart() {
        super.onStart()
        mWebView.onResume()
    }

    override fun onResume() {
        super.onResume()
        Diagnostics.leaveBreadcrumb("webActivity.onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mWebView.saveState(outState)
    }

    override fun onStop() {
        super.onStop()
        mWebView.stopLoading()
        // Pausing the page stops its content from running while the activity is hidden.
        mWebView.onPause()
    }
}
