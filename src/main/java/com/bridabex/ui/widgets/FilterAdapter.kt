/*
 * Backs a ListView with filter rows, each showing a title and a tinted tick that is made visible
 * for a selected entry. The adapter keeps the current list in one field, and update swaps that
 * list and tells the list view to redraw.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bridabex.subtemp.R.id as RId
import com.bridabex.subtemp.R.layout as RLayout

internal class FilterAdapter<Event>(
    list: List<FilterPopupData<Event>>,
    private val context: Context,
    private val tintColor: Int,
    private val textSize: Float
) :
    BaseAdapter() {
    private var items: List<FilterPopupData<Event>> = list
    private val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return ""
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each call inflates a fresh row rather than recycling convertView, so the tick starts at
        // the visibility the row layout declares and is only ever switched on here.
        val mView: View = mInflater.inflate(RLayout.common_layout_filter_row, null)
        val filterName: TextView = mView.findViewById(RId.filter_name)
        // The size is applied as raw pixels, which matches the pixel value that FilterPopup's
        // default gets from getDimension.
        filterName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val imageTick: ImageView = mView.findViewById(RId.tick)
        // tintColor is a color resource id, resolved to a color here, not a color int.
        imageTick.setColorFilter(ContextCompat.getColor(context, tintColor))
        filterName.text = items[position].title
        if (items[position].selected) {
            imageTick.visibility = View.VISIBLE
        }

        return mView
    }

    /**
     * Replacing the list and then notifying makes getCount and getView read the new entries on the
     * next layout.
     */
    fun update(newList: List<FilterPopupData<Event>>) {
        this.items = newList
        notifyDataSetChanged()
    }
}
