/*
 * Builds a plain-text report of the app, current store, date, time zone, locale, device, memory,
 * battery and permission state, and shows it in a single TextView. onCreateView inflates the
 * layout, fills the text through init, and only then sets up the action bar. The battery figure
 * comes from a property getter that reads the last battery broadcast each time it is accessed.
 * backPressed leaves this screen by putting ApplicationInfoFragment back into the main frame.
 */
package com.bridabex.subtemp.leftMenu

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.permissions.PermissionUtils
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.services.Diagnostics
import com.bridabex.subtemp.services.EmailService
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.SharedDateFormatter
import com.bridabex.subtemp.utilities.StringBuilder
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities

import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AppEnvironmentFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Diagnostics.leaveBreadcrumb("AppEnvironmentFragment")
        val view: View = inflater.inflate(R.layout.app_environment_main_layout, container, false)
        // init runs inside onCreateView, while the fragment is attached, because it dereferences
        // activity with !! and would throw on a detached fragment.
        init(view)
        val parentView = view.findViewById<LinearLayout>(R.id.parentView)
        initActionBar(getContext(), parentView)
        return view
    }

    override fun initActionBar(context: Context?, parentView: LinearLayout) {
        super.initActionBar(context, parentView)
        // The menu button and badge are added only for a signed-on user; otherwise the action bar
        // keeps whatever the base class set up.
        if (UserDefaultsHelper.getInstance(context).isSignedOn()) {
            // The cast throws ClassCastException if the host activity is not MainActivity.
            actionBar.showMenuButton(View.OnClickListener { (activity as MainActivity).toggle() })
            updateBadgeCount()
        }
    }

    /**
     * Replaces whatever is in main_frame with a fresh ApplicationInfoFragment;
     * commitAllowingStateLoss lets this run after the activity has saved state, at the cost that
     * the change can be lost if the activity is later restored.
     */
    fun backPressed() {
        val applicationInfoFragment = ApplicationInfoFragment()
        val fragmentManager: FragmentManager = activity!!.getSupportFragmentManager()
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.main_frame, applicationInfoFragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun init(view: View) {
        val textView = view.findViewById<TextView>(R.id.text)
        val context = this.activity
        val sb = StringBuilder()
        sb.appendString(getString(R.string.name) + ": " + Utilities.getUtilities().getAppName(context!!) + "\n")
        sb.appendString(getString(R.string.version__) + Utilities.getUtilities().getVersionName(context) + "\n")
        sb.appendString(getString(R.string.build__) + Utilities.getUtilities().getVersionCode(context) + "\n")
        sb.appendString(getString(R.string.kind__) + Utilities.getUtilities().getAppBuildFlavor(context) + "\n")
        sb.appendString("\n")
        // When no store is current, the line still appears, with a placeholder string instead of a
        // store number.
        val currentStore: Store? = EntityManager.currentStore()
        if (currentStore != null) {
            sb.appendString(getString(R.string.store__) + EntityManager.storeNumberForDisplay(context, currentStore) + "\n")
        } else {
            sb.appendString(getString(R.string.store__) + getString(R.string._no_current_store_) + "\n")
        }
        sb.appendString(getString(R.string.date__) + SharedDateFormatter.mediumDateTimeFormatter(context).format(Date()) + "\n")
        val timeZone = TimeZone.getDefault()
        // getDisplayName(false, 0) asks for the standard-time name in the short style
        // (TimeZone.SHORT is 0), so a zone shows as its ID followed by an abbreviation in
        // parentheses.
        sb.appendString(getString(R.string.time_zone) + ": " + timeZone.getID() + " (" + timeZone.getDisplayName(false, 0) + ")\n")
        val defaultLocale = Locale.getDefault()
        // Appending the Locale uses its toString form, such as en_US, while the next line gives
        // the language name.
        sb.appendString(getString(R.string.locale__) + defaultLocale + "\n")
        sb.appendString(getString(R.string.language__) + defaultLocale.getDisplayLanguage() + "\n")
        sb.appendString("\n")
        sb.appendString(getString(R.string.android__) + Utilities.getUtilities().deviceSystemVersion() + "\n")
        sb.appendString(getString(R.string.device_name__) + Utilities.getUtilities().getDeviceName(false) + "\n")
        sb.appendString(getString(R.string.model__) + Utilities.getUtilities().deviceModel() + "\n")
        sb.appendString(getString(R.string.battery_level__) + batteryLevel + "%\n")
        // Used memory is the heap currently allocated minus its free part, in bytes; with 64 MB
        // allocated and 20 MB free the line shows 46137344.
        val usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
        sb.appendString(getString(R.string.memory__) + usedMemory + "\n")
        // totalMemory is the heap the VM has allocated so far, not the maximum it may grow to.
        sb.appendString(getString(R.string.vm_heap_size__) + Runtime.getRuntime().totalMemory() + "\n")
        sb.appendString("\n")
        // Unlike the other lines, this label is a literal and goes through appendFormat with the
        // yes/no string filling %s.
        sb.appendFormat("Can Send Email: %s\n", getString(if (EmailService.canSendEmail()) R.string.yes else R.string.no))
        // Each permission line reports the current grant state at the moment the report is built;
        // it is not refreshed while the screen is open.
        sb.appendString(getString(R.string.calendar_events__) + (if (PermissionUtils.isPermissionGranted(activity, "android.permission.WRITE_CALENDAR")) getString(R.string.authorized) else getString(R.string.denied)) + "\n")
        sb.appendString(getString(R.string.camera__) + (if (PermissionUtils.isPermissionGranted(activity, "android.permission.CAMERA")) getString(R.string.authorized) else getString(R.string.denied)) + "\n")
        sb.appendString(getString(R.string.external_storage__) + (if (PermissionUtils.isPermissionGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) getString(R.string.authorized) else getString(R.string.denied)) + "\n")
        textView.setText(sb.toString())
    }

    // Reads the sticky battery broadcast; -1 when level or scale is unavailable
    private val batteryLevel: Int
        private get() {
            // Registering a null receiver for the sticky battery action returns the last broadcast
            // without keeping a registration; the !! throws if no such broadcast exists.
            val iStatus: Intent = activity!!.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))!!
            val level: Int = iStatus.getIntExtra("level", -1)
            val scale: Int = iStatus.getIntExtra("scale", -1)
            var batteryPct = -1
            // Level 45 with scale 50 gives 45 / 50 * 100 = 90; fractions are truncated toward
            // zero, and a zero scale is skipped to avoid dividing by zero.
            if (!(level == -1 || scale == -1 || scale.toFloat() == 0f)) {
                batteryPct = (level.toFloat() / scale.toFloat() * 100.0f).toInt()
            }
            return batteryPct
        }
}
