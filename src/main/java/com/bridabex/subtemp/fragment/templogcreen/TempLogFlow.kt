/*
 * Turns a TempLogState into the Optional queries an RxFeedback loop reacts to, and reduces each
 * TempLogEvent into a new state. Each query property is Some only while the state asks for that
 * work (loading, syncing, measuring, a dialog) and None otherwise. reduce mostly works on
 * state.copy() and mutates that copy inside apply, while a few events rebuild the whole state with
 * initial(). The helpers refreshSelectedTimeInterval and updatedDataLoaded share this mutation
 * style. Any change to filter, time interval or time-frame flag must be followed by
 * updatedDataLoaded, so that filteredRowEntries, remaining and outOfRange match it.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.measure.MeasureFlowOutput
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.allowPostponingCorrectiveActions
import com.bridabex.subtemp.realm.pojos.extentions.type
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.HorizontalSwipeDirection
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.asOptional

import org.notests.rxfeedback.Optional

/**
 * Some while a cook amount is pending, carrying the entry and session from enteringAmountCooked;
 * CanceledCook and EnteredCookValue set it back to null, which turns this query off.
 */
val TempLogState.cookAmountDialog: Optional<TempLogQuery.EnterCookAmount>
    get() = when (val enteringAmountCooked = enteringAmountCooked) {
        null -> Optional.None()
        else -> Optional.Some(
            TempLogQuery.EnterCookAmount(
                measurementLogEntry = enteringAmountCooked.measurementLogEntry,
                measurementSession = enteringAmountCooked.measurementSession
            )
        )
    }

/**
 * Some(dayLog to interval) only when creatingMeasurementLog is set and an interval is selected.
 */
val TempLogState.createMeasurementLog: Optional<Pair<DayLog, TimeInterval>>
    get() {
        // Copied into a local because selectedTimeInterval is a mutable property, so Kotlin cannot
        // smart-cast it to non-null for the Pair.
        val timeInterval = selectedTimeInterval

        return if (!creatingMeasurementLog || timeInterval == null) Optional.None() else Optional.Some(
            dayLog to timeInterval
        )
    }

/**
 * Asks for loading by day log id only while dataLoadState is IsLoading; an Error or Loaded state
 * gives None.
 */
val TempLogState.loadDataQuery: Optional<String>
    get() = when (dataLoadState) {
        is LoadState.IsLoading<*> -> Optional.Some(dayLog.id)
        else -> Optional.None()
    }

/**
 * PullDownToRefreshDayLog sets isSyncing and SyncedDayLog clears it, so this query asks for a
 * server sync of this day log between those two events.
 */
val TempLogState.shouldSyncDataFromServer: Optional<String>
    get() = (if (isSyncing) dayLog.id else null).asOptional

/**
 * Opens the note entry with note = null; once EnteredDayLogNote moves the state to
 * SavingDayLogNote, savingDayLogNote carries the typed text instead.
 */
val TempLogState.showEnterDayLogNoteAlert: Optional<TempLogQuery.EnterDayLogNote>
    get() = when (dayLogNoteState) {
        is TempLogState.DayLogNoteState.EnteringDayLogNote -> Optional.Some(
            TempLogQuery.EnterDayLogNote(
                dayLog = dayLog,
                note = null
            )
        )
        else -> Optional.None()
    }

/**
 * Needs both a selected interval and withoutPicture; either one missing gives None.
 */
val TempLogState.startBluetoothQuery: Optional<Unit>
    get() = if (selectedTimeInterval != null && withoutPicture) Optional.Some(
        Unit
    ) else Optional.None()

/**
 * Stays Some as long as measuringItem is set; MeasurementsFlowCompleted replaces or clears it.
 * currentTimeInterval may be null.
 */
