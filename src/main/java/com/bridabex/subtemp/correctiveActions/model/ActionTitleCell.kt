/*
 * Builds the title row for a corrective action: it inflates a title/subtitle layout, fills both
 * from the node's action type, and replaces "@range" in the subtitle with a range text chosen by
 * the workflow's main measurement variable. The node overload also sets the click or greyed-out
 * styling and the done check icon. The Action overload calls the node overload with isDone true,
 * then decides whether the picture shows, loading a local file first and the remote URL otherwise.
 * The two overloads share the picture view through a field, so the node overload must run first;
 * the Action overload does this itself.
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
import com.bridabex.subtemp.settings.notifications.util.localizedSubtitle
import com.bridabex.subtemp.settings.notifications.util.localizedTitle
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.widget.CircularImageView

open class ActionTitleCell(
       clickable: Boolean,
       enabled: Boolean,
       actionCellCallback: ActionCellCallback?
) : ActionCell(clickable, enabled, actionCellCallback) {
    /**
     * Set by the node overload on every inflation and read by the Action overload afterwards, so
     * when one cell instance inflates several rows it points at the newest row's image.
     */
    private var actionImageView: CircularImageView? = null

    // //////////////////////////////////////////////////////////// //
    // Private
    // //////////////////////////////////////////////////////////// //
    private fun detailedRanges(actionNode: ActionNode): String {
        // Chooses the text that replaces "@range"; a null workflow or null variable yields an
        // empty string, so the placeholder simply disappears from the subtitle.
        when (actionNode.workflow?.mainMeasurementVariable) {
            MeasurementVariable.BINARY,
            MeasurementVariable.NONE,
            MeasurementVariable.TEXT_INPUT,
            null -> {
                return ""
            }

            MeasurementVariable.EXPIRATION_DATE,
            MeasurementVariable.SANITIZER,
            MeasurementVariable.TEMPERATURE -> {
                return actionNode.workflow?.detailedRange?:""
            }

            MeasurementVariable.DURATION -> {
                // Duration workflows show their localized category in place of a numeric range.
                return actionNode.workflow?.let { it.localizedWorkflowCategory }?:""
            }

            is MeasurementVariable.NUMBER -> {
                // NUMBER is matched with "is", so it is a subtype carrying data, but its range
                // text comes from the same detailedRange field as temperature.
                return actionNode.workflow?.detailedRange?:""
            }
        }
    }

    // //////////////////////////////////////////////////////////// //
    // Inflation
    // //////////////////////////////////////////////////////////// //
    fun inflate(context: Context, actionNode: ActionNode, isDone: Boolean): View {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the caller is responsible for attaching the returned view.
        val view = inflater.inflate(R.layout.layout_action_title_cell, null, false)
        actionImageView = view.findViewById(R.id.img_action)
        // Hidden by default; only the Action overload can make it visible again.
        actionImageView?.setVisibility(View.GONE)
        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
        val txtSubtitle = view.findViewById<TextView>(R.id.txt_subtitle)
        val completedImage = view.findViewById<View>(R.id.corrective_action_check_icon) as View
        val actionType = actionNode.actionType
        // With no action type, title and subtitle keep whatever text the layout defines.
        if (actionType != null) {
            val rangeString = detailedRanges(actionNode)
            txtTitle?.setText(actionType.localizedTitle)
            // Replaces every occurrence; e.g. a subtitle "Keep within @range" with range text
            // "0-5" becomes "Keep within 0-5".
            txtSubtitle?.setText(actionType.localizedSubtitle.replace("@range",rangeString))
        }
        // Clickable takes precedence: a clickable cell is highlighted and opens the event even
        // when not enabled, and grey text is applied only to cells that are neither clickable nor
        // enabled.
        if (clickable) {
            view.setBackgroundColor(context.resources.getColor(R.color.pale_yellow))
            view.setOnClickListener { v: View? -> actionCellCallback?.startEvent(actionNode) }
        } else if (!enabled) {
            txtTitle?.setTextColor(context.resources.getColor(R.color.grey_2))
            txtSubtitle?.setTextColor(context.resources.getColor(R.color.grey_2))
        }
        // The icon is only ever shown here, never hidden, so its hidden state for unfinished nodes
        // comes from the layout.
        if (isDone){
            completedImage.setVisibility(View.VISIBLE)
        }
        return view
    }

    fun inflate(context: Context, action: Action, showPicture:Boolean): View {
        val actionNode = action.actionNode
        // Throws if the action has no node; passing true marks every recorded action as done.
        val view = inflate(context, actionNode!!, true)
        val actionType = actionNode.actionType
        if (!showPicture) {
            actionImageView?.setVisibility(View.GONE)
        }
        else if (actionType?.capturePicture == true) {
            actionImageView?.setVisibility(View.VISIBLE)
            // With neither a local path nor a remote URL there is nothing to load, so the view is
            // hidden and the method returns early.
            if (action.pictureUrl.length == 0 && action.remotePictureUrl.isNullOrEmpty()) {
                actionImageView?.setVisibility(View.GONE)
                return view
            }
            // A non-empty local path wins even when a remote URL also exists.
            if (action.pictureUrl.length > 0) {
                //User local picture if available.
                ImageUtils.loadImageFromFile(actionImageView, context, action.pictureUrl)
            } else {
                //Use remote picture otherwise.
                ImageUtils.loadImageOrPlaceholder(
                    actionImageView,
                    context,
                    action.remotePictureUrl,
                    "placeholder160x160"
                )
            }
        } else {
            actionImageView?.setVisibility(View.GONE)
        }

        return view
    }

    /**
     * No listeners or resources are held beyond the views, so there is nothing to release.
     */
    override fun onDestroy() {
    }
}
