/*
 * Binds the equipment details screen to its view model: one-time setup wires the sensor list and
 * the action bar, then `bind` links each field of the screen state to views and gathers user input
 * into `Event`s. The action-bar callbacks cannot be observed directly, so they push into the
 * `viewEvents` subject, which is later merged into the event list with the adapter, button,
 * refresh and back-press streams. The binder is built from the generated layout inflater and the
 * view model's `sink`.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentDetails

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.EquipmentDetailsBinding
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorsAdapter
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Event
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.usecases.showTempReadings
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.context
import com.bridabex.subtemp.utilities.loadImage
import app.dates.dpToPx
import io.reactivex.subjects.PublishSubject

val EquipmentDetailsBinder: ViewBinding<EquipmentDetailsViewModel> = LayoutBinder.create(
    EquipmentDetailsBinding::inflate,
    EquipmentDetailsViewModel::sink
) { view ->
    val viewEvents = PublishSubject.create<Event>()

    val sensorsAdapter = SensorsAdapter()

    view.sensorsRecycler.layoutManager = LinearLayoutManager(view.context)
    view.sensorsRecycler.adapter = sensorsAdapter
    val dividerItemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
    view.sensorsRecycler.addItemDecoration(dividerItemDecoration)

    // Back and the chart button emit through `viewEvents`, so they join the same event list as the
    // observable view sources.
    view.actionBar.setLeftButton(getString(R.string.back_)) { viewEvents.onNext(Event.EquipmentDetailsScreenClosed) }
    // Checked once when the view is set up, so the chart button is either added for this view's
    // lifetime or never added.
    if (EquipmentUseCase.showTempReadings)
        view.actionBar.setRightExtraImageButton(R.drawable.ic_stock_charts)  { viewEvents.onNext(Event.ReadingsHistoryClicked) }

    bind { screen ->
        with(view) {
            subscriptions = listOf(
                screen.map { it.showingLoader } .distinctUntilChanged().subscribe {
                    // While loading, the refresh spinner shows and the scroll view is gone, so
                    // stale content is not visible under the spinner.
                    swipeRefreshLayout.isRefreshing = it
                    scrollView.visibility = if (it) View.GONE else View.VISIBLE

                },
                screen.map { it.sensorsAvailable }.subscribe {
                    // Exactly one of the empty-state text and the sensor list is visible for any
                    // value.
                    textNoSensorsLinked.visibility = if (it) View.GONE else View.VISIBLE
                    sensorsRecycler.visibility = if (it) View.VISIBLE else View.GONE
                },

                screen.map { it.equipmentName }.subscribe { equipmentName.text = it },
                screen.map { it.equipmentImageName }  .distinctUntilChanged().subscribe {
                    // Runs only when the image name changes; if the store hides product images,
                    // the name gets 8dp margins to stand alone and no image is loaded.
                    val hideProductImageView = EntityManager.currentStore().hideProductImageView()
                    if (hideProductImageView) {
                        val params= equipmentName.layoutParams as ConstraintLayout.LayoutParams
                        params.marginStart = 8.dpToPx()
                        params.topMargin = 8.dpToPx()
                        params.bottomMargin = 8.dpToPx()
                        equipmentName.layoutParams = params
                        imageEquipment.visibility = View.GONE

                    }else {
                        imageEquipment.visibility = View.VISIBLE

                        imageEquipment.loadImage(ImageType.Product(it))
                    }

                },

                screen.map { it.sensorRows }.subscribe { sensorsAdapter.update(it) },
            )

            // Every user action on this screen reaches the view model through this list.
            events = listOf(
                sensorsAdapter.events,
                viewEvents,
                btnLinkNewSensor.clicks().map { Event.LinkSensorClicked },
                swipeRefreshLayout.refreshes().map { Event.SwipeToRefreshEquipmentsReadings },
                root.backPresses().map { Event.EquipmentDetailsScreenClosed },
            )
        }
    }
}