val TempLogState.startMeasurement: Optional<TempLogQuery.Measure>
    get() = when (val measuringItem = measuringItem) {
        null -> Optional.None()
        else -> Optional.Some(
            TempLogQuery.Measure(
                measurementLogEntry = measuringItem.measurementLogEntry,
                measurementSession = measuringItem.measurementSession,
                taskMeta = measuringItem.taskMeta,
                wasAutomaticallyTriggered = measuringItem.wasAutomaticallyTriggered,
                currentTimeInterval = selectedTimeInterval
            )
        )
    }

/**
 * Adding passes only the day log; editing also passes the existing review, so the same query
 * covers both cases.
 */
val TempLogState.reviewingDayLog: Optional<TempLogQuery.ReviewDayLog>
    get() = when (val reviewDayLogState = reviewDayLogState) {
        null -> Optional.None()
        is TempLogState.ReviewingDayLog.AddingDayLogReview -> Optional.Some(
            TempLogQuery.ReviewDayLog(dayLog = dayLog)
        )
        is TempLogState.ReviewingDayLog.EditingDayLogReview -> Optional.Some(
            TempLogQuery.ReviewDayLog(
                dayLog = dayLog,
                dayLogReview = reviewDayLogState.dayLogReview
            )
        )
    }

/**
 * Some only in SavingDayLogNote, passing the note the user entered so it can be stored.
 */
val TempLogState.savingDayLogNote: Optional<TempLogQuery.EnterDayLogNote>
    get() = when (val dayLogNoteState = dayLogNoteState) {
        is TempLogState.DayLogNoteState.SavingDayLogNote -> Optional.Some(
            TempLogQuery.EnterDayLogNote(
                dayLog = dayLog,
                note = dayLogNoteState.note
            )
        )
        else -> Optional.None()
    }

/**
 * Each group is keyed on its first row, which cannot fail because groupBy never yields an empty
 * list. A missing display order counts as Int.MAX_VALUE, so it sorts last. Example: groups with
 * order 2 "Soup", null "Bread", order 2 "apple" come out as apple, Soup, Bread.
 */
private val rowEntriesListComparator = Comparator { a: List<RowEntry>, b: List<RowEntry> ->
    // Item groups are sorted first by task display order, then alphabetically by name
    val aDisplayOrder = a.first().anyMeasurementLogEntry.taskDisplayOrder?.toInt() ?: Int.MAX_VALUE
    val bDisplayOrder = b.first().anyMeasurementLogEntry.taskDisplayOrder?.toInt() ?: Int.MAX_VALUE

    if(aDisplayOrder == bDisplayOrder) {
        a.first().fullName.lowercase().compareTo(
            b.first().fullName.lowercase()
        )
    } else {
        // compareTo is used instead of subtraction, so comparing with Int.MAX_VALUE cannot
        // overflow.
        aDisplayOrder.compareTo(bDisplayOrder)
    }
}

/**
 * Rows inside a group sort by localized task name without regard to case, falling back to the
 * program's detailedDescription when taskMeta is null.
 */
private val rowEntriesComparator = Comparator { a: RowEntry, b: RowEntry ->
    val aName = a.taskMeta?.localizedName
        ?: a.measurementProgram.detailedDescription
    val bName = b.taskMeta?.localizedName
        ?: b.measurementProgram.detailedDescription

    aName.lowercase().compareTo(bName.lowercase())
}

/**
 * The group key joins itemKey, containerKey and display order into one string, such as "A + 1 +
 * 3". The same item in another container, or with another order, forms its own group, and a null
 * order becomes the text "null". Groups are then ordered with rowEntriesListComparator, and each
 * group's rows with rowEntriesComparator.
 */
internal fun TempLogState.groupAndSortRowEntriesByItem(rowEntries: List<RowEntry>): List<List<RowEntry>> {
    return rowEntries
        .groupBy { row ->
            "${row.itemKey} + ${row.containerKey} + ${row.anyMeasurementLogEntry.taskDisplayOrder}"
        }
        .values
        .sortedWith(comparator = rowEntriesListComparator)
        .map { entries -> entries.sortedWith(rowEntriesComparator) }
}

/**
 * Logs every event, then returns the next state.
 */
