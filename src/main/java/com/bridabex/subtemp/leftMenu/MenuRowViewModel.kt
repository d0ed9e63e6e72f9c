/*
 * Derives a row's display values from a MenuItem plus its expanded and selected state, all
 * computed once at construction. Urgent items take priority: they get a red title, a zero icon
 * filter and the alert background whether or not they are selected. Items without children get an
 * empty expand marker. Items with children show ▼ when expanded and ▶ when collapsed.
 */
package com.bridabex.subtemp.leftMenu

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getColor

data class MenuRowViewModel(
    val menuItem: MenuItem,
    val isExpanded: Boolean,
    val isSelected: Boolean
) {
    val title: String = menuItem.title
    @DrawableRes val image: Int? = menuItem.image
    val badgeLabel: String? = menuItem.badgeLabel
    val titleColor: Int =
        if (menuItem.isUrgent) Color.RED else getColor(R.color.slideMenuItemText)
    val expandedText: String =
        if (menuItem.childrenMenuItems.isNotEmpty())
            (if (isExpanded) "▼" else "▶\ufe0e")
        else
            ""
    val imageColorFilter: Int =
        if (menuItem.isUrgent) 0
        else getColor(R.color.slidingMenuIconTint)
    @ColorInt val backgroundColor: Int =
        if (menuItem.isUrgent) getColor(R.color.slidingMenuAlert)
        else if (isSelected) getColor(R.color.slidingMenuSelected)
        else Color.TRANSPARENT
}
