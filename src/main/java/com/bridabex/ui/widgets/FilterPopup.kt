/*
 * Shows a focusable drop-down popup that lists filters and allows a single selection. The
 * constructor inflates the popup layout into the PopupWindow, and init binds its ListView to a
 * FilterAdapter built from the same list. Clicking an unselected row rebuilds the list so that
 * only that row is selected, pushes it to the adapter, passes that entry's event to the listener
 * and closes the popup. The list field drives click handling and the adapter drives drawing, so
 * both must be replaced together, which updateFilters does.
 */
package com.bridabex.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import com.bridabex.subtemp.R.id as RId
import com.bridabex.subtemp.R.layout as RLayout

@SuppressLint("InflateParams")
class FilterPopup<Event>(
    private val context: Context,
    private val anchorView: View,
    private var filters: List<FilterPopupData<Event>> = listOf(),
    tintColor: Int = ResourceIds.common_filter_button_tint,
    textSize: Float = context.resources.getDimension(ResourceIds2.common_list_item_text)
) : PopupWindow(
    (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(RLayout.common_layout_filters_popup, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    /**
     * This initializer sits above the init block, so the adapter already exists when init assigns
     * it to the ListView.
     */
    private val adapter = FilterAdapter(filters, context, tintColor, textSize)
    /**
     * When no listener is set, clicks still change the selection and close the popup, but nobody
     * is notified.
     */
    private var onFilterChanged: ((event: Event) -> Unit)? = null

    fun setOnFilterChanged(listener: ((event: Event) -> Unit)?) {
        onFilterChanged = listener
    }

    fun show() {
        // Dismissing first means that a popup which is already showing is shown again at the
        // anchor.
        dismiss()
        // The popup is placed under the anchor with no horizontal offset and shifted down by the
        // padding_medium dimension in pixels.
        showAsDropDown(
            anchorView,
            0,
            context.resources.getDimension(ResourceIds2.padding_medium).toInt(),
            Gravity.NO_GRAVITY
        )
    }

    /**
     * The field and the adapter must hold the same list so that click positions index the rows the
     * user sees.
     */
    fun updateFilters(newFilters: List<FilterPopupData<Event>>) {
        this.filters = newFilters
        adapter.update(newFilters)
    }

    init {
        // Together with the focusable flag passed to the constructor, touches outside the popup
        // dismiss it.
        isOutsideTouchable = true
        this.isTouchable = true
        elevation = 30.0f

        val list = contentView.findViewById<ListView>(RId.filters_listview)
        list.adapter = adapter
        list.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, pos, _ ->
                if (!filters[pos].selected) {
                    // For example, with [A selected, B, C] and a click at position 2 the list
                    // becomes [A false, B false, C true]; copy keeps each title and event.
                    this.filters = this.filters.mapIndexed { i, t -> t.copy(selected = pos == i) }
                    adapter.update(this.filters)
                    // The event reported is the one belonging to the newly selected entry.
                    onFilterChanged?.invoke(this.filters[pos].event)
                }
                // This runs on every click, so tapping the row that is already selected only
                // closes the popup.
                dismiss()
            }
    }
}