fun TempLogState.Companion.reduce(state: TempLogState, event: TempLogEvent): TempLogState {
    ZYLog.logNoFormat("TempLogEvent $event")

    return when (event) {
        // RefreshDataRequested leaves state unchanged. LoadedTempLogData rebuilds through
        // initial() with no interval and a new TempLogBundleState(), rather than
        // state.bundleState() as the sync and create branches use.
        TempLogEvent.RefreshDataRequested -> state
        is TempLogEvent.LoadedTempLogData -> initial(
            dayLogId = state.dayLog.id,
            initialTimeInterval = null,
            bundleState = TempLogBundleState()
        )
        is TempLogEvent.BackgroundSyncCompleted -> {
            // Read from the old state, because newState comes from initial() and only gets
            // measuringItem back through the copy below.
            val measured = state.measuringItem?.measurementLogEntry
            val newState = initial(
                dayLogId = state.dayLog.id,
                initialTimeInterval = state.selectedTimeInterval,
                bundleState = state.bundleState()
            )

            // Each branch copies isConnectedToThermometer from the old state into the rebuilt one.
            if (measured == null) {
                newState.copy(isConnectedToThermometer = state.isConnectedToThermometer)
            } else {
                // Keep the measuring item only if its entry still exists
                if (newState.dayLog.measurementLogs.any { measurementLog -> measured in measurementLog.measurementLogEntries }
                    || measured in newState.dayLog.dailyMeasurementLogEntries) {
                    newState.copy(
                        measuringItem = state.measuringItem,
                        isConnectedToThermometer = state.isConnectedToThermometer
                    )
                } else {
                    // Was deleted so keep user on the TempLog main page
                    newState.copy(isConnectedToThermometer = state.isConnectedToThermometer)
                }
            }
        }
        is TempLogEvent.FailedToLoadTempLogData -> state.copy().apply {
            // The Error state makes loadDataQuery return None, so loading is no longer requested.
            dataLoadState = LoadState.Error(RequestError(0, "Failed to load the temperature log"))
        }
        // Rebuilds keeping the interval and bundle state, like BackgroundSyncCompleted, but
        // restores neither measuringItem nor the thermometer flag.
        TempLogEvent.CreatedMeasurementLog -> initial(
            dayLogId = state.dayLog.id,
            initialTimeInterval = state.selectedTimeInterval,
            bundleState = state.bundleState()
        )
        is TempLogEvent.ToggleChecklist -> {
            // Only rows of the toggled checklist that pass the current filter count toward its
            // sections.
            val checklistRows = state.filteredRowEntries.filter { row -> row.checklist.key == event.checklistKey }
            // When the checklist is not currently true (false or absent), every entry of
            // sectionListExpanded is set to false, across all checklists.
            val sections = if (state.checklistExpanded[event.checklistKey] != true) {
                state.sectionListExpanded.mapValues { (_, _) -> false }
            } else {
                // Sections are named by itemCategory, using the checklist name when the category
                // is an empty string.
                val sections: Map<String, List<RowEntry>> = checklistRows
                    .groupBy { row -> row.itemCategory.ifEmpty { row.checklist.name } }

                state
                    .sectionListExpanded
                    .toMutableMap()
                    .apply {
                        sections.keys.forEach { category ->
                            val subSectionId = SubSectionId(
                                checklistKey = event.checklistKey,
                                sectionName = category
                            )
                            // Flips a known section; a section not yet in the map is stored as
                            // false.
                            this[subSectionId] = this[subSectionId]?.not() ?: false
                        }
                    }
            }

            state.copy(
                checklistExpanded = state
                    .checklistExpanded
                    .toMutableMap()
                    .apply {
                        // The same flip rule applies here: absent becomes false, false becomes
                        // true and true becomes false.
                        this[event.checklistKey] = this[event.checklistKey]?.not() ?: false
                    },
                sectionListExpanded = sections
            ).apply {
                // Runs after both maps are replaced, so the summary flag reflects the new values.
                updateAllSectionsExpanded()
            }
        }
        is TempLogEvent.ToggleSection -> state
            .copy(
                sectionListExpanded = state
                    .sectionListExpanded
                    .toMutableMap()
                    .apply { this[event.subSectionId] = this[event.subSectionId]?.not() ?: false }
            )
            .apply { updateAllSectionsExpanded() }
        is TempLogEvent.ToggleAllSections -> state.copy().apply {
            // The new value is read back inside apply, so both maps take the flipped value.
            // Example: false becomes true, and every checklist and section is set to true.
            allSectionsExpanded = !state.allSectionsExpanded
            checklistExpanded = checklistExpanded.mapValues { (_, _) -> allSectionsExpanded }
            sectionListExpanded = sectionListExpanded.mapValues { (_, _) -> allSectionsExpanded }
        }
        is TempLogEvent.FilterChanged -> state.copy().apply {
            // filteredRowEntries is rebuilt from the unfiltered rowEntries. The interval index is
            // passed only when filterInCurrentTimeFrame is on; otherwise takeIf gives null.
            filter = event.filter
            filteredRowEntries = filterRowEntries(
                rowEntries = rowEntries,
                filter = filter,
                currentTimeIntervalIndex = selectedTimeIntervalIndex.takeIf { filterInCurrentTimeFrame }
            )
            // Any filter other than All expands everything, and All collapses everything.
            val anExpansion = filter != TempLogFilter.All
            sectionListExpanded = sectionListExpanded.mapValues { (_, _) -> anExpansion }
            checklistExpanded = checklistExpanded.mapValues { (_, _) -> anExpansion }
            // With no sections, all() is true, so the flag becomes true.
            allSectionsExpanded = sectionListExpanded.values.all { expanded -> expanded }
        }
        is TempLogEvent.ToggleTimeFilter -> state.copy().apply {
            // Can only switch on while an interval is selected; with none, it stays off.
            filterInCurrentTimeFrame = !state.filterInCurrentTimeFrame && selectedTimeInterval != null
            // Recomputes the lists so the new time-frame flag takes effect.
            updatedDataLoaded(state = this)
            allSectionsExpanded = sectionListExpanded.values.all { expanded -> expanded }
        }
        is TempLogEvent.ChangeSearch -> state.copy().apply {
            // The search text is cleared both when starting and when ending a search, and
            // filteredRowEntries is not recomputed here. Starting a search expands everything.
            isSearching = event.searching
            searchText = ""

            if (isSearching) {
                sectionListExpanded = sectionListExpanded.mapValues { (_, _) -> true }
                checklistExpanded = checklistExpanded.mapValues { (_, _) -> true }
            }
        }
        is TempLogEvent.SearchTextChanged -> state.copy().apply {
            searchText = event.searchText
            // Rebuilt from scratch before the name match, so deleting characters widens the result
            // again.
            filteredRowEntries = filterRowEntries(
                rowEntries = rowEntries,
                filter = filter,
                currentTimeIntervalIndex = selectedTimeIntervalIndex.takeIf { filterInCurrentTimeFrame }
            )

            // This branch also runs when the text is cleared, leaving the filtered list without
            // any name restriction.
            if (searchText.isEmpty()) {
                // On empty search, expand all sections
                sectionListExpanded = sectionListExpanded.mapValues { (_, _) -> true }
                checklistExpanded = checklistExpanded.mapValues { (_, _) -> true }
            } else {
                // Update filtered row entries
                filteredRowEntries = filteredRowEntries
                    .filter { row -> row.itemName.contains(searchText, ignoreCase = true) }
                // Grouped by itemCategory alone, without the checklist-name fallback used by
                // ToggleChecklist; each key takes its checklist from the first matching row.
                val newSections = filteredRowEntries.groupBy { row -> row.itemCategory }

                // Expand sections to reflect search
                sectionListExpanded = sectionListExpanded.toMutableMap().apply {
                    // Only sets matching sections to true; sections that no longer match keep
                    // their earlier value.
                    newSections.forEach { (key, rows) ->
                        this[SubSectionId(
                            checklistKey = rows.first().checklist.key,
                            sectionName = key
                        )] = true
                    }
                }
                checklistExpanded = checklistExpanded.toMutableMap().apply {
                    // Marks every checklist present in the unfiltered rowEntries as expanded, not
                    // only those with matches.
                    rowEntries
                        .groupBy { row -> row.checklist.key }
                        .forEach { (key, _) -> this[key] = true }
                }
            }
        }
        is TempLogEvent.CancelSearch -> state.copy().apply {
            // filteredRowEntries is rebuilt from filter and time frame only, which removes the
            // name match; expansion is reset by the same rule as FilterChanged.
            isSearching = false

            filteredRowEntries = filterRowEntries(
                rowEntries = rowEntries,
                filter = filter,
                currentTimeIntervalIndex = selectedTimeIntervalIndex.takeIf { filterInCurrentTimeFrame }
            )
            val anExpansion = filter != TempLogFilter.All
            sectionListExpanded = sectionListExpanded.mapValues { (_, _) -> anExpansion }
            checklistExpanded = checklistExpanded.mapValues { (_, _) -> anExpansion }
            allSectionsExpanded = sectionListExpanded.values.all { expanded -> expanded }
        }
        is TempLogEvent.SwipedPage -> {
            val newPage = when (event.direction) {
                // Pages hold three intervals each. With 7 intervals the last page is (7 - 1) / 3 =
                // 2. With none, (-1) / 3 truncates to 0.
                HorizontalSwipeDirection.Left -> minOf(state.currentPage + 1, (state.timeIntervals.size - 1) / 3)
                // Never goes below page 0.
                HorizontalSwipeDirection.Right -> maxOf(state.currentPage - 1, 0)
            }

            state.copy().apply { currentPage = newPage }
        }
        is TempLogEvent.SwitchedTimeInterval -> state.copy().apply {
            // Picking the interval already selected records nothing and leaves any earlier pending
            // switch in place.
            if (selectedTimeInterval != event.timeInterval) {
                switchingToOtherTimeInterval = event.timeInterval
            }
        }
        TempLogEvent.CanceledSwitchingTimeInterval -> state.copy().apply {
            // Drops the pending switch; the selected interval is unchanged.
            switchingToOtherTimeInterval = null
        }
        TempLogEvent.ConfirmedSwitchingTimeInterval -> state.copy().apply {
            // With nothing pending, the copy is returned unchanged.
            if (switchingToOtherTimeInterval == null) return@apply

            selectedTimeInterval = switchingToOtherTimeInterval
            switchingToOtherTimeInterval = null
            // A new log is needed only when data is loaded and no log exists for the new interval.
            // This compares whole interval values, while refreshSelectedTimeInterval compares
            // keys.
            creatingMeasurementLog = if (dataLoadState is LoadState.Loaded<*>) !dayLog.measurementLogs.any { measurementLog -> measurementLog.timeInterval == selectedTimeInterval } else false
            // Recomputes the lists for the newly selected interval.
            updatedDataLoaded(state = this)
        }
        is TempLogEvent.ReceivedBleReading -> state.copy().apply {
            // Readings that arrive while not connected are dropped.
            if (isConnectedToThermometer) {
                lastBleReading = event.reading
            }
        }
        is TempLogEvent.BleStateChanged -> state.copy().apply {
            isConnectedToThermometer = event.connected

            if (!isConnectedToThermometer) {
                // A disconnect clears the last reading so no stale value stays visible.
                lastBleReading = null
            }
        }
        is TempLogEvent.BleAdapterChanged -> state.copy().apply {
            bleAdapterPoweredOn = event.poweredOn
        }
        is TempLogEvent.RecordMeasurement -> state.copy().apply {
            // Refreshes availableTimeIntervals first, so the check below uses the current list.
            refreshSelectedTimeInterval(tempLogState = this)

            // Only entries of the MeasurementLog type have an interval; daily and other entries
            // give null and are always allowed.
            val timeInterval = event.measurementLogEntry.type().let{ (it as? MeasurementLogEntryType.MeasurementLog)?.measurementLog }?.timeInterval

            // Don't measure actions that are not available in the current interval.
            if (timeInterval == null || timeInterval in availableTimeIntervals) {
                // Marked as not automatic because the user started it; getNextMeasuringItem sets
                // true.
                measuringItem = TempLogState.MeasuringItem(
                    measurementLogEntry = event.measurementLogEntry,
                    measurementSession = event.measurementSession,
                    taskMeta = event.taskMeta,
                    wasAutomaticallyTriggered = false
                )
            }
        }
        is TempLogEvent.Cook -> state.copy().apply {
            // Stores the entry and session that cookAmountDialog turns into a query.
            enteringAmountCooked = TempLogState.EnteringCookAmount(
                measurementLogEntry = event.measurementLogEntry,
                measurementSession = event.measurementSession
            )
        }
        is TempLogEvent.CanceledCook -> state.copy().apply {
            // Closes the cook dialog without refreshing any lists.
            enteringAmountCooked = null
        }
        is TempLogEvent.EnteredCookValue -> state.copy().apply {
            // The cook dialog is closed and the derived lists are refreshed.
            enteringAmountCooked = null
            updatedDataLoaded(state = this)
        }
        is TempLogEvent.MeasurementsFlowCompleted -> state.copy().apply {
            // Recomputes the lists first, so they include the result that was just recorded.
            updatedDataLoaded(state = this)

            val storeSettings = EntityManager.currentStore().storeSettings

            when (val result = event.result) {
                is MeasureFlowOutput.Success -> {
                    val promptForNextTask = storeSettings.isAutomaticallyPromptForNextTask
                    // With no measuringItem, postponing counts as allowed.
                    val allowLater = (measuringItem?.measurementLogEntry)?.allowPostponingCorrectiveActions() ?: true

                    // Corrective action that cannot be postponed takes priority over moving on to
                    // the next task.
                    if (result.workflowExecution.requiresAction && !allowLater) {
                        route = Optional.Some(TempLogRoute.GoToCorrectiveAction(result.workflowExecution))
                    } else {
                        // Check if there is another item to measure
                        state.getNextMeasuringItem(automaticallyPromptNextTask = promptForNextTask)
                            ?.let { (measuringItem, moveToChecklist) ->
                                this.measuringItem = measuringItem

                                // Expands the checklist that holds the next item.
                                checklistExpanded = state.checklistExpanded
                                    .toMutableMap()
                                    .apply {
                                        this[moveToChecklist] = true
                                    }
                                // Starts from the old state's map and expands each section whose
                                // checklistKey matches that checklist.
                                sectionListExpanded = state.sectionListExpanded
                                    .toMutableMap()
                                    .apply {
                                        sectionListExpanded
                                            .keys
                                            .forEach { key ->
                                                if (key.checklistKey == moveToChecklist) {
                                                    this[key] = true
                                                }
                                            }
                                    }
                                updateAllSectionsExpanded()
                            } ?: run {
                            // No next item, so measuring ends and startMeasurement becomes None.
                            this.measuringItem = null
                        }
                    }
                }
                // The thermometer is needed, so the route goes to the BLE screen and measuring
                // stops.
                MeasureFlowOutput.ConnectToBle -> {
                    route = Optional.Some(TempLogRoute.GoToBle)
                    this.measuringItem = null
                }
                is MeasureFlowOutput.Failure -> {
                    // A failed flow simply ends measuring.
                    this.measuringItem = null
                }
            }
        }
        // Turns on shouldSyncDataFromServer.
        TempLogEvent.PullDownToRefreshDayLog -> state.copy().apply {
            isSyncing = true
        }
        // Turns the sync query off again.
        TempLogEvent.SyncedDayLog -> state.copy().apply {
            isSyncing = false
        }
        TempLogEvent.ExportTempLog -> state.copy().apply {
            // Routes to export with the current day log.
            route = Optional.Some(TempLogRoute.GoToExportDayLog(dayLog))
        }
        TempLogEvent.AddNoteTapped -> state.copy().apply {
            // Makes showEnterDayLogNoteAlert return Some.
            dayLogNoteState = TempLogState.DayLogNoteState.EnteringDayLogNote
        }
        TempLogEvent.CancelEnterDayLogNote -> state.copy().apply {
            // Closes the note entry without saving.
            dayLogNoteState = null
        }
        is TempLogEvent.EnteredDayLogNote -> state.copy().apply {
            // Moves to saving, which turns on savingDayLogNote with the typed note.
            dayLogNoteState = TempLogState.DayLogNoteState.SavingDayLogNote(
                dayLog = event.dayLog,
                note = event.note
            )
        }
        TempLogEvent.SavedDayLogNote -> state.copy().apply {
            // Refreshes the lists after the note is stored, then closes the note flow.
            updatedDataLoaded(state = this)
            dayLogNoteState = null
        }
        TempLogEvent.AddReviewTapped -> state.copy().apply {
            // Opens a new review through reviewingDayLog.
            reviewDayLogState = TempLogState.ReviewingDayLog.AddingDayLogReview
        }
        is TempLogEvent.EditReviewTapped -> state.copy().apply {
            // Opens the given review for editing.
            reviewDayLogState = TempLogState.ReviewingDayLog.EditingDayLogReview(dayLogReview = event.dayLogReview)
        }
        TempLogEvent.DoneReviewDayLog -> state.copy().apply {
            // Refreshes the lists and closes the review flow.
            updatedDataLoaded(state = this)
            reviewDayLogState = null
        }
        is TempLogEvent.RemainingOccurrencesTapped -> state.copy().apply {
            // Holds both counts for the occurrences info view.
            showingOccurrencesInfo = TempLogState.ShowingOccurrencesInfo(
                requiredOccurrences = event.requiredOccurrences,
                measuredOccurrences = event.measuredOccurrences
            )
        }
        TempLogEvent.RemainingOccurrencesClosed -> state.copy().apply {
            // Hides the occurrences info.
            showingOccurrencesInfo = null
        }
    }
}

