/*
 * Builds rows for measurement actions in two forms. The node overload shows a plain title and
 * subtitle, with the same click and greyed-out rules as the title cell but no range substitution.
 * The Action overload builds a swipe-reveal row with the formatted value coloured by range, the
 * method, the date and an optional picture. Its delete and edit buttons forward to the callback
 * through requireUserSession. isEditable decides whether swiping is allowed and from which edge,
 * and text-input values swap the method for a comment heading.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.ActionCellCallback
import com.bridabex.subtemp.fragment.templogcreen.ActionFormatter
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.settings.notifications.util.localizedSubtitle
import com.bridabex.subtemp.settings.notifications.util.localizedTitle
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.widget.CircularImageView
import java.text.DateFormat
import java.util.Locale

/**
 * isEditable only affects swiping in the Action overload; clickable and enabled are read only by
 * the node overload.
 */
open class GenericMeasureCell(
   val isEditable: Boolean,
   clickable: Boolean,
    enabled: Boolean,
    actionCellCallback: ActionCellCallback
) : ActionCell(clickable, enabled, actionCellCallback) {

    fun inflate(context: Context, actionNode: ActionNode): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_action_title_cell, null, false)
        val txtTitle = view?.findViewById<TextView>(R.id.txt_title)
        val txtSubtitle = view?.findViewById<TextView>(R.id.txt_subtitle)
        val actionType = actionNode.actionType
        if (actionType != null) {
            txtTitle?.setText(actionType.localizedTitle)
            txtSubtitle?.setText(actionType.localizedSubtitle)
        }
        // As in the title cell, clickable wins over disabled, and grey text applies only to cells
        // that are neither clickable nor enabled.
        if (clickable) {
            view.setBackgroundColor(context.resources.getColor(R.color.pale_yellow))
            view.setOnClickListener { v: View? -> actionCellCallback?.startEvent(actionNode) }
        } else if (!enabled) {
            txtTitle?.setTextColor(context.getResources().getColor(R.color.grey_2))
            txtSubtitle?.setTextColor(context.getResources().getColor(R.color.grey_2))
        }
        return view
    }

    fun inflate(context: Context, action: Action): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_measure_cell, null, false)

        val txtActionValue = view?.findViewById<TextView>(R.id.txt_action_value)
        val txtActionMethod = view?.findViewById<TextView>(R.id.txt_action_method)
        val txtAutoRecognized = view?.findViewById<TextView>(R.id.txt_auto_recognized)
        val txtActionDate = view?.findViewById<TextView>(R.id.txt_action_date)
        val imgAction = view?.findViewById<CircularImageView>(R.id.img_action)
        val deleteBtn = view?.findViewById<View>(R.id.delete_btn)
        val editBtn = view?.findViewById<View>(R.id.edit_btn)
        val txtTitle= view?.findViewById<TextView>(R.id.title)
        val txtSlash= view?.findViewById<TextView>(R.id.txt_slash)

        // Shown first and hidden further down when the action has no picture at all.
        imgAction?.setVisibility(View.VISIBLE)

        txtActionValue?.setText(ActionFormatter().format(action))

        // The value colour reflects only the action's isInRange flag, not a comparison made here.
        if (action.isInRange) {
            txtActionValue?.setTextColor(context.resources.getColor(R.color.inrange))
        } else {
            txtActionValue?.setTextColor(context.resources.getColor(R.color.outofrange))
        }

        txtActionMethod?.setText(action.method.localizedString())

        // Always hidden in this row, whatever the layout's default.
        txtAutoRecognized?.setVisibility(View.GONE)

        if (txtActionDate != null) {
            // Uses the platform default short date-time style for the current locale, then inserts
            // it into the localized date template.
            val dateString = DateFormat.getInstance().format(action.date)
            txtActionDate.setText(String.format(Locale.getDefault(), context.getString(R.string.date_text_corrective), dateString))
        }

        // Same picture precedence as the title cell: nothing at all hides the view, otherwise the
        // local file is used before the remote URL with its placeholder.
        if (action.pictureUrl.isEmpty() && action.remotePictureUrl.isNullOrEmpty()) {
            imgAction?.setVisibility(View.GONE)
        } else if (action.pictureUrl.isNotEmpty()) {
            ImageUtils.loadImageFromFile(imgAction, context, action.pictureUrl)
        } else {
            ImageUtils.loadImageOrPlaceholder(imgAction, context, action.remotePictureUrl, "placeholder160x160")
        }

        val swipeLayout = view?.findViewById<SwipeRevealLayout>(R.id.swipe_layout)
        val layoutCell = view?.findViewById<View>(R.id.layout_cell)

        // Clears any click listener on the row body, so only the revealed buttons react to taps.
        layoutCell?.setOnClickListener(null)

        // The callback runs only inside the lambda given to requireUserSession, so whether and
        // when it fires depends on that helper.
        deleteBtn?.setOnClickListener {
            requireUserSession {
                actionCellCallback?.onActionDeleteClick(action)
            }
        }
        editBtn?.setOnClickListener {
            requireUserSession {
                actionCellCallback?.onActionProductChangeClick(action)
            }
        }

        val configuration = context.resources.configuration
        // Editable rows reveal their buttons from the trailing edge, which is left in
        // right-to-left layouts and right otherwise. Non-editable rows lock dragging, so delete
        // and edit can never be reached.
        if (isEditable) {
            if (configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                swipeLayout?.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT)
            } else {
                swipeLayout?.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT)
            }
        } else {
            swipeLayout?.setLockDrag(true)
        }

        // Comment values have no method, so the slash and method are hidden and a "your comment"
        // heading is shown in their place.
        if(action.value is ActionValue.TEXT_INPUT) {
            txtSlash?.visibility = View.GONE
            txtActionMethod?.visibility = View.GONE
            txtTitle?.visibility= View.VISIBLE
            txtTitle?.text = context.getString(R.string.your_comment)
        }


        return view
    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun onDestroy() {
    }
}
