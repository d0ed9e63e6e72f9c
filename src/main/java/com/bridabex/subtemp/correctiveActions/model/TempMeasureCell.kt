/*
 * Produces the two kinds of row used for a temperature-measure corrective action: a title cell for
 * an ActionNode and a measurement cell for a recorded Action. The measurement cell shows the
 * reading or an in-range/out-of-range label, the method, the auto-recognition status, the date and
 * an optional picture. It also has delete and change-product buttons that sit behind a swipe.
 * Button taps reach actionCellCallback only through requireUserSession, and isEditable decides
 * whether the row can be swiped open at all.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.correctiveActions.ActionCellCallback
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.util.localizedSubtitle
import com.bridabex.subtemp.settings.notifications.util.localizedTitle
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.widget.CircularImageView

import java.text.DateFormat
import java.util.Locale

/**
 * isEditable only affects swiping in the measurement cell; clickable and enabled only affect the
 * title cell.
 */
open class TempMeasureCell(
    val isEditable: Boolean,
    clickable: Boolean,
    enabled: Boolean,
    actionCellCallback: ActionCellCallback
) : ActionCell(clickable, enabled, actionCellCallback) {
    override fun onDestroy() {

    }

    fun inflate(context: Context, actionNode: ActionNode): View {
        val inflater = LayoutInflater.from(context)
        val cellView = inflater.inflate(R.layout.layout_action_title_cell, null, false)
        val titleText = cellView?.findViewById<TextView>(R.id.txt_title)
        val subTitleText = cellView?.findViewById<TextView>(R.id.txt_subtitle)
        val actionType = actionNode.actionType
        if (actionType != null) {
            titleText?.text = actionType.localizedTitle
            subTitleText?.text = actionType.localizedSubtitle
        }
        // A clickable cell starts the event for this node when tapped. A non-clickable, disabled
        // cell only greys its text and keeps the default background.
        if (clickable) {
            cellView.setBackgroundColor(context.resources.getColor(R.color.pale_yellow))
            cellView.setOnClickListener(View.OnClickListener { view: View? ->
                actionCellCallback?.startEvent(actionNode)
            })
        } else if (!enabled) {
            titleText?.setTextColor(context.resources.getColor(R.color.grey_2))
            subTitleText?.setTextColor(context.resources.getColor(R.color.grey_2))
        }
        return cellView
    }

    fun inflate(context: Context, action: Action): View {
        val inflater = LayoutInflater.from(context)
        val cellView = inflater.inflate(R.layout.layout_measure_cell, null, false)
        val valueText = cellView?.findViewById<TextView>(R.id.txt_action_value)
        val methodText = cellView?.findViewById<TextView>(R.id.txt_action_method)
        val autoRecognizedText = cellView?.findViewById<TextView>(R.id.txt_auto_recognized)
        val dateText = cellView?.findViewById<TextView>(R.id.txt_action_date)

        val pictureImageView = cellView?.findViewById<CircularImageView>(R.id.img_action)
        val deleteBtn = cellView?.findViewById<View>(R.id.delete_btn)
        val changeProductBtn = cellView?.findViewById<View>(R.id.edit_btn)

        pictureImageView?.visibility = View.VISIBLE

        // The stored scale preference is read through the application context, not through the
        // context passed in.
        val tempScale =
            UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).temperatureScale()

        // SUBTEMP360 and sensor-linked readings show only an in-range or out-of-range label. Any
        // other method shows the formatted temperature, which needs floatValue to be non-null or
        // the !! throws.
        if (action.method == Constants.MeasurementMethod.SUBTEMP360 || action.isSensorLinked == true) {
            valueText?.text = if (action.isInRange) getString(R.string.in_range) else getString(R.string.outofrange)
        } else {
            valueText?.text = Utilities.getTemperatureForDisplay(action.floatValue!!, tempScale, context)
        }
        // The colour follows isInRange in both branches, so a numeric reading is also coloured by
        // range.
        if (action.isInRange) {
            valueText?.setTextColor(context.resources.getColor(R.color.inrange))
        } else {
            valueText?.setTextColor(context.resources.getColor(R.color.outofrange))
        }
        methodText?.text = action.method.localizedString()

        autoRecognizedText?.text = String.format(
            context.getString(R.string.auto_recognized_text_corrective),
            action.autoRecognitionStatus.localizedString()
        )
        // DateFormat.getInstance() gives the short date-and-time style for the default locale.
        dateText?.text = String.format(
            Locale.getDefault(),
            context.getString(R.string.date_text_corrective),
            DateFormat.getInstance().format(action.date)
        )
        // The picture rule matches the record cell: a local file path is preferred, and the remote
        // URL is used only when there is no local path. The view is hidden when both are empty.
        if (action.pictureUrl.isEmpty() && action.remotePictureUrl.isNullOrEmpty()) {
            pictureImageView?.visibility = View.GONE
        } else {
            if (action.pictureUrl.isNotEmpty()) {
                ImageUtils.loadImageFromFile(
                    pictureImageView,
                    context,
                    action.pictureUrl
                )
            } else {
                ImageUtils.loadImageOrPlaceholder(
                    pictureImageView,
                    context,
                    action.remotePictureUrl,
                    "placeholder160x160"
                )
            }
        }
        val swipeLayout = cellView?.findViewById<SwipeRevealLayout>(R.id.swipe_layout)
        val layoutCell = cellView?.findViewById<View>(R.id.layout_cell)

        layoutCell?.setOnClickListener(null)

        // Both buttons sit in the swipe-revealed area, and each tap passes the Action to the
        // callback only from inside requireUserSession.
        deleteBtn?.setOnClickListener { view: View? ->
            requireUserSession {
                actionCellCallback?.onActionDeleteClick(action)
            }
        }
        changeProductBtn?.setOnClickListener { view: View? ->
            requireUserSession {
                actionCellCallback?.onActionProductChangeClick(action)
            }
        }

        val configuration = context.resources.configuration
        // The buttons are revealed from the right in left-to-right layouts and from the left in
        // right-to-left ones. A non-editable cell locks dragging, so the buttons can never be
        // revealed.
        if (isEditable) {
            if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                swipeLayout?.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT)
            } else {
                swipeLayout?.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT)
            }
        } else {
            swipeLayout?.setLockDrag(true)
        }


        return cellView
    }

}
