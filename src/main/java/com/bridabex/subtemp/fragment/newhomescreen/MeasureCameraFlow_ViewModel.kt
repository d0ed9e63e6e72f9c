/*
 * Derives the dialogs of the camera measuring flow from its current State: a bottom sheet for
 * picking a product category, and an alert for an out-of-range temperature. Each returns nothing
 * unless the state is in the phase that dialog belongs to. Each button carries the event to
 * dispatch when it is tapped.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import android.content.Context
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.BottomSheetAlert
import com.bridabex.subtemp.rxfeedback.getString
import org.notests.rxfeedback.Optional

internal fun MeasureCameraFlow.State.bottomSheetAlert(): BottomSheetAlert<MeasureCameraFlow.Event>? {
    val measurementState = measurementState
    // The sheet shows only while measuring is in progress, the product is awaiting a category
    // choice and the temperature is already measured. Any other combination returns null.
    val inProgress =
        measurementState as? MeasureCameraFlow.MeasureRecognizeState.InProgress ?: return null
    val productDetectionState =
        inProgress.productDetectionState as? MeasureCameraFlow.ProductDetectionState.SelectingCategory
            ?: return null
    val tempMeasurementState =
        inProgress.tempMeasurementState as? MeasureCameraFlow.TempMeasurementState.Measured
            ?: return null
    // Lazy, so the Realm query runs at most once and only after the checks above pass, even though
    // value is read twice below.
    val recognitionFailurePopupGroupToAllCategories = lazy {
        val categoriesAvailableInRecipe = allMles
            .map { it.itemCategory }
            .toSet()
        RealmService.getInstance().findAll("store.id", store.id, Category::class.java)
            .where()
            .notEqualTo("recognitionFailurePopupGroup", "")
            .isNotNull("recognitionFailurePopupGroup")
            .findAll()
            .filter {
                categoriesAvailableInRecipe.contains(it.name)
            }
            .groupBy { it.recognitionFailurePopupGroup }
    }
    return BottomSheetAlert(
        id = "picking_category",
        title = productDetectionState.message,
        cancelButtonEvent = MeasureCameraFlow.Event.CanceledMeasurement,
        alertActions = recognitionFailurePopupGroupToAllCategories.value.map {
            AlertAction<MeasureCameraFlow.Event>(
                title = it.key,
                event = MeasureCameraFlow.Event.PickedCategory(it.value),
            )
        } + AlertAction<MeasureCameraFlow.Event>(
            title = if (recognitionFailurePopupGroupToAllCategories.value.isEmpty()) {
                getString(R.string.pick_an_item)
            } else {
                getString(R.string.all_items)
            },
            event = MeasureCameraFlow.Event.ShowAllItems,
        )
    )
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun getAppContext(): Context {
    return SubWayApplication.getAppContext()
}

internal fun MeasureCameraFlow.State.showPostponeCA(): Optional<Alert<MeasureCameraFlow.Event>> {
    val complete =
        measurementState as? MeasureCameraFlow.MeasureRecognizeState.Completed ?: return Optional.None()
    // The alert appears only after measuring has completed and the state flags it.
    if (complete.showCAAlert.not()) return Optional.None()
    // Used for both the negative button and dismissal, so closing the alert counts as postponing.
    val postpone = MeasureCameraFlow.Event.TakeActionLater
    return Optional.Some(
        Alert(
            id = "NotSafe",
            title = getString(R.string.temperature_not_in_range),
            message = getString(R.string.temp_measured_outside_of_acceptable_range),
            positiveAction = AlertAction(
                title = getString(R.string.now),
                event = MeasureCameraFlow.Event.TakeActionNow,
            ),
            negativeAction = AlertAction(
                title = getString(R.string.later),
                event = postpone,
            ),
            dismissEvent = postpone,
        )
    )
}
