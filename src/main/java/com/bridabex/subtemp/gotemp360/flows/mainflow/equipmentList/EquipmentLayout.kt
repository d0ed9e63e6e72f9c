package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.bridabex.subtemp.databinding.FragmentEquipmentSensorsBinding
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorsAdapter
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.utilities.activity
import com.bridabex.subtemp.utilities.context

val EquipmentScreenBinder: ViewBinding<EquipmentViewModel> =
	LayoutBinder.create<EquipmentViewModel, Event, FragmentEquipmentSensorsBinding>(
		FragmentEquipmentSensorsBinding::inflate,
		EquipmentViewModel::sink
	) { view ->
		
		val equipmentSensorsAdapter = EquipmentSensorsAdapter()
		// Both adapters live for the whole binding and keep receiving rows, so swapping the
		// recycler's adapter shows current data without waiting for a new emission.
		val sensorsAdapter = SensorsAdapter()
		view.equipmentSensorsWithStatusRecycler.layoutManager = LinearLayoutManager(view.context)
		val dividerItemDecoration =
			DividerItemDecoration(
				view.context,
				DividerItemDecoration.VERTICAL
			)
		view.equipmentSensorsWithStatusRecycler.addItemDecoration(dividerItemDecoration)
		// The view's context must be a MainActivity or the cast fails.
		view.actionBar.showMenuButton { (view.context as MainActivity).toggle() }
		bind { screen ->
			subscriptions = listOf(
				
				// visibility of swipe layout refresh loader
				screen.map { it.showSwipeLoader }
					.distinctUntilChanged()
					.subscribe { view.swipeLayout.isRefreshing = it },
				
				//visibility of "No equipment available" text view
				screen.map { it.equipmentUnavailable }
					.subscribe {
						// GONE rather than INVISIBLE, so the hidden text takes no space.
						view.textNoEquipmentAdded.visibility = if (it) View.VISIBLE else View.GONE
					},
				
				//visibility of "No sensors available" text view
				screen.map { it.sensorsUnavailable }
					.subscribe {
						view.textNoSensorsLinked.visibility = if (it) View.VISIBLE else View.GONE
					},
				
				//Updating equipmentSensorsAdapter view model rows
				screen.map { it.equipmentRows }
					.subscribe { equipmentRows -> equipmentSensorsAdapter.update(equipmentRows) },
				
				//Updating sensorsAdapter view model rows
				screen.map { it.sensorRows }
					.subscribe { sensorRows -> sensorsAdapter.update(sensorRows) },
				
				//using the boolean displaying sensor to determine recyclerview adapter
				screen.map { it.showingSensors }
					.distinctUntilChanged()
					.subscribe {
						
						//boolean displaying sensor: true mean that is displaying sensors adapter and
						//vise versa
						view.equipmentSensorsWithStatusRecycler.adapter =
							if (it) sensorsAdapter else equipmentSensorsAdapter
					},
				
				//visibility of check reading on portal
				screen.map { it.showTempReadings }
					.distinctUntilChanged()
					.subscribe {
						// Inverted: the portal hint shows only while temperature readings are
						// hidden.
						view.checkReadingOnPortalTextView.visibility =
							if (it) View.GONE else View.VISIBLE
					}
			)
			events = listOf(
				
				// equipment sensors adapter click events
				equipmentSensorsAdapter.events,
				
				sensorsAdapter.events,
				
				// swipe to refresh equipment's status
				view.swipeLayout.refreshes().map { Event.SwipeToRefreshEquipmentsReadings },
				
				// selecting between equipment or sensors view
				view.radioGroup.checkedChanges().map {
					val sensorsButtonId = view.btnSensors.id
					// True only when the sensors button is checked; skip(1) drops the current
					// selection that checkedChanges emits on subscribe, so ViewChanged is sent
					// only for user changes.
					Event.ViewChanged(it == sensorsButtonId)
				}.skip(1),
				
				view.actionBar.logoActionBar.clicks().map {
					(view.activity as MainActivity).goToHomePage()
					// Navigation runs inside map, so it happens on every logo click before the
					// event is emitted.
					Event.ActionBarLogoPressed
				}
				
			)
		}
	}
