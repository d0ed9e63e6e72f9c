/*
 * Builds a toolbar piece that shows a logo image, an optional store number and a warning icon.
 * init inflates the layout, caches its child views and adds the layout as the only child. Setters
 * store values in fields and then push them to the cached views. The number's text, color and
 * warning flag travel together through setStoreNumber into updateStoreNumber, while separate show
 * and hide calls toggle visibility directly.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources2.DrawableIds
import com.bridabex.subtemp.R.id as RId
import com.bridabex.subtemp.R.layout as RLayout
import app.resources2.ResourceIds

class LogoActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    /**
     * These child views are filled in by inflateView during init, and every use of them is
     * null-safe.
     */
    private var logoView: ImageView? = null
    private var storeLogoLayout: LinearLayout? = null
    private var warningIconView: ImageView? = null
    private var storeNumberView: TextView? = null
    private var showWarning = false
    private var storeNumber: String = ""
    private var storeNumberColor: Int =
        ContextCompat.getColor(context, ResourceIds.common_toolbar_text)
    /**
     * logoRes reaches the ImageView only through setLogo; until that is called, the image is
     * whatever the layout declares.
     */
    private var logoRes: Int = DrawableIds.common_toolbar_logo

    private fun inflateView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(RLayout.common_logo_action_bar, null)
        // The nullable casts turn a missing id into null instead of an exception.
        this.logoView = view.findViewById<View>(RId.logoImage) as ImageView?
        this.storeLogoLayout = view.findViewById<View>(RId.storeLogo) as LinearLayout?
        this.warningIconView = view.findViewById<View>(RId.warningIcon) as ImageView?
        this.storeNumberView = view.findViewById<View>(RId.StoreNbId) as TextView?
        updateStoreNumber()
        return view
    }

    private fun updateLogo() {
        logoView?.visibility = View.VISIBLE
        logoView?.setImageResource(logoRes)
    }

    private fun updateStoreNumber() {
        // The color is applied only when there is text, so during init, while storeNumber is still
        // empty, the view keeps the layout's color and shows empty text.
        if (storeNumber.isNotEmpty()) {
            storeNumberView?.setTextColor(storeNumberColor)
        }
        storeNumberView?.text = storeNumber
        storeNumberView?.visibility = View.VISIBLE
        // This path can only show the warning icon; clearing it takes a call to hideWarningIcon.
        if (showWarning) {
            showWarningIcon()
        }
    }

    fun hideStoreNumber() {
        storeNumberView?.visibility = View.GONE
    }

    fun hideWarningIcon() {
        warningIconView?.visibility = View.GONE
    }

    fun setLogo(logo: Int) {
        logoRes = logo
        updateLogo()
    }

    /**
     * The listener is attached to the inner storeLogo layout, not to the whole bar.
     */
    fun setLogoAction(listener: OnClickListener?) {
        storeLogoLayout?.setOnClickListener(listener)
    }

    /**
     * For example, ("12", color, true) shows "12" in that color along with the warning icon. A
     * null or empty number hides the number view but leaves the stored values and the icon's
     * current visibility as they were.
     */
    fun setStoreNumber(number: String?, color: Int, warning: Boolean) {
        if (!number.isNullOrEmpty()) {
            showStoreNumber()
            storeNumber = number
            storeNumberColor = color
            showWarning = warning
            updateStoreNumber()
        } else {
            hideStoreNumber()
        }
    }

    fun showStoreNumber() {
        storeNumberView?.visibility = View.VISIBLE
    }

    fun showWarningIcon() {
        warningIconView?.visibility = View.VISIBLE
    }

    /**
     * The field initializers above run before this block, so storeNumberColor is already resolved
     * when inflateView calls updateStoreNumber.
     */
    init {
        this.addView(this.inflateView(context))
    }
}
