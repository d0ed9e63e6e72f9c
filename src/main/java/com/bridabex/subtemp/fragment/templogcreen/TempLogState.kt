/*
 * Holds the state of the temperature-log screen for one day log. This covers the loaded rows and
 * the filtered subset on display, expansion flags per checklist and per section, the selected time
 * interval, and transient modes such as measuring, entering an amount cooked, writing a note or
 * reviewing. initial builds the state from a stored day log and saved bundle values:
 * loadRowEntries groups measurement entries into rows, expansion maps are seeded, then
 * filterRowEntries narrows the rows using the status predicates. items() then regroups the
 * filtered rows by checklist and category for display. Most fields are vars, so instances are also
 * changed in place, as initial does after construction.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.loadconfiguration.dbConversion.createDefaultChecklist
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.temperature.models.Temperature
import org.notests.rxfeedback.Optional

/**
 * Generated equals, hashCode and copy cover only the constructor parameters; the properties
 * declared in the body take no part in equality.
 */
data class TempLogState
constructor(
    var dayLog: DayLog,
    var dataLoadState: LoadState<Unit>,
    val rowEntries: List<RowEntry>,
    var filteredRowEntries: List<RowEntry>,
    var checklistExpanded: Map<String, Boolean>, //The key is the checklist's key
    var sectionListExpanded: Map<SubSectionId, Boolean>,
    var creatingMeasurementLog: Boolean,
    var selectedTimeInterval: TimeInterval?,
    var switchingToOtherTimeInterval: TimeInterval? = null,
    var availableTimeIntervals: List<TimeInterval> = listOf(),
    var currentPage: Int,
    var allSectionsExpanded: Boolean,
    var isSearching: Boolean,
    var searchText: String,
    var filter: TempLogFilter,
    var filterInCurrentTimeFrame: Boolean,
    var lastBleReading: DeviceValues? = null,
    var isConnectedToThermometer: Boolean = false,
    var measuringItem: MeasuringItem? = null,
    var enteringAmountCooked: EnteringCookAmount? = null,
    var remaining: List<Int> = emptyList(),
    var outOfRange: List<Int> = emptyList(),
    var timeIntervals: List<TimeInterval>,

    var userNames: List<String>,
    var isSyncing: Boolean = false,
    var dayLogNoteState: DayLogNoteState? = null,
    var reviewDayLogState: ReviewingDayLog? = null,
    var bleAdapterPoweredOn: Boolean = false,
    var route: Optional<TempLogRoute> = Optional.None(),
    var showingOccurrencesInfo: ShowingOccurrencesInfo? = null
) {

    // Recomputed on every read: null when no interval is selected, otherwise the position among
    // the enabled intervals of dayLog, or -1 when the selected interval is not enabled. A -1
    // reaching filterRowEntries makes getOrNull return null for every row.
    val selectedTimeIntervalIndex: Int?
        get() = selectedTimeInterval?.let {
            DayLogManager.getEnabledTimeIntervals(dayLog)
                .indexOf(selectedTimeInterval)
        }

    // Evaluated each time an instance is constructed, copy() included, so it holds the value of
    // isItemListMode at that moment rather than tracking later changes.
    val withoutPicture = TempLogViewModel.isItemListMode

    // Takes the first log whose interval equals the selected one; with no selection it matches a
    // log whose timeInterval is null, if any.
    val selectedMeasurementLog: MeasurementLog?
        get() = dayLog.measurementLogs.find { it.timeInterval == selectedTimeInterval }

    data class EnteringCookAmount(
        val measurementLogEntry: MeasurementLogEntry,
        val measurementSession: MeasurementSession?
    )

    // One category within a checklist; each inner list of rowEntries is a group produced by
    // groupAndSortRowEntriesByItem, and sectionExpanded is resolved by items() from
    // sectionListExpanded.
    data class SectionData(
        val subSectionId: SubSectionId,
        val rowEntries: List<List<RowEntry>>,
        val sectionExpanded: Boolean
    )

    // items() fills either rowEntries or sections, never both, so flatRowEntries (computed once at
    // construction) is the top-level rows for NoGrouping checklists and the concatenated section
    // rows otherwise.
    data class ChecklistData(
        val checkList: Checklist,
        val rowEntries: List<List<RowEntry>>,
        val sections: List<SectionData>,
        var flatRowEntries: List<RowEntry> = rowEntries.flatten() + sections.flatMap { it ->
            it.rowEntries.flatten()
        }
    )

    // Builds display data from filteredRowEntries only. Sorting by checklist name before groupBy
    // makes checklists appear in name order, because groupBy keeps first-encounter order; e.g.
    // rows of checklists "B", "A", "B" yield A then B.
    fun items(): List<ChecklistData> {
        return filteredRowEntries.sortedBy { r -> r.checklist.name }
            .groupBy { r -> r.checklist }
            .map { (checklist, items) ->
                val channels = items.sortedBy { r -> r.itemCategory }
                    .groupBy { r -> r.itemCategory }
                // NoGrouping puts every row of the checklist at top level with no sections; any
                // other method splits them into one section per itemCategory.
                if (checklist.groupingMethod == ChecklistGroupingMethod.NoGrouping) {
                    ChecklistData(
                        checklist,
                        groupAndSortRowEntriesByItem(items
                        ),
                        emptyList()
                    )
                } else {
                    ChecklistData(
                        checklist,
                        emptyList(),
                        channels.map { (section, rows) ->
                            val id = SubSectionId(checklist.key, section)
                            // A section missing from sectionListExpanded is shown expanded;
                            // initial seeds only non-empty categories, so a section whose category
                            // is empty always falls back to this default unless the bundle saved
                            // it.
                            return@map SectionData(
                                id,
                                groupAndSortRowEntriesByItem(rows
                                ),
                                sectionListExpanded[id] ?: true
                            )
                        }
                    )
                }
            }
    }


    // wasAutomaticallyTriggered has no default, so every creator must state it; session and task
    // meta are optional.
    data class MeasuringItem(
        val measurementLogEntry: MeasurementLogEntry,
        val measurementSession: MeasurementSession? = null,
        val taskMeta: TaskMeta? = null,
        val wasAutomaticallyTriggered: Boolean
    )


    // Only one state is declared: saving an entry together with the reading being stored.
    sealed class LiveMeasurementLayoutState {

        data class Saving(
            val measurementLogEntry: MeasurementLogEntry,
            val lastReading: Temperature
        ) : LiveMeasurementLayoutState()

    }

    // Editing may carry a null review; adding carries no data.
    sealed class ReviewingDayLog {
        data class EditingDayLogReview(val dayLogReview: DayLogReview?) : ReviewingDayLog()
        object AddingDayLogReview : ReviewingDayLog()
    }

    // Entering a note carries nothing; saving carries the day log and the note, which may be null.
    sealed class DayLogNoteState {
        object EnteringDayLogNote : DayLogNoteState()
        data class SavingDayLogNote(val dayLog: DayLog, val note: String?) : DayLogNoteState()
    }

    data class ShowingOccurrencesInfo(
        val requiredOccurrences: Int,
        val measuredOccurrences: Int
    )


    companion object {

        const val nbOfColumns = 3

        /**
         * Returns a new list; the input list is not modified.
         */
        private fun applyFilter(
            currentState: List<RowEntry>,
            filter: (RowEntry) -> Boolean
        ): List<RowEntry> = currentState.filter(filter)

        /**
         * For amount-cooked or multi-occurrence entries any non-null session not requiring action
         * suffices; otherwise only the last session counts, and it must exist and not require
         * action. Sessions [pending, done] give true in the first case.
         */
        internal fun completed(entry: MeasurementLogEntry?): Boolean {
            //With several occurrences, one completed session is enough
            if (entry == null) return false
            if (entry.measurementProgram.shouldEnterAmountCooked() || entry.multipleOccurrences) {
                return entry.measurementSessions.isNotEmpty() && entry.measurementSessions.any {
                    it != null && !it.requiresAction
                }
            } else {
                return !(entry.lastMeasurementSession == null || entry.lastMeasurementSession!!.requiresAction)
            }
        }

        /**
         * Mirrors completed: any session requiring action, or the last session requiring action. A
         * multi-occurrence entry with sessions [done, pending] is both completed and in progress,
         * so it passes both filters.
         */
        internal fun inProgress(entry: MeasurementLogEntry?): Boolean =
            if (entry == null) false else if (entry.measurementProgram
                    .shouldEnterAmountCooked() || entry.multipleOccurrences
            ) {
                entry.measurementSessions.any {
                    it != null && it.requiresAction
                }
            } else entry.lastMeasurementSession?.requiresAction
                ?: false

        /**
         * A measurement counts as out of range only when the last action exists, is not in range,
         * and is not marked as not measured; a skipped measurement is never out of range.
         */
        internal fun outOfRange(entry: MeasurementLogEntry?): Boolean {
            return if (entry == null) false
            else if (entry.measurementProgram.shouldEnterAmountCooked() || entry.multipleOccurrences) {
                entry.measurementSessions.isNotEmpty() && entry.measurementSessions.any {
                    val action = it.lastMeasurementAction
                    action != null && !action.isInRange && !action.notMeasured
                }
            } else {
                val ref = entry.lastMeasurementSession?.lastMeasurementAction
                ref != null && !ref.isInRange && !ref.notMeasured
            }
        }


        /**
         * An entry with no sessions, or whose last action is marked not measured, is remaining. In
         * the multi branch a session without any action does not count, whereas in the single
         * branch a last session without an action does; e.g. one session with no action gives
         * false and true respectively.
         */
        internal fun remaining(entry: MeasurementLogEntry?): Boolean {
            return if (entry == null) false
            else if (entry.measurementProgram.shouldEnterAmountCooked() || entry.multipleOccurrences) {
                entry.measurementSessions.isEmpty()
                        || entry.measurementSessions.any {
                    val action = it.lastMeasurementAction
                    action != null && action.notMeasured
                }
            } else {
                val ref = entry.lastMeasurementSession?.lastMeasurementAction
                ref == null || ref.notMeasured
            }
        }


        /**
         * A null entry, as returned for a missing index in filterRowEntries, is never required.
         */
        internal fun required(entry: MeasurementLogEntry?): Boolean = entry?.required ?: false

        /**
         * Gathers the day's daily entries and the entries of every measurement log, loads their
         * task metas for the store as a map by key, then loads the checklists those metas point to
         * as a map by id.
         */
        private fun loadRowEntries(dayLog: DayLog): List<RowEntry> {
            val entries = dayLog.dailyMeasurementLogEntries +
                    dayLog.measurementLogs.flatMap { it.measurementLogEntries }
            val taskMetaMap =
                TaskUseCase
                    .loadTaskMetas(
                        dayLog.store.number,
                        entries
                            .map { e -> e.taskMetaKey }
                            .toSet()
                    ).associateBy { tm -> tm.key }
            val checkListMap =
                TaskUseCase
                    .loadChecklists(
                        taskMetaMap.values
                            .map {
                                it.checkListId
                            }.toSet()
                    ).associateBy { tm -> tm.id }
            // Found only if some loaded task meta references it, since the search covers
            // checkListMap alone.
            val defaultChecklist = checkListMap.values.find { it.key == "TemperatureLog" }

            // One row per distinct item, program, container and task meta key; measurementLogEntries keeps all
            // matching entries in encounter order, daily entries before those of the measurement
            // logs.
            val rowEntries = entries.groupBy {
                // Entries sharing item, program, container and task meta key form one row; groupBy
                // orders rows by the first occurrence of each key.
                it.itemKey + " " +
                        it.measurementProgram.key + " " +
                        it.containerKey + " " +
                        it.taskMetaKey
            }.map { m ->
                val tm = taskMetaMap[m.value.first().taskMetaKey]
                // The fallback applies when there is no task meta or its checklist was not loaded:
                // the loaded "TemperatureLog" checklist, else one created from the store.
                val checkList = if (tm != null) {
                    checkListMap[tm.checkListId]
                } else {
                    null
                } ?: defaultChecklist ?: createDefaultChecklist(dayLog.store)
                return@map RowEntry(
                    measurementLogEntries = m.value,
                    taskMeta = tm,
                    checklist = checkList
                )
            }
            return rowEntries
        }

        /**
         * With an index, each row is judged only by its entry at that position; without one, a row
         * stays if any of its entries matches. A row with entries [completed, remaining] under
         * Completed is dropped at index 1 but kept with no index. All returns the input list
         * itself.
         */
        fun filterRowEntries(
            rowEntries: List<RowEntry>,
            filter: TempLogFilter,
            currentTimeIntervalIndex: Int?
        ): List<RowEntry> {
            var filteredRowEntries = rowEntries
            if (currentTimeIntervalIndex != null) {
                val index = currentTimeIntervalIndex
                // An index outside measurementLogEntries, including -1, yields null, and every predicate returns
                // false for null, so any filter other than All drops that row.
                val mleFrom = { mlel: List<MeasurementLogEntry?> -> mlel.getOrNull(index) }
                 when(filter){
                    TempLogFilter.All -> {}
                    TempLogFilter.InProgress ->    filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { inProgress(mleFrom(it.measurementLogEntries)) }
                    )
                    TempLogFilter.Completed ->   filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { completed(mleFrom(it.measurementLogEntries)) }
                    )
                    TempLogFilter.Remaining ->
                       filteredRowEntries = applyFilter(
                            filteredRowEntries,
                            { remaining(mleFrom(it.measurementLogEntries)) }
                        )
                    TempLogFilter.OutOfRange ->  filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { outOfRange(mleFrom(it.measurementLogEntries)) }
                    )
                    TempLogFilter.Required ->    filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { required(mleFrom(it.measurementLogEntries)) }
                    )
                }
            } else {
                when(filter){
                    TempLogFilter.All -> {}
                    TempLogFilter.InProgress ->    filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { row -> row.measurementLogEntries.any { inProgress(it) } }
                    )
                    TempLogFilter.Completed ->   filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { row -> row.measurementLogEntries.any { completed(it) } }
                    )
                    TempLogFilter.Remaining ->
                        filteredRowEntries = applyFilter(
                            filteredRowEntries,
                            { row -> row.measurementLogEntries.any { remaining(it) } }
                        )
                    TempLogFilter.OutOfRange ->  filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { row -> row.measurementLogEntries.any { outOfRange(it) } }
                    )
                    TempLogFilter.Required ->    filteredRowEntries = applyFilter(
                        filteredRowEntries,
                        { row -> row.measurementLogEntries.any { required(it) } }
                    )
                }
            }
            return filteredRowEntries
        }

        /**
         * Loads the day log by id and builds the whole screen state, restoring page, search,
         * filter and expansion choices from the bundle.
         */
        fun initial(
            dayLogId: String,
            initialTimeInterval: TimeInterval?,
            bundleState: TempLogBundleState
        ): TempLogState {
            val dayLog: DayLog = DayLogManager.getInstance().getDayLogById(dayLogId)

            // A remote day log not fetched yet gets a placeholder: no rows or intervals, filter
            // All, IsLoading, while the page, search text and saved section expansion are kept.
            if (dayLog.isRemote && !dayLog.isFetched) {
                return TempLogState(
                    dayLog = dayLog,
                    rowEntries = emptyList(),
                    filteredRowEntries = emptyList(),
                    checklistExpanded = emptyMap(),
                    sectionListExpanded = bundleState.sectionExpansionState,
                    creatingMeasurementLog = false,
                    selectedTimeInterval = null,
                    availableTimeIntervals = emptyList(),
                    currentPage = bundleState.currentPage,
                    allSectionsExpanded = false,
                    isSearching = false,
                    searchText = bundleState.searchText,
                    filterInCurrentTimeFrame = false,
                    filter = TempLogFilter.All,
                    lastBleReading = null,
                    measuringItem = null,
                    remaining = DayLogManager.getRemainingItems(dayLog),
                    outOfRange = DayLogManager.getOutOfRangeItems(dayLog),
                    timeIntervals = emptyList(),
                    userNames = emptyList(),
                    dataLoadState = LoadState.IsLoading()
                )
            }

            val availableTimeIntervals = DayLogManager.intervalsThatCanBeTemped(dayLog)
            val savedTimeIntervalId = bundleState.selectedTimeIntervalId
            // A saved interval id wins; if it is absent or no TimeInterval with that uuid exists,
            // initialTimeInterval is used.
            val selectedTimeInterval: TimeInterval? = if (savedTimeIntervalId == null) {
                initialTimeInterval
            } else {
                RealmService.getmRealm().where(TimeInterval::class.java)
                    .equalTo("uuid", savedTimeIntervalId).findFirst() ?: initialTimeInterval
            }

            val filter: TempLogFilter = TempLogFilter.fromIndex(bundleState.filterIndex)

            val rowEntries: List<RowEntry> = loadRowEntries(dayLog)

            // Only rows with a category become sections, keyed by checklist key and category.
            val categories = rowEntries.filter { it.itemCategory.isNotEmpty() }
                .groupBy {
                    Pair(
                        it.checklist.key,
                        it.itemCategory.ifEmpty { it.checklist.name }
                    )
                }

            // Only the keys are used, to seed expansion for every checklist with rows.
            val checklists = rowEntries.groupBy { it.checklist }

            // Filtered rows and expansion maps start empty and are filled in below, after the rows
            // are known.
            var tls = TempLogState(
                dayLog = dayLog,
                rowEntries = rowEntries,
                filteredRowEntries = emptyList(),
                checklistExpanded = emptyMap(),
                sectionListExpanded = emptyMap(),
                creatingMeasurementLog = false,
                selectedTimeInterval = selectedTimeInterval,
                availableTimeIntervals = availableTimeIntervals,
                currentPage = bundleState.currentPage,
                allSectionsExpanded = false,
                isSearching = bundleState.isSearching,
                searchText = bundleState.searchText,
                filterInCurrentTimeFrame = bundleState.filterInCurrentTimeFrame,
                filter = filter,
                lastBleReading = null,
                isConnectedToThermometer = false,
                remaining = DayLogManager.getRemainingItems(dayLog),
                outOfRange = DayLogManager.getOutOfRangeItems(dayLog),
                timeIntervals = DayLogManager.getEnabledTimeIntervals(dayLog),
                userNames = DayLogManager.getUsersMeasurements(
                    dayLog,
                    DayLogManager.getEnabledTimeIntervals(dayLog)
                ),
                dataLoadState = LoadState.Loaded(Unit)
            )

            // Checklists and sections absent from the bundle start expanded when a filter is
            // active and collapsed under All; saved values always win. With bundle {X: false} and
            // filter Completed, X stays false and a new Y becomes true.
            val byFilter = filter != TempLogFilter.All

            val checklistExpanded = bundleState.checkListExpansionState.toMutableMap()

            checklists.keys.forEach { checklist ->
                val m = checklistExpanded[checklist.key]
                checklistExpanded[checklist.key] = m ?: byFilter
            }

            tls.checklistExpanded = checklistExpanded

            val channels = bundleState.sectionExpansionState.toMutableMap()

            categories.forEach { (category, rows) ->
                val id = SubSectionId(
                    rows.first().checklist.key,
                    category.second
                )
                channels[id] = channels[id] ?: byFilter
            }

            tls.sectionListExpanded = channels

            // all() is true for an empty map, so a day log without categorised rows or saved
            // sections reports every section expanded.
            tls.allSectionsExpanded = tls.sectionListExpanded.values.all { it }
            // Runs before selectedTimeIntervalIndex is read below, so the filter index is taken
            // from the interval as it stands after this call.
            refreshSelectedTimeInterval(tls)

            // The interval index is passed only when filtering is limited to the current time
            // frame; otherwise rows are matched across all their entries.
            val filteredRowEntries = filterRowEntries(
                rowEntries,
                filter,
                if (bundleState.filterInCurrentTimeFrame) tls.selectedTimeIntervalIndex else null
            )

            tls.filteredRowEntries = filteredRowEntries
            return tls
        }
    }

}