/**
 * Mutates the given state in place. It does nothing unless data is loaded and the day log is not
 * remote.
 */
internal fun refreshSelectedTimeInterval(tempLogState: TempLogState) {
    val dayLog = tempLogState.dayLog
    if ((tempLogState.dataLoadState !is LoadState.Loaded<*>) || dayLog.isRemote) {
        return
    }

    val oldInterval = tempLogState.selectedTimeInterval
    // Recomputes which intervals can currently be measured.
    tempLogState.availableTimeIntervals = DayLogManager.intervalsThatCanBeTemped(dayLog)
    // Keeps the current selection if it is still available, otherwise picks the last one; an empty
    // list leaves null.
    if (tempLogState.selectedTimeInterval != null) {
        if (!tempLogState.availableTimeIntervals.contains(tempLogState.selectedTimeInterval)) tempLogState.selectedTimeInterval =
            tempLogState.availableTimeIntervals.lastOrNull()
    } else {
        tempLogState.selectedTimeInterval = tempLogState.availableTimeIntervals.lastOrNull()
    }

    // A log must be created when none exists for the selected interval, compared by key; with no
    // interval this is false.
    tempLogState.creatingMeasurementLog = tempLogState.selectedTimeInterval?.let { timeInterval ->
        !dayLog.measurementLogs.any { it.timeInterval.key == timeInterval.key }
    } ?: false

    // Turns the time filter on whenever an interval is selected, replacing any earlier toggle.
    tempLogState.filterInCurrentTimeFrame = tempLogState.selectedTimeInterval != null

    // updatedDataLoaded runs only when the interval changed; a change to the time-frame flag alone
    // does not trigger it here.
    if (oldInterval != tempLogState.selectedTimeInterval) {
        updatedDataLoaded(tempLogState)
    }
}

