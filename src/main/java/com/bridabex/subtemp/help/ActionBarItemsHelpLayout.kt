/*
 * Builds a help panel explaining action bar items. It inflates a fixed layout and keeps references
 * to its Bluetooth, calibrate and review rows. It applies one shared text size to all three labels
 * and fills the Bluetooth label with the current device name. The constructor runs initView, so
 * every lateinit field is assigned before the view is shown; reading one earlier would throw.
 */
package com.bridabex.subtemp.help

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.Utilities

public class ActionBarItemsHelpLayout(context: Context) : RelativeLayout(context) {
    var location : IntArray = IntArray(2);
    var radius = 0

    lateinit var itemListContainer : LinearLayout
    lateinit var bluetoothContainer: RelativeLayout
    lateinit var calibrateContainer: RelativeLayout
    lateinit var reviewContainer: RelativeLayout
    lateinit var bluetoothImage: ImageView

    lateinit var bluetoothText: TextView
    lateinit var calibrateText: TextView
    lateinit var reviewText: TextView

    init{
        addView(this.initView(context))
    }

    fun initView(context: Context) : View{
        // Inflating with a null root drops the XML root's layout_ attributes, so the inflated tree
        // takes default params when added in init.
        val view = LayoutInflater.from(context).inflate(R.layout.action_bar_help_layout, null)

        itemListContainer = view.findViewById(R.id.item_list_container)
        bluetoothContainer = view.findViewById(R.id.bluetooth_container)
        calibrateContainer = view.findViewById(R.id.calibrate_container)
        reviewContainer = view.findViewById(R.id.review_container)

        bluetoothImage = view.findViewById(R.id.bluetooth_img)

        bluetoothText = view.findViewById(R.id.bluetooth_txt)
        calibrateText = view.findViewById(R.id.calibrate_txt)
        reviewText = view.findViewById(R.id.review_txt)

        // getDimension already returns scaled pixels, so COMPLEX_UNIT_PX keeps the size from being
        // scaled twice.
        bluetoothText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.help_text_size))
        calibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.help_text_size))
        reviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.help_text_size))

        // The string resource takes the name from Utilities as its format argument.
        bluetoothText.setText(context.getString(R.string.you_can_press_the_bluetooth_button_in_order_to_connect_disconnect_or_troubleshoot_the_connection_with_your_s_device, Utilities.getUtilities().getBleDeviceName(context))) ;

        return view;
    }

}
