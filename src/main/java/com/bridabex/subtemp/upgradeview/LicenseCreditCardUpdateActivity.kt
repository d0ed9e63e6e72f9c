package com.bridabex.subtemp.upgradeview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.subtemp.databinding.ActivityLicenseUpdateBinding
import com.bridabex.subtemp.databinding.FragmentLicenseCreditCardUpdateBinding

/**
 * Shows the billing page (the URL in the "billing_ccupdate_url" extra) where the card and billing
 * details are updated.
 */
class LicenseCreditCardUpdateActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLicenseUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val page = FragmentLicenseCreditCardUpdateBinding.inflate(layoutInflater, binding.mainFrame, true)
        page.reportWebview.settings.javaScriptEnabled = true
        page.reportWebview.webViewClient = WebViewClient()
        intent.getStringExtra(EXTRA_BILLING_CCUPDATE_URL)?.let { page.reportWebview.loadUrl(it) }
    }

    companion object {
        const val EXTRA_BILLING_CCUPDATE_URL = "billing_ccupdate_url"
    }
}
