package com.bridabex.subtemp.widget

import android.view.View
import androidx.core.content.ContextCompat
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.ui.widgets.ZYActionBar

/**
 * Shows the app logo with the current store's number, as the app's own ActionBar does: the label,
 * its toolbar colour and the alt-config warning come from the current store in EntityManager.
 */
fun ZYActionBar.setLogo(onClick: (view: View) -> Unit) {
    val store = EntityManager.currentStore()
    setLogo(
        storeId = EntityManager.currentStoreNumberForDisplay(context),
        storeIdTextColor = ContextCompat.getColor(context, R.color.common_toolbar_text),
        warning = EntityManager.altConfigUsedForStore(store),
        onClick = onClick
    )
}