/**
 * Returns a new list with every element equal to old replaced. Example: [1, 2, 1].replace(1, 9)
 * gives [9, 2, 9].
 */
fun <T> Iterable<T>.replace(old:T, new:T) = map { if (it == old) new else it }

/**
 * Returns the next unmeasured entry after the current one, paired with its checklist key. Rows are
 * walked in items() order, skipping through the row that holds the current entry. If that entry is
 * never found, dropWhile drops everything and the result is null.
 */
private fun TempLogState.getNextMeasuringItem(
    automaticallyPromptNextTask: Boolean
): Pair<TempLogState.MeasuringItem, String>? {
    val measuringItem = measuringItem
    // Only offers a next item when the setting is on and something is being measured.
    if (!automaticallyPromptNextTask || measuringItem == null){
        return null
    }

    return items()
        .flatMap { item -> item.flatRowEntries }
        .dropWhile { row ->
            val entries = row.measurementLogEntries

            !entries.contains(measuringItem.measurementLogEntry)
        }
        .drop(n = 1)
        .firstNotNullOfOrNull { row ->
            val nextActionOfSameChecklist = when (row.type) {
                is MeasurementLogEntryType.MeasurementLog -> {
                    // For interval-based rows, takes the entry whose log matches the selected
                    // interval by key.
                    val nextEntry = row.measurementLogEntries
                        .filterNotNull()
                        .first { logEntry ->
                            logEntry.measurementLog.timeInterval.key == selectedTimeInterval?.key
                        }
                    nextEntry
                }
                is MeasurementLogEntryType.Daily ->  {
                    row.anyMeasurementLogEntry
                }
                else -> null
            }

            // Rows whose entry already has sessions are skipped, so only unmeasured entries are
            // offered.
            nextActionOfSameChecklist?.takeIf { entry ->
                entry.sortedMeasurementSessions.isEmpty()
            }?.let { entry ->
                TempLogState.MeasuringItem(
                    measurementLogEntry = entry,
                    measurementSession = null, // Start a fresh measurement session
                    taskMeta = row.taskMeta,
                    wasAutomaticallyTriggered = true
                ) to row.checklist.key
            }
        }
}

