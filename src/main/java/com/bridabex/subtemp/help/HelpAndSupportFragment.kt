package com.bridabex.subtemp.help

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.subtemp.R
import com.bridabex.subtemp.app.getCurrent
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.services.EmailService
import com.bridabex.subtemp.services.common.GoHeadersProvider
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.FreshchatHelper
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.utils.system.AppFlavor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale

class HelpAndSupportFragment : BaseFragment() {
    /**
     * Resolved when the fragment is constructed, so any flavor other than Boha or Go throws during
     * construction.
     */
    private val flavorKbUrl: String = when (AppFlavor.getCurrent()) {
        AppFlavor.Boha -> bohaKnowledgeUrl()
        AppFlavor.Go -> GO_KNOWLEDGE_BASE_URL
        else -> throw IllegalStateException("We shouldn't reach here ")
    }

    /**
     * A non-empty reseller URL always overrides the flavor default.
     */
    private val kbUrl = if (NomeMpSettings.resellerKbUrl.isNullOrEmpty().not()) {
        NomeMpSettings.resellerKbUrl!!
    } else {
        flavorKbUrl
    }

    /**
     * Back navigation is offered only on Go builds that show the default knowledge base, not a
     * reseller one.
     */
    private val isBackNavigationSupported: Boolean by lazy {
        when (AppFlavor.getCurrent()) {
            AppFlavor.Go -> NomeMpSettings.resellerKbUrl.isNullOrEmpty()
            else -> false
        }
    }

    private val kbRequiresHeaders: Boolean by lazy {
        // Case-insensitive host check; only these pages get the Go headers below.
        kbUrl.contains("vendor.example", true)
    }

    /**
     * Captured once at construction; a missing store or token is sent as an empty string.
     */
    private val goHeaders: Map<String, String> = mapOf(
        "StoreKey" to EntityManager.currentStore()?.number.orEmpty(),
        "Token" to (GoHeadersProvider().headersMap["token"].orEmpty()),
        "appName" to "GoTemp"
    )

    /**
     * Hides the back button on landing pages (support home, the support host and the flavor root),
     * where going back would leave the knowledge base.
     */
    private fun allowWebViewGoBack(url: String) =
        isBackNavigationSupported &&
                url.endsWith("/support/home").not() &&
                url.startsWith("https://support.vendor.example").not() &&
                url != flavorKbUrl

    private fun bohaKnowledgeUrl(): String {
        // Keeps only the part before the first '-', e.g. "en" gives "...?lang=en".
        val languageCode = Locale.getDefault().getLanguage().substringBefore('-')
        return "${BOHA_KNOWLEDGE_BASE_URL}?lang=${languageCode}"
    }

    private fun changeDrawableColor(@DrawableRes backgroundShape: Int, @ColorRes color: Int): Drawable {
        val unwrappedDrawable = AppCompatResources.getDrawable(context!!, backgroundShape)
        // Wrapping is needed so the tint applies without changing the shared resource drawable.
        val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context!!, color))
        return wrappedDrawable
    }

    private fun isChatSupported(ctx: Context?): Boolean {
        // A non-null reseller setting wins; otherwise the stored user preference decides.
        return NomeMpSettings.resellerChatSupported
                ?: UserDefaultsHelper.getInstance(ctx).enableSupportChat
    }

    private fun openLiveChat() {
        // take(1) acts on the current count once, so later count changes don't reopen chat.
        FreshchatHelper.unreadMessagesCount()
            .take(1)
            .subscribe { unreadMessages ->
                if (unreadMessages > 0) {
                    // With unread messages, the existing tagged conversations are shown instead of
                    // a new chat screen.
                    val conversationOptions = ConversationOptions()
                    conversationOptions.filterByTags(listOf("gotempmain"), null)
                    Freshchat.showConversations(context!!, conversationOptions)
                } else {
                    val chatFragment = SupportChatFragment()
                    // commitAllowingStateLoss avoids an exception if the count arrives after state
                    // was saved.
                    activity!!
                        .supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.main_frame, chatFragment, chatFragment::class.java.simpleName)
                        .addToBackStack(chatFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
                }
            }
            .addTo(disposable)
    }

    private fun updateLeftExtraButton(view: WebView?, url:String) {
        // Runs on every history update so the button tracks the current page.
        if(allowWebViewGoBack(url)){
            actionBar.setLeftExtraImageButton(R.drawable.left_arrow_web, R.color.white, { view?.goBack() })
        } else {
            actionBar.hideLeftExtraButton()
        }
    }

    interface HelpAndSupportFragmentInteractionListener {
        fun onTopMenuHelpClicked()
    }

    var listener: HelpAndSupportFragmentInteractionListener? = null

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initActionBar(context: Context?, actionBarContainer: LinearLayout?) {
        super.initActionBar(context, actionBarContainer)
        actionBar.showMenuButton({
            (activity as MainActivity?)!!.toggle()
        })

        actionBar.setRightExtraImageButton(R.drawable.support_no_borders, true, R.color.white, { view ->
            if (isAdded && isChatSupported(context)) {
                val popupMenu = PopupMenu(context, view)
                changeDrawableColor(
                    R.drawable.message,
                    R.color.colorAccent
                )
                changeDrawableColor(R.drawable.ic_chat_support, R.color.colorAccent)
                popupMenu.inflate(R.menu.popup_menu)
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.chat_with_support -> {
                            openLiveChat()
                        }
                        R.id.send_email_to_support -> {
                            EmailService.emailSupport(activity)
                        }
                    }
                    true
                }
            } else {
                // Without chat support, the button goes straight to email.
                activity?.let { EmailService.emailSupport(it) }
            }
        })

        // Help is offered only when a store is selected.
        if (EntityManager.currentStore() != null) {
            actionBar.setRightImageButton(R.drawable.help_no_borders, {
                listener?.onTopMenuHelpClicked()
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener or attaching fails.
        if (context is HelpAndSupportFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement HelpAndSupportFragmentInteractionListener")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_help_support, container, false)
        val actionBarContainer = view.findViewById<LinearLayout>(R.id.parentView)

        initActionBar(context, actionBarContainer)
        val webView = view.findViewById<WebView>(R.id.webView)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        // Mirrors page loading progress in the progress bar
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress can arrive after the fragment is detached.
                if (!isAdded) return
                progressBar.progress = newProgress
                // The bar is hidden once loading reaches 100.
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                updateLeftExtraButton(view, url)
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = true
        webView.settings.domStorageEnabled = true
        webView.getSettings().setSupportMultipleWindows(true)
        if(kbRequiresHeaders) {
             // These headers go only with this initial request, not later navigations.
             webView.loadUrl(kbUrl, goHeaders)
        } else {

             webView.loadUrl(kbUrl)
    }
      
        return view
    }

    override fun onPause() {
        super.onPause()
        disposable.dispose()
        // A disposed CompositeDisposable immediately disposes anything added to it, so onResume
        // needs a fresh one.
        disposable = CompositeDisposable() // when accessing again after being disposed
    }

    override fun onResume() {
        super.onResume()
        // Badges follow the unread count from resume until pause.
        disposable.addAll(
            FreshchatHelper.unreadMessagesCount()
                .subscribe { unreadMsgCount ->
                    actionBar.updateRightBadgeCounter(unreadMsgCount)
                    actionBar.updateLeftBadgeCounter(unreadMsgCount)
                })
    }

    var disposable = CompositeDisposable()

    companion object {
        const val GO_KNOWLEDGE_BASE_URL = "https://www.vendor.example/KB"
        const val BOHA_KNOWLEDGE_BASE_URL =
            "https://kb.partner.example/kb/temp"
    }
}
