/*
 * Binds the add/edit user dialog to its view model in both directions: screen state fills the
 * name, employee ID and PIN fields, the role label and a role popup, while field edits, popup
 * choices, save and cancel clicks and back presses become AddUserEvent values sent to the view
 * model's sink. The popup is built once per inflated view, before bind, and the state
 * subscriptions only refresh its filter list.
 */
package com.bridabex.users.userManagementFlows.addUser

import android.graphics.Color
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.feedbacktree.flow.utils.mapNotNull
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.feedbackTreeUtils.extensions.watchClicks
import com.bridabex.feedbackTreeUtils.context
import com.bridabex.ui.widgets.FilterPopup
import com.bridabex.ui.widgets.FilterPopupData
import com.bridabex.ui.widgets.filterChanged
import com.bridabex.users.ColorResources
import com.bridabex.users.databinding.DialogAddEditUserBinding
import com.bridabex.users.flows.addUser.AddEditUserViewModel
import com.bridabex.users.flows.addUser.AddUserEvent
import com.bridabex.users.utils.mapDistinct

/**
 * Each screen property is read through mapDistinct, and the failure toast goes through mapNotNull
 * and distinctUntilChanged, so a null failure shows nothing and an equal repeated failure is not
 * shown again.
 */
val AddEditUserLayout: ViewBinding<AddEditUserViewModel> = LayoutBinder.create(
    DialogAddEditUserBinding::inflate,
    AddEditUserViewModel::sink
) { view ->
    // Role picker popup anchored on the role text
    val filterPopup = FilterPopup<AddUserEvent>(
        view.context,
        view.textRolePopup,
        tintColor = ColorResources.common_link_button_text,
        textSize = view.textRolePopup.textSize
    )
    // Setting this listener marks the view clickable, so the later isClickable assignment from
    // roleButtonEnabled decides whether the popup can open.
    view.textRolePopup.setOnClickListener { filterPopup.show() }

    bind { screen ->
        subscriptions = listOf(
            screen.mapDistinct { it.userFirstName }.subscribe { view.editTextAddEditFirstName.setText(it) },
            screen.mapDistinct { it.userLastName }.subscribe { view.editTextAddEditLastName.setText(it) },
            screen.mapDistinct { it.employeeId }.subscribe { view.editTextAddEditEmployeeID.setText(it) },
            screen.mapDistinct { it.pin }.subscribe { view.editTextAddEditPin.setText(it) },
            screen.mapDistinct { it.pinHint }.subscribe { view.editTextAddEditPin.hint = it },
            screen.mapDistinct { it.role }.subscribe { view.textRolePopup.text = it },
            screen.mapDistinct { it.rolePopupDataList.map { FilterPopupData(it.name, it.isSelected, it.event) } }.subscribe { filters -> filterPopup.updateFilters(filters) },
            screen.mapDistinct { it.roleButtonEnabled }.subscribe {
                view.textRolePopup.apply {
                    // A false value stops taps from opening the popup, and the text colour then
                    // shows the disabled state.
                    isClickable = it
                    setTextColor(
                        if (it) {
                            // The enabled colour is the same resource as the popup tint, so the
                            // label and popup match, while the disabled state falls back to plain
                            // gray.
                            ContextCompat.getColor(view.context, ColorResources.common_link_button_text)
                        }
                        else Color.GRAY
                    )
                }
            },
            screen.mapNotNull { it.failureToast }.distinctUntilChanged().subscribe { Toast.makeText(view.context, it.message, Toast.LENGTH_LONG).show() }
        )

        // Back presses map to the same CancelSaveUserClicked event as the cancel button, so the
        // view model handles both the same way.
        events = listOf(
            view.editTextAddEditFirstName.watchChanges {
                AddUserEvent.EnteredFirstName(it)
            },
            view.editTextAddEditLastName.watchChanges {
                AddUserEvent.EnteredLastName(it)
            },
            view.editTextAddEditEmployeeID.watchChanges {
                AddUserEvent.EnteredEmployeeId(it)
            },
            view.editTextAddEditPin.watchChanges {
                AddUserEvent.EnteredPin(it)
            },

            filterPopup.filterChanged(),
            view.btnAddEditSave.watchClicks { AddUserEvent.SaveUserClicked },
            view.btnAddEditCancel.watchClicks { AddUserEvent.CancelSaveUserClicked },
            view.root.backPresses().map { AddUserEvent.CancelSaveUserClicked }
        )
    }
}