/**
 * Recomputes the three derived fields from rowEntries and dayLog. It must follow any change to
 * filter, interval or time-frame flag.
 */
private fun updatedDataLoaded(state: TempLogState) {
    state.filteredRowEntries = TempLogState.filterRowEntries(
        rowEntries = state.rowEntries,
        filter = state.filter,
        currentTimeIntervalIndex = state.selectedTimeIntervalIndex.takeIf { state.filterInCurrentTimeFrame }
    )

    state.remaining = DayLogManager.getRemainingItems(
        dayLog = state.dayLog
    )
    state.outOfRange = DayLogManager.getOutOfRangeItems(
        dayLog = state.dayLog
    )
}

/**
 * Checklists with at least one section are judged only through their sections, and the others
 * through checklistExpanded. The flag becomes true if everything is expanded, false if everything
 * is collapsed, and otherwise keeps its old value. Example: sections x true and y false leave it
 * unchanged. Empty maps make it true.
 */
private fun TempLogState.updateAllSectionsExpanded() {
    val importantChecklistKeys = sectionListExpanded.keys.map { it.checklistKey }.distinct()
    val nonImportantChecklistSections = checklistExpanded
        .filterKeys { key -> key !in importantChecklistKeys }
    allSectionsExpanded = if (
        sectionListExpanded.values.all { expanded -> expanded }
        && nonImportantChecklistSections.values.all { expanded -> expanded }
    ) {
        true
    } else if (
        sectionListExpanded.values.all { expanded -> !expanded }
        && nonImportantChecklistSections.values.all { expanded -> !expanded }
    ) {
        false
    } else {
        allSectionsExpanded
    }
}
