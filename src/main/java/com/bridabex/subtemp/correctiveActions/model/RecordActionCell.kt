/*
 * Builds the row view for a record-type corrective action, either from a bare ActionNode or from a
 * recorded Action. The Action overload first delegates to the ActionNode overload, which inflates
 * the layout and stores the title, subtitle, image and check mark views in the fields. The Action
 * overload then reveals the check mark and the picture through those same fields. Because every
 * inflate call overwrites the fields, they only point at the views of the most recently built
 * cell.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.ActionCellCallback
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.settings.notifications.util.localizedRecordSubtitle
import com.bridabex.subtemp.settings.notifications.util.localizedRecordTitle
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.widget.CircularImageView

open class RecordActionCell(clickable: Boolean, enabled: Boolean, actionCellCallback: ActionCellCallback?) :
    ActionCell(clickable, enabled, actionCellCallback) {
    /**
     * These four fields are assigned by inflate(context, actionNode) and stay null until that
     * method has run once.
     */
    var titleText: TextView? = null
    var subTitleText: TextView? = null
    var actionImageView: CircularImageView? = null
    var checkMark: View? = null

    override fun onDestroy() {}
    fun inflate(context: Context, actionNode: ActionNode): View {
        val inflater = LayoutInflater.from(context)
        val cellView = inflater.inflate(R.layout.layout_record_action_cell, null, false)
        titleText = cellView?.findViewById(R.id.txt_record_title)
        subTitleText = cellView?.findViewById(R.id.txt_record_subtitle)

        actionImageView = cellView?.findViewById(R.id.img_action)
        checkMark = cellView?.findViewById(R.id.corrective_action_check_icon)
        // The image and check mark both start hidden, so a bare node row shows neither; the Action
        // overload turns them back on when needed.
        actionImageView?.visibility = View.GONE
        checkMark?.visibility = View.GONE
        val actionType = actionNode.actionType
        if (actionType != null) {
            titleText?.text = actionType.localizedRecordTitle
            subTitleText?.text = actionType.localizedRecordSubtitle
        }
        // Clickable takes precedence: a clickable cell keeps its normal text colours even when
        // enabled is false.
        if (clickable) {
            cellView.setBackgroundColor(context.resources.getColor(R.color.pale_yellow))
            cellView.setOnClickListener(View.OnClickListener { view: View? ->
                actionCellCallback?.startEvent(actionNode)
            })
        } else if (!enabled) {
            cellView.setBackgroundColor(context.resources.getColor(R.color.grey_3))
            titleText?.setTextColor(context.resources.getColor(R.color.grey_1))
            subTitleText?.setTextColor(context.resources.getColor(R.color.grey_1))
        }
        return cellView
    }

    fun inflate(context: Context, action: Action): View {
        // The cast throws if actionNode is null or of another type.
        val actionNode = action.actionNode as ActionNode
        val cellView = inflate(context, actionNode)
        checkMark?.visibility = View.VISIBLE
        val actionType = actionNode.actionType
        if (actionType != null && actionType.capturePicture) {
            actionImageView?.visibility = View.VISIBLE
            // The local file path wins over the remote URL. The image is hidden only when both are
            // empty, e.g. pictureUrl "" together with remotePictureUrl null.
            if (action.pictureUrl.isEmpty() && action.remotePictureUrl.isNullOrEmpty()) {
                actionImageView?.visibility = View.GONE
            } else {
                if (action.pictureUrl.isNotEmpty()) {
                    ImageUtils.loadImageFromFile(
                        actionImageView,
                        context,
                        action.pictureUrl
                    )
                } else {

                    ImageUtils.loadImageOrPlaceholder(
                        actionImageView,
                        context,
                        action.remotePictureUrl,
                        "placeholder160x160"
                    )
                }
            }
        } else {
            actionImageView?.visibility = View.GONE
        }
        // This repeats the colouring the delegated call already applied. The click listener set
        // there stays attached, so a clickable recorded cell still calls startEvent.
        if (clickable) {
            cellView.setBackgroundColor(context.resources.getColor(R.color.pale_yellow))
        } else if (!enabled) {
            cellView.setBackgroundColor(context.resources.getColor(R.color.grey_3))
            titleText?.setTextColor(context.resources.getColor(R.color.grey_1))
            subTitleText?.setTextColor(context.resources.getColor(R.color.grey_1))
        }
        return cellView
    }

}
