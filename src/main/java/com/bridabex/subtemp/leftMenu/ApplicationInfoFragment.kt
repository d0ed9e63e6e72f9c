package com.bridabex.subtemp.leftMenu

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.signinviews.licenseAgreement.LicenseAgreementFlow
import com.bridabex.subtemp.signinviews.licenseAgreement.LicenseAgreementInput
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.setGone

class ApplicationInfoFragment : BaseFragment(), View.OnClickListener {

    private lateinit var appNameVersionLabel: TextView
    private lateinit var versionInfoLabel: TextView
    private lateinit var copyrightsLabel: TextView
    private lateinit var patentLabel: TextView
    private lateinit var btnRateApp: Button
    private lateinit var btnSiteLink: Button
    private lateinit var btnLicenseAgreement: Button
    private lateinit var btnVideoLink: Button
    private lateinit var serialNumberLabel: TextView
    private lateinit var locationAccountInfo: TextView

    /**
     * Order matters here: initUI assigns the lateinit views, initListeners attaches click handling
     * to them, and only then are texts set.
     */
    private fun init(view: View) {
        initUI(view)
        initListeners()
        val versionName = Utilities.getUtilities().getVersionName(activity)
        val versionCode = Utilities.getUtilities().getVersionCode(activity)
        appNameVersionLabel.text = getString(R.string.app_full_name)
        // The format string receives three arguments with the second passed as an empty string, so
        // only the version name and version code carry values.
        versionInfoLabel.text =
            String.format(activity!!.getString(R.string.v_s_sbuild_s_), versionName, "", versionCode)
        copyrightsLabel.text =
            getString(R.string.copyright) + " " + Utilities.getUtilities().getCompany(activity!!)
        patentLabel.text = if (AppModule.getModules().contains(AppModule.Temp)) getString(
            R.string.copyright_message_s_,
            Utilities.getUtilities().getPatentNumber(requireActivity())
        ) else getString(R.string.copyright_message)
        // Outside Nome login mode these two views are not touched here and keep whatever
        // visibility and text the layout gives them.
        if (Preferences.isNomeLoginMode()) {
            serialNumberLabel.setGone(false)
            serialNumberLabel.text =
                String.format(getString(R.string.your_serial_number), SerialNumberUtil.getSerialNumber())
            // trimIndent strips the shared indentation and the blank first and last lines, but a
            // null account or location value still leaves an empty line in the middle rather than
            // removing it.
            locationAccountInfo.text = """
            ${NomeMpSettings.accountName?.let { getString(R.string.account_name_, it) } ?: ""}
            ${NomeMpSettings.locationName?.let { getString(R.string.location_name_, it) } ?: ""} 
            ${NomeMpSettings.locationNumber?.let { getString(R.string.location_, it) } ?: ""}
            """.trimIndent()
            locationAccountInfo.setGone(false)
        }
    }

    /**
     * The same listener serves all five views, and onClick tells them apart by view id.
     */
    private fun initListeners() {
        btnRateApp.setOnClickListener(this)
        btnSiteLink.setOnClickListener(this)
        btnVideoLink.setOnClickListener(this)
        versionInfoLabel.setOnClickListener(this)
        btnLicenseAgreement.setOnClickListener(this)
    }

    private fun initUI(view: View) {
        //Defining all the UI elements.
        appNameVersionLabel = view.findViewById(R.id.appName)
        copyrightsLabel = view.findViewById(R.id.copyrightsLabel)
        btnSiteLink = view.findViewById(R.id.btnSitelink)
        btnVideoLink = view.findViewById(R.id.btnVideoLink)
        serialNumberLabel = view.findViewById(R.id.textSerialNumber)
        btnLicenseAgreement = view.findViewById(R.id.btnLicenseAgreement)


        // The video button is shown only when the URL resource is non-empty and the Temp module is
        // enabled, so onClick can load that URL without checking it again.
        val introductoryvideoUrl: String = activity!!.getString(R.string.introductoryvideo_url)
        if (introductoryvideoUrl.isNotEmpty() && AppModule.getModules().contains(AppModule.Temp)) {
            btnVideoLink.visibility = View.VISIBLE
        } else {
            btnVideoLink.visibility = View.GONE
        }
        // Showing the license button only when a current store exists lets
        // startLicenseAgreementFlow read that store's number without a null check.
        btnLicenseAgreement.visibility = if (EntityManager.currentStore() != null) View.VISIBLE else View.GONE

        btnRateApp = view.findViewById(R.id.btnRateApp)
        versionInfoLabel = view.findViewById(R.id.versionInfoLabel)
        patentLabel = view.findViewById(R.id.patentLabel)
        locationAccountInfo = view.findViewById(R.id.locationAccountInfo)
        btnRateApp.text = String.format(
            activity!!.getString(R.string.rate_s),
            activity!!.getString(R.string.app_name)
        )
    }

    /**
     * Opens WebActivity and passes the address in the "url" extra.
     */
    private fun launchActivity(url: String) {
        val showOnline = Intent(activity, WebActivity::class.java)
        showOnline.putExtra("url", url)
        startActivity(showOnline)
    }

    /**
     * Hands the company website address to whatever app handles ACTION_VIEW for that URI, usually
     * a browser.
     */
    private fun launchZippyWebsite() {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(activity!!.getString(R.string.company_website))
        )
        startActivity(browserIntent)
    }

    /**
     * Starts the license agreement modals for the current store only, and the flow is run just by
     * subscribing to it.
     */
    private fun startLicenseAgreementFlow() {
        activity!!.startModalsFlow(
            LicenseAgreementInput(listOf(EntityManager.currentStore().number), true),
            LicenseAgreementFlow
        ).subscribe()
    }

    override fun initActionBar(context: Context?, parentView: LinearLayout) {
        super.initActionBar(context, parentView)
        // The menu button toggles the host through MainActivity.toggle, so this cast only holds
        // while the fragment is hosted by MainActivity.
        actionBar.showMenuButton { (activity as MainActivity).toggle() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSitelink -> launchZippyWebsite()
            R.id.btnVideoLink -> launchActivity(activity!!.getString(R.string.introductoryvideo_url))
            R.id.btnLicenseAgreement -> startLicenseAgreementFlow()
            R.id.versionInfoLabel -> {
                val appEnvironmentFragment = AppEnvironmentFragment()
                val transaction = activity!!.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.main_frame, appEnvironmentFragment)
                // commitAllowingStateLoss lets the swap proceed even after the activity has saved
                // its state, at the cost that the change may be lost if the activity is later
                // restored.
                transaction.commitAllowingStateLoss()
            }
            R.id.btnRateApp -> Utilities.getUtilities().rateTheApp(activity!!)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Diagnostics.leaveBreadcrumb("ApplicationInfoFragment")
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.application_info, container, false)
        init(view)
        // The action bar is set up after init, on the parentView container inside the layout that
        // was just inflated.
        initActionBar(context, view.findViewById<LinearLayout>(R.id.parentView))
        return view
    }
}
