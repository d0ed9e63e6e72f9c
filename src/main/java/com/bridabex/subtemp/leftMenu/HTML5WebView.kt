/*
 * Wraps a WebView in a frame hierarchy so page content can give way to a full-screen custom view,
 * such as video, and then return. init inflates web_layout, puts this WebView inside its main
 * content frame and exposes the outer frame as layout, which is the view a caller must add to the
 * screen in place of the WebView itself. The inner chrome client switches between the WebView and
 * the custom view container by visibility and stores the current custom view and its callback in
 * the outer fields. inCustomView, hideCustomView and onKeyDown read those fields. The context
 * given to any constructor must be an Activity.
 */
package com.bridabex.subtemp.leftMenu

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.bridabex.subtemp.R

class HTML5WebView : WebView {
    /**
     * Outer container holding the inflated browser layout; only this class assigns it.
     */
    lateinit var layout: FrameLayout
        private set
    private lateinit var mContext: Context
    private lateinit var mBrowserFrameLayout: FrameLayout
    private lateinit var mContentView: FrameLayout
    private var mCustomView: View? = null
    private lateinit var mCustomViewContainer: FrameLayout
    private lateinit var mCustomViewCallback: WebChromeClient.CustomViewCallback
    private lateinit var mWebChromeClient: WebViewChromeClient

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        // The cast throws ClassCastException for a non-Activity context, and the chrome client
        // later makes the same cast for progress and title updates.
        val activity = context as Activity
        layout = FrameLayout(context)
        mBrowserFrameLayout = LayoutInflater.from(activity).inflate(
            R.layout.web_layout, null
        ) as FrameLayout
        mContentView = mBrowserFrameLayout.findViewById(R.id.main_content)
        mCustomViewContainer =
            mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content)
        // The same shared COVER_SCREEN_PARAMS object is used for every instance.
        layout.addView(mBrowserFrameLayout, COVER_SCREEN_PARAMS)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.saveFormData = true
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        mWebChromeClient = WebViewChromeClient()
        webChromeClient = mWebChromeClient
        webViewClient = WebViewClient()
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        settings.domStorageEnabled = true
        // Placing the WebView inside the inflated content frame is what makes layout, not the
        // WebView, the view to attach.
        mContentView.addView(this)
    }

    fun hideCustomView() {
        mWebChromeClient.onHideCustomView()
    }

    fun inCustomView(): Boolean {
        return mCustomView != null
    }

    /**
     * Back goes through page history only while no custom view is shown and history exists; in
     * every other case the default key handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCustomView == null && canGoBack()) {
                goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private inner class WebViewChromeClient : WebChromeClient() {
        private var loadingProgressView: View? = null
        /**
         * The progress view is inflated the first time it is requested and the same instance is
         * returned on later calls.
         */
        override fun getVideoLoadingProgressView(): View? {
            if (loadingProgressView == null) {
                val inflater = LayoutInflater.from(mContext)
                loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null)
            }
            return loadingProgressView
        }

        /**
         * WebView reports progress from 0 to 100, and the window progress feature expects 0 to
         * 10000, so a page at 45 sets 4500.
         */
        override fun onProgressChanged(view: WebView, progress: Int) {
            (mContext as Activity).window.setFeatureInt(Window.FEATURE_PROGRESS, progress * 100)
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            (mContext as Activity).setTitle(title)
        }

        /**
         * Returns early when nothing is shown, which also guarantees that mCustomViewCallback has
         * been assigned before it is called below.
         */
        override fun onHideCustomView() {
            if (mCustomView == null) return
            mCustomView!!.visibility = View.GONE
            mCustomViewContainer.removeView(mCustomView)
            mCustomView = null
            mCustomViewContainer.visibility = View.GONE
            // Tells WebView the custom view is gone, then shows the page again.
            mCustomViewCallback.onCustomViewHidden()
            this@HTML5WebView.visibility = View.VISIBLE
        }

        /**
         * The WebView is hidden first, and a second request while a custom view is already shown
         * is refused at once through its own callback.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            this@HTML5WebView.visibility = View.GONE
            if (mCustomView != null) {
                callback.onCustomViewHidden()
                return
            }
            mCustomViewContainer.addView(view)
            mCustomView = view
            mCustomViewCallback = callback
            mCustomViewContainer.visibility = View.VISIBLE
        }
    }

    companion object {

        internal val LOGTAG = "HTML5WebView"
        internal val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
