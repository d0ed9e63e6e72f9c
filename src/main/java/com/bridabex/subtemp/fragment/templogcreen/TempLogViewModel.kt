/*
 * Turns a TempLogState into display data for the temperature log screen: header labels, filter and
 * menu options, and, through rows, one flat list of TempLogRowViewModel made of checklist headers,
 * category subsection headers, item rows, an optional note and a reviews section. Time intervals
 * are shown three columns per page, and currentPage picks the window. rows groups
 * filteredRowEntries by checklist and then by category, and itemsInSection and getRowViewModels
 * turn each group into rows. rowViewModel builds each row's cells, using buttonForSession for
 * recorded measurements and cookButton for cooked amounts. Store settings are read from
 * EntityManager.currentStore() again on every getter call, and the expansion maps treat a missing
 * key as expanded.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.RangeUtils
import android.text.SpannableStringBuilder
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.workflow.lastMeasurementAction
import com.bridabex.subtemp.settings.notifications.util.localizedCategoryName
import com.bridabex.nomeMp.data.workflow.isTextInput
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.utils.TimeIntervalsDisplay
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.RowEntry
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.realm.pojos.extentions.MeasurementLogEntryType
import com.bridabex.subtemp.realm.pojos.extentions.WorkflowExecution
import com.bridabex.subtemp.realm.pojos.extentions.getLatestWorkflowExecution
import com.bridabex.subtemp.realm.pojos.extentions.getSortedWorkflowExecutions
import com.bridabex.subtemp.rxfeedback.LoadState
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.util.localizedCategoryName
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.appendRequiredTag
import com.bridabex.subtemp.utilities.dateToFull24hTimeString
import com.bridabex.ui.widgets.FilterPopupData
import org.notests.rxfeedback.Optional
import java.text.DateFormat
import java.util.Date
import kotlin.math.min

/**
 * Holds no state of its own: each property reads the current store again on every access, so its
 * values follow store changes without caching.
 */
object TempLogViewModel {

    /**
     * The four range labels below are produced by RangeUtils from the current store, so each read
     * can reflect newly changed store settings.
     */
    val hotRange: String
        get() = RangeUtils.hotDescription(EntityManager.currentStore())

    val coldRange: String
        get() = RangeUtils.coldDescription(EntityManager.currentStore())

    val hotIdealRange: String
        get() = RangeUtils.hotIdealDescription(EntityManager.currentStore())

    val coldIdealRange: String
        get() = RangeUtils.coldIdealDescription(EntityManager.currentStore())

    /**
     * The open-measure-screen bar button is offered only when the store is not in item-list
     * measurement mode.
     */
    val showOpenMeasureScreenBarButton: Boolean
        get() = !isItemListMode

    /**
     * Converts the stored measurement mode setting through MeasurementMode.create and compares it
     * with ItemList.
     */
    val isItemListMode: Boolean
        get() = MeasurementMode.create(EntityManager.currentStore().storeSettings.settingsMeasurementMode) == MeasurementMode.ItemList
}

internal fun TempLogState.bundleState(): TempLogBundleState {
    return TempLogBundleState(this)
}

/**
 * A new formatter is created on every access to this property.
 */
private val temperatureFormatter: TemperatureFormatter
    get() = TemperatureFormatter(1)
/**
 * As with temperatureFormatter, a new ActionFormatter is built on each read.
 */
private val actionFormatter: ActionFormatter
    get() = ActionFormatter(false)

/**
 * Appends the out-of-range entries, joined with joinToString's default ", ", straight after the
 * label; nothing is inserted between the two, so any separator has to come from the resource
 * string. An empty list yields the label alone.
 */
internal val TempLogState.outOfRangeString: String
    get() {
        return getString(R.string.outofrange) + outOfRange.joinToString { it.toString() }
    }

/**
 * Built the same way as outOfRangeString, from the remaining list.
 */
internal val TempLogState.remainingString: String
    get() {
        return getString(R.string.remaining) + remaining.joinToString { it.toString() }
    }

/**
 * Empty when no BLE reading has arrived yet or the reading carries no active temperature.
 */
internal val TempLogState.liveTemperatureLabel: String
    get() = lastBleReading?.activeTemperature?.let { temperatureFormatter.format(it) } ?: ""

/**
 * Shows the probe label when a thermocouple is plugged in and the infrared label otherwise; empty
 * until the first BLE reading.
 */
internal val TempLogState.measurementModeLabel: String
    get() = lastBleReading?.let {
        when (it.isThermocouplePlugged()) {
            true -> getString(R.string.probe)
            false -> getString(R.string.infrared)
        }
    } ?: ""

internal val TempLogState.liveTemperatureFlashing: Boolean
    get() = false

/**
 * Emits Some with the updating text only while dataLoadState is IsLoading; every other load state
 * gives None.
 */
internal val TempLogState.isLoading: Optional<String>
    get() = if (dataLoadState is LoadState.IsLoading) Optional.Some(getString(R.string.updating_)) else Optional.None()

/**
 * The prompt needs every one of these to hold: a time interval is selected, withoutPicture is
 * true, there is no thermometer connection, the BLE adapter is powered on, and at least one
 * last-connected device requires pressing its power button to reconnect.
 */
internal val TempLogState.isBluetoothDevicePowerButtonPromptVisible: Boolean
    get() {
        if (selectedTimeInterval == null || !withoutPicture) {
            return false
        }

        // The none() check hides the prompt when no remembered device needs the power button,
        // including when the list is empty.
        if (isConnectedToThermometer || !bleAdapterPoweredOn || Preferences.lastConnectedDevices.none { it.requiresPressingPowerButtonToReconnect() }) {
            return false
        }

        return true
    }

/**
 * The arrow is drawn horizontal exactly when allSectionsExpanded is true.
 */
internal val TempLogState.arrowHorizontal: Boolean
    get() = allSectionsExpanded

/**
 * The Bluetooth icon stays visible until the first BLE reading arrives.
 */
internal val TempLogState.showBluetoothIcon: Boolean
    get() = lastBleReading == null

internal val TempLogState.showSearchBar: Boolean // Must be inverse of showFiltersContainer
    get() = isSearching

internal val TempLogState.showFiltersContainer: Boolean // Must be inverse of showSearchBar
    get() = !isSearching

internal val TempLogState.filterButtonTitle: String
    get() = filter.description()

/**
 * When filtering by the current time frame, shows the selected interval's alias, or an empty
 * string if none is selected; otherwise shows the generic "any" label.
 */
internal val TempLogState.timeFilterButtonTitle: String
    get() = if (filterInCurrentTimeFrame) {
        selectedTimeInterval?.timeAlias ?: ""
    } else {
        getString(R.string.any_filter)
    }

/**
 * Counts the filtered rows only while searching, e.g. 12 matches gives "12 " plus the items label;
 * it is empty when not searching.
 */
internal val TempLogState.searchCountText: String
    get() = if (isSearching) {
        filteredRowEntries.size.toString() + " " + getString(R.string.items)
    } else {
        ""
    }

internal val TempLogState.showSearchCount: Boolean
    get() = false

/**
 * Uses the same two conditions as the first gate of isBluetoothDevicePowerButtonPromptVisible: a
 * selected interval and withoutPicture.
 */
internal val TempLogState.showLiveTempContainer: Boolean
    get() = selectedTimeInterval != null && withoutPicture

/**
 * Produces one popup entry per TempLogFilter.allFilters, in that order; only the entry equal to
 * the current filter is marked selected.
 */
internal val TempLogState.filters: List<FilterPopupData<TempLogFilter>>
    get() = TempLogFilter.allFilters.map {
        FilterPopupData(it.description(), it == filter, it)
    }

internal val TempLogState.dateString: String
    get() = DateHelper.simpleDateToString(dayLog.realDay)

/**
 * Both branches build the same three entries in the same order and differ only in the second
 * label: "add note" when the day log has no note, "edit note" when it has one. Both send
 * AddNoteTapped.
 */
internal val TempLogState.menuOptions: List<FilterPopupData<TempLogEvent>>
    get() {
        return if (dayLog.dayLogNote == null) {
            listOf(
                FilterPopupData(
                    getString(R.string.view_report),
                    false,
                    TempLogEvent.ExportTempLog
                ),
                FilterPopupData(
                    getString(R.string.add_note),
                    false,
                    TempLogEvent.AddNoteTapped
                ),
                FilterPopupData(getString(R.string.manager_review), false, TempLogEvent.AddReviewTapped)
            )
        } else {
            listOf(
                FilterPopupData(
                    getString(R.string.view_report),
                    false,
                    TempLogEvent.ExportTempLog
                ),
                FilterPopupData(
                    getString(R.string.edit_note),
                    false,
                    TempLogEvent.AddNoteTapped
                ),
                FilterPopupData(getString(R.string.manager_review), false, TempLogEvent.AddReviewTapped)
            )
        }
    }

/**
 * Daily tasks may be executed when an interval is selected, or when the day log has no enabled
 * time intervals at all, so that days without intervals are not blocked.
 */
internal val TempLogState.canExecuteDailyTasks: Boolean
    get() = selectedTimeInterval != null || DayLogManager.getEnabledTimeIntervals(dayLog).isEmpty()

/**
 * Builds the full list top to bottom: per checklist an optional header, then either category
 * subsections with their items or the items directly, and finally the note and the reviews. The
 * values computed first are shared by every section so that columns line up across sections.
 */
internal val TempLogState.rows: List<TempLogRowViewModel>
    get() {
        val hideProductImage: Boolean = EntityManager.currentStore().hideProductImageView()
        val measurementLogEntryId: String? = this.measuringItem?.measurementLogEntry?.id
        val measurementSessionId: String? = this.measuringItem?.measurementSession?.id
        // Each page covers three time-interval columns; page 1, for example, starts at index 3 and
        // ends at 5.
        val firstEntryIndexOfPage = 3 * currentPage
        // The index of last entry of the page
        val lastEntryIndexOfPage = 3 * (currentPage + 1) - 1

        // The range is clipped to the intervals that exist: with 5 intervals, page 1 gives 3..4.
        // With no intervals, page 0 gives 0..-1, an empty range.
        val indexesRange = firstEntryIndexOfPage..min(
            lastEntryIndexOfPage,
            timeIntervals.size - 1
        )

        // If any interval boundary is not on a whole hour, every label switches to the two-line "
        // to\n " format, so all columns share one style. Otherwise a plain "-" is used.
        val atLeastOneIntervalHasMinutes =
            timeIntervals.any {
                timeHasMinutes(it.startTime)
                        || timeHasMinutes(it.endTime)
            }
        // Precomputes one label per interval; timeframeViewModels looks labels up in this map by
        // interval.
        val timeIntervalsDisplay =
            timeIntervals.associateWith {
                TimeIntervalsDisplay.displayTimeInterval(
                    dateToFull24hTimeString(it.startTime),
                    dateToFull24hTimeString(it.endTime),
                    atLeastOneIntervalHasMinutes,
                    if (atLeastOneIntervalHasMinutes) " to\n " else "-"
                )
            }

        val selectedTimeIntervalIdx =
            this.selectedTimeIntervalIndex

        // Sort by name and group by checklist
        val checklistGroups =
            filteredRowEntries
                .sortedBy {
                    // groupBy keeps the order of first appearance, so sorting by localized
                    // checklist name first makes the checklist groups come out in alphabetical
                    // order.
                    it.checklist.localizedName
                }
                .groupBy {
                    it.checklist
                }

        // The value keys below use checklist.key while the grouping uses the Checklist object
        // itself; the two must stay consistent for expansion toggles to match their group.
        return checklistGroups.flatMap { (checklist, rowEntries) ->
            val categoryGroups =
                rowEntries.groupBy {
                    // Category groups are only used when the checklist groups by category; the
                    // NoGrouping branch ignores them.
                    it.itemCategory
                }
            // With one checklist group, or none, no checklist header is emitted, and rows and
            // subsections are laid out without the left shift.
            val isOnlyGroup =
                checklistGroups.size <= 1
            // The header is built with hideExpansionButton = true, so checklistSection never shows
            // timeframes on it from this call.
            val checklistViewModelList =
                if (isOnlyGroup) {
                    emptyList()
                } else {
                    listOf(
                        checklistSection(
                            indexesRange,
                            hideProductImage,
                            timeIntervalsDisplay,
                            checklist,
                            rowEntries,
                            hideExpansionButton = true,
                            isOnlyGroup = false
                        )
                    )
                }
            val rowViewModelList =
                when {
                    // Only an explicit false collapses a checklist; a missing key counts as
                    // expanded. Collapsing is also ignored when there is just one checklist,
                    // because that checklist has no header to expand it again.
                    checklistGroups.size > 1
                            && checklistExpanded[checklist.key] == false ->
                        // If checklist is not expanded, only the checklist header is visible
                        emptyList()
                    checklist.groupingMethod == ChecklistGroupingMethod.NoGrouping ->
                        // If no grouping, all items are returned with no category subsection
                        itemsInSection(
                            indexesRange,
                            lastEntryIndexOfPage,
                            measurementLogEntryId,
                            measurementSessionId,
                            hideProductImage,
                            selectedTimeIntervalIdx,
                            rowEntries,
                            true,
                            isOnlyGroup
                        )
                    else -> {
                        // Categories are ordered by the localized category name of the first entry
                        // in each group; groupBy guarantees every group is non-empty, so first()
                        // cannot fail here.
                        categoryGroups
                            .entries.sortedBy {
                                it.value.first().anyMeasurementLogEntry.localizedCategoryName
                            }
                            .flatMap { (category, rowEntries) ->
                                val subSectionId =
                                    SubSectionId(checklist.id.key, category)

                                // The subsection header is emitted even when the subsection is
                                // collapsed; only its items are dropped, via the isExpanded
                                // argument.
                                listOf(
                                    subSectionViewModel(
                                        indexesRange,
                                        hideProductImage,
                                        timeIntervalsDisplay,
                                        subSectionId,
                                        rowEntries,
                                        isOnlyGroup
                                    ),
                                ) + itemsInSection(
                                    indexesRange,
                                    lastEntryIndexOfPage,
                                    measurementLogEntryId,
                                    measurementSessionId,
                                    hideProductImage,
                                    selectedTimeIntervalIdx,
                                    rowEntries,
                                    // If subsection is not expanded, only the subsection header is visible
                                    sectionListExpanded[subSectionId] != false,
                                    isOnlyGroup
                                )
                            }
                    }
                }

            // The header comes before its rows, and after all checklist groups the note row (if
            // any) and the reviews section (if any) are appended last.
            checklistViewModelList
                .plus(rowViewModelList)
        }
            .plus(noteViewModel())
            .plus(reviewsViewModel())
    }

/**
 * Uses the task meta's localized name when there is a task meta; otherwise falls back to the
 * program's workflow category. Used both as a sort key and as a row title.
 */
private fun RowEntry.sortName(): String {
    return taskMeta?.let {
        it.localizedName
    } ?: measurementProgram.localizedWorkflowCategory
}

/**
 * Adds a unit suffix based on the main measurement variable. SANITIZER adds " " plus the ppm
 * label. NUMBER with a unit such as "kg" adds " " plus the in_uom string formatted with "kg". Any
 * other variable adds nothing.
 */
private fun RowEntry.addUoM(name: String): String {
    val uom =
        when (val x = measurementProgram.mainMeasurementVariable) {
            MeasurementVariable.SANITIZER -> " " + getString(R.string.in_ppm)
            is MeasurementVariable.NUMBER -> x.unit.takeIf { it.isNotEmpty() }?.let {
                val specificUoM = String.format(getString(R.string.in_uom), it)
                " $specificUoM"
            } ?: ""
            else -> ""
        }

    return name + uom
}

/**
 * Adds the unit suffix first and then the required tag, so the tag always ends up last in the
 * text.
 */
private fun RowEntry.appendTagged(name: String): SpannableStringBuilder {
    return SpannableStringBuilder(addUoM(name)).appendRequiredTag(
        this.anyMeasurementLogEntry
    )
}

/**
 * Orders groups of row entries by the first entry of each group. A missing taskDisplayOrder
 * becomes Int.MAX_VALUE, so those groups sink to the end. Ties are broken by fullName, ignoring
 * case. For example, orders 2, null and 2 sort as the two 2s by name, then the null. Groups come
 * from groupBy, so first() always has an element.
 */
private val rowEntrySortComparator =
    Comparator<List<RowEntry>> { lhs, rhs ->
        val lhsRowEntry = lhs.first()
        val rhsRowEntry = rhs.first()

        val lhsDisplayOrder =
            lhsRowEntry
                .anyMeasurementLogEntry
                .taskDisplayOrder ?: Int.MAX_VALUE
        val rhsDisplayOrder =
            rhsRowEntry
                .anyMeasurementLogEntry
                .taskDisplayOrder ?: Int.MAX_VALUE

        if (lhsDisplayOrder == rhsDisplayOrder) {
            lhsRowEntry.fullName.compareTo(rhsRowEntry.fullName, ignoreCase = true)
        } else {
            lhsDisplayOrder.compareTo(rhsDisplayOrder)
        }
    }

/**
 * Returns three column colours for the current page. Rows that are not MeasurementLog rows get
 * three zeros. Otherwise the selected column is light yellow, columns past the last interval are
 * 0, and the other columns alternate light grey and grey. For example, with 4 intervals, page 1
 * and selected index 3, the result is yellow, light grey, 0.
 */
private fun columnsBackground(
    state: TempLogState,
    selectedTimeIntervalIdx: Int?,
    rowEntry: RowEntry
): List<Int> {
    return if (rowEntry.type !is MeasurementLogEntryType.MeasurementLog) {
        mutableListOf(0, 0, 0)
    } else {
        // The toggle flips only on unselected, existing columns, so the selected column does not
        // break the alternation. For example, page 0 with index 1 selected gives light grey,
        // yellow, grey.
        var isLightGray = true
        (state.currentPage * 3..(state.currentPage + 1) * 3 - 1).map {
            if (selectedTimeIntervalIdx == null || selectedTimeIntervalIdx != it) {
                if (it < state.timeIntervals.size) {
                    val rgb =
                        if (isLightGray) {
                            getColor(R.color.timeframe_light_grey)
                        } else {
                            getColor(R.color.timeframe_grey)
                        }
                    isLightGray = !isLightGray
                    rgb
                } else {
                    0
                }
            } else {
                // The selected timeInterval
                getColor(R.color.lightYellow)
            }
        }
    }
}

/**
 * Turns one group of entries for the same item, container and display order into rows, sorted
 * case-insensitively by sortName. With several entries, or when forced, the group becomes a
 * multi-line block. Its first row carries the image and main title, later rows carry only the
 * workflow title, and separators appear between rows but not after the last one. A single entry
 * becomes one self-contained row.
 */
private fun TempLogState.getRowViewModels(
    indexesRange: IntRange,
    lastEntryIndexOfPage: Int,
    measuringMeasurementLogEntryId: String?,
    measuringSessionId: String?,
    hideProductImage: Boolean,
    selectedTimeIntervalIdx: Int?,
    rowEntries: List<RowEntry>,
    forceIsMultiline: Boolean = false,
    isOnlyGroup: Boolean,
): List<TempLogRowViewModel> {
    return mutableListOf<TempLogRowViewModel>().apply {
        val isMultiline = rowEntries.size > 1 || forceIsMultiline
        // Sort by name alphabetically
        rowEntries
            .sortedWith(Comparator { lhs, rhs -> lhs.sortName().compareTo(rhs.sortName(), ignoreCase = true) })
            .forEachIndexed { idx, rowEntry ->
                val isRegularTask = rowEntry.anyMeasurementLogEntry.isRegularTask()
                // Lazy, so sortName is evaluated only on branches that read it; a single-line
                // non-regular row, for example, never needs it.
                val workflowTitle by lazy { rowEntry.sortName() }
                val image =
                    if (isRegularTask) {
                        ImageType.LocalResource(R.drawable.regular_tasks)
                    } else {
                        ImageType.Product(rowEntry.itemImageName)
                    }

                // In a block, the first row shows the item name on top and the tagged workflow
                // title on the second line, unless the entry is a regular task, in which case the
                // tagged title goes on top.
                if (isMultiline) {
                    if (idx == 0) {
                        add(
                            rowViewModel(
                                indexesRange,
                                lastEntryIndexOfPage,
                                measuringMeasurementLogEntryId,
                                measuringSessionId,
                                hideProductImage,
                                selectedTimeIntervalIdx,
                                rowEntry,
                                image,
                                (if (isRegularTask) {
                                    rowEntry.appendTagged(workflowTitle)
                                } else {
                                    SpannableStringBuilder(rowEntry.fullName)
                                }),
                                if (!isRegularTask) {
                                    rowEntry.appendTagged(workflowTitle)
                                } else {
                                    SpannableStringBuilder("")
                                },
                                true,
                                true,
                                isOnlyGroup
                            )
                        )
                    } else {
                        // Later rows in a block have no image. A regular task puts its tagged
                        // title in the first text and other rows put it in the second. The
                        // separator is dropped only on the last row, so the block reads as one
                        // unit.
                        add(
                            rowViewModel(
                                indexesRange,
                                lastEntryIndexOfPage,
                                measuringMeasurementLogEntryId,
                                measuringSessionId,
                                hideProductImage,
                                selectedTimeIntervalIdx,
                                rowEntry,
                                null,
                                if (isRegularTask) {
                                    rowEntry.appendTagged(workflowTitle)
                                } else {
                                    SpannableStringBuilder("")
                                },
                                if (!isRegularTask) {
                                    rowEntry.appendTagged(workflowTitle)
                                } else {
                                    SpannableStringBuilder("")
                                },
                                idx < rowEntries.lastIndex,
                                false,
                                isOnlyGroup
                            )
                        )
                    }
                } else {
                    // A standalone row shows the image, puts the tagged workflow title or item
                    // name in the only text line, and always draws a separator.
                    add(
                        rowViewModel(
                            indexesRange,
                            lastEntryIndexOfPage,
                            measuringMeasurementLogEntryId,
                            measuringSessionId,
                            hideProductImage,
                            selectedTimeIntervalIdx,
                            rowEntry,
                            image,
                            builder1 = rowEntry.appendTagged(
                                if (isRegularTask) {
                                    workflowTitle
                                } else {
                                    rowEntry.fullName
                                }

                            ),
                            builder2 = SpannableStringBuilder(""),
                            isMultiline = false,
                            showSeparator = true,
                            isOnlyGroup = isOnlyGroup
                        )
                    )
                }
            }
    }
}

/**
 * Returns no rows for a collapsed section. Otherwise it groups entries by a string key made of
 * itemKey, containerKey and taskDisplayOrder, orders the groups with rowEntrySortComparator, and
 * expands each group through getRowViewModels.
 */
private fun TempLogState.itemsInSection(
    indexesRange: IntRange,
    lastEntryIndexOfPage: Int,
    measuringMeasurementLogEntryId: String?,
    measuringSessionId: String?,
    hideProductImage: Boolean,
    selectedTimeIntervalIdx: Int?,
    rowEntries: List<RowEntry>,
    isExpanded: Boolean,
    isOnlyGroup: Boolean
): List<TempLogRowViewModel> {
    if (!isExpanded) {
        return emptyList()
    }

    // Collects the product container keys shared by more than one entry in this section. Groups
    // with such a key are forced into multi-line layout even when the group holds a single entry.
    val productContainerKeysWithManyEntries =
        rowEntries
            .groupBy {
                it.anyMeasurementLogEntry.productContainerKey
            }.filter {
                it.value.size > 1
            }.keys

    val groupedRowEntries =
        rowEntries
            .groupBy {
                // The key is plain string concatenation, so a null part appears as "null". Entries
                // with item "A", container "B" and order 1 all share the key "A B 1" and form one
                // block.
                it.itemKey + " " + it.containerKey + " " + it.anyMeasurementLogEntry.taskDisplayOrder
            }

    return groupedRowEntries
        .values
        .sortedWith(rowEntrySortComparator)
        .flatMap {
            // The multi-line flag is looked up from the first entry's productContainerKey; this
            // assumes every entry in a group shares that key.
            getRowViewModels(
                indexesRange,
                lastEntryIndexOfPage,
                measuringMeasurementLogEntryId,
                measuringSessionId,
                hideProductImage,
                selectedTimeIntervalIdx,
                it,
                productContainerKeysWithManyEntries
                    .contains(it.first().anyMeasurementLogEntry.productContainerKey),
                isOnlyGroup
            )
        }
}

/**
 * Produces either nothing or a single note row. A null note text becomes "", and the date is
 * formatted with the default locale's DateFormat instance.
 */
private fun TempLogState.noteViewModel(): List<TempLogRowViewModel> {
    return listOfNotNull(
        dayLog.dayLogNote?.let {
            TempLogRowViewModel.Note(
                getString(R.string.note),
                it.note ?: "",
                DateFormat.getInstance().format(it.lastUpdatedDate),
                TempLogEvent.AddNoteTapped
            )
        }
    )
}

/**
 * Produces nothing when there are no reviews, and otherwise one section holding every review in
 * ascending order of createdDate, falling back to lastUpdatedDate.
 */
private fun TempLogState.reviewsViewModel(): List<TempLogRowViewModel> {
    if (dayLog.dayLogReviews.isEmpty()) {
        return emptyList()
    }

    val reviews =
        dayLog.dayLogReviews
            .sortedBy { it.sortDate() }
            .map {
                // Shows the creation date when there is one, else the last update date, matching
                // the sort key.
                val reviewDate =
                    it.createdDate
                        ?: it.lastUpdatedDate

                // The boolean is true only when a creation date exists and differs from the last
                // update date.
                TempLogRowViewModel.ManagerReviewsSection.ManagerReview(
                    it.userName,
                    it.note,
                    DateFormat.getInstance().format(reviewDate),
                    it.createdDate != null && it.createdDate != it.lastUpdatedDate,
                    TempLogEvent.EditReviewTapped(it)
                )
            }

    return listOf(
        TempLogRowViewModel.ManagerReviewsSection(reviews)
    )
}

/**
 * Uses the same fallback as the displayed review date, so the list order matches the dates shown.
 */
private fun DayLogReview.sortDate(): Date {
    return this.createdDate ?: this.lastUpdatedDate
}

/**
 * Builds a level-1 category header. A missing expansion entry means expanded. Timeframe labels
 * show only when the subsection is expanded and holds at least one non-repeating row. It is
 * shifted left whenever more than one checklist is shown.
 */
private fun TempLogState.subSectionViewModel(
    indexesRange: IntRange,
    hideProductImage: Boolean,
    timeIntervalsDisplay: Map<TimeInterval, String>,
    subSectionId: SubSectionId,
    rowEntries: List<RowEntry>,
    isOnlyGroup: Boolean
): TempLogRowViewModel.Section {
    // rowEntries comes from groupBy and is therefore non-empty, so first() is safe to call.
    val categoryName =
        rowEntries.first().anyMeasurementLogEntry.localizedCategoryName
    val timeframes =
        timeframeViewModels(indexesRange, timeIntervalsDisplay)

    return TempLogRowViewModel.Section(
        categoryName,
        sectionListExpanded[subSectionId] ?: true,
        (sectionListExpanded[subSectionId] ?: true) && hasNonRepeating(rowEntries),
        1,
        !isOnlyGroup,
        timeframes,
        TempLogEvent.ToggleSection(subSectionId),
        hideProductImage,
    )
}

/**
 * Builds a level-0 checklist header that is expanded unless explicitly set to false. Timeframes
 * need a non-repeating row, expansion, and hideExpansionButton false; the only call, in rows,
 * passes true.
 */
private fun TempLogState.checklistSection(
    indexesRange: IntRange,
    hideProductImage: Boolean,
    timeIntervalsDisplay: Map<TimeInterval, String>,
    checklist: Checklist,
    rowEntries: List<RowEntry>,
    hideExpansionButton: Boolean,
    isOnlyGroup: Boolean
): TempLogRowViewModel.Section {
    val isChecklistExpanded =
        checklistExpanded[checklist.key] != false

    return TempLogRowViewModel.Section(
        title = checklist.localizedName,
        expanded = isChecklistExpanded,
        showTimeframes =
        hasNonRepeating(rowEntries)
                && checklistExpanded[checklist.key] != false
                && !hideExpansionButton,
        level = 0,
        shiftToLeft = !isOnlyGroup,
        timeframesViewModels =
        timeframeViewModels(
            indexesRange,
            timeIntervalsDisplay
        ),
        toggleEvent =
        TempLogEvent.ToggleChecklist(checklist.key),
        hideProductImage = hideProductImage
    )
}

/**
 * Builds one item row. Cells depend on the entry type: MeasurementLog rows get one cell per
 * visible interval column, and Daily rows get up to three cells for their latest executions. It
 * then adds the optional cooked-amount and platen rows, a minimum-occurrence hint, and whether the
 * row holds the item currently being measured.
 */
private fun TempLogState.rowViewModel(
    indexesRange: IntRange,
    lastEntryIndexOfPage: Int,
    measuringMeasurementLogEntryId: String?,
    measuringSessionId: String?,
    hideProductImage: Boolean,
    selectedTimeIntervalIdx: Int?,
    rowEntry: RowEntry,
    image: ImageType?,
    builder1: SpannableStringBuilder,
    builder2: SpannableStringBuilder,
    isMultiline: Boolean,
    showSeparator: Boolean,
    isOnlyGroup: Boolean
): TempLogRowViewModel.Row {
    val cells =
        when (rowEntry.type) {
            is MeasurementLogEntryType.MeasurementLog -> {
                // Reads the entries at the page's interval indexes, so measurementLogEntries must
                // have at least indexesRange.last + 1 elements. Each cell shows a recorded result,
                // or the state of a not-yet-measured slot. The list is padded with empty cells up
                // to three columns.
                val buttons =
                    rowEntry
                        .measurementLogEntries
                        .slice(indexesRange)
                        .mapIndexed { idx, measurementLogEntry ->
                            val workflowExecution =
                                measurementLogEntry
                                    ?.let { it.getLatestWorkflowExecution() }
                            when {
                                measurementLogEntry == null || workflowExecution == null || !workflowExecution.hasMeasurement ->
                                    if (selectedTimeIntervalIdx != null) {
                                        // Converts the selected interval to a column on this page.
                                        // For example, interval 4 on page 1 gives column 1: column
                                        // 0 is not available, column 1 gets the measure button,
                                        // and column 2 stays empty. A selection on an earlier page
                                        // gives a negative column, so every column is empty. A
                                        // selection on a later page gives 3 or more, so every
                                        // column is not available.
                                        val indexInPage = selectedTimeIntervalIdx - 3 * currentPage
                                        if (idx < indexInPage) {
                                            TempLogRowButton.notAvailable
                                        } else if (idx == indexInPage) {
                                            // Measure button for the selected time interval
                                            measurementLogEntry?.let {
                                                TempLogRowButton.measure(
                                                    measurementLogEntry,
                                                    null,
                                                    rowEntry.taskMeta,
                                                    measuringMeasurementLogEntryId,
                                                    measuringSessionId,
                                                    withoutPicture
                                                )
                                            } ?: TempLogRowButton.notAvailable // Not available because we didn't find a measurementLogEntry for selected time interval
                                        } else {
                                            TempLogRowButton.empty
                                        }
                                    } else {
                                        TempLogRowButton.notAvailable
                                    }
                                else -> buttonForSession(measurementLogEntry, workflowExecution)
                            }
                        }
                        .plus(
                            (indexesRange.last until lastEntryIndexOfPage)
                                .map { TempLogRowButton.empty }
                        )
                buttons
            }
            is MeasurementLogEntryType.Daily -> {
                // Handles single-occurrence daily tasks that do not need a cooked amount. It
                // returns null for every other daily task, so that includeCookedAmount takes over.
                fun excludeCookedAmount(): List<TempLogRowButton>? {
                    return if (rowEntry.anyMeasurementLogEntry.measurementProgram.shouldEnterAmountCooked() || rowEntry.anyMeasurementLogEntry.multipleOccurrences) {
                        null
                    } else {
                        val demoButton =
                            when (
                                val workflowExecution =
                                    rowEntry.anyMeasurementLogEntry.getLatestWorkflowExecution()
                            ) {
                                // With no execution yet, the cell is a measure button when daily
                                // tasks can run, and not available otherwise.
                                null -> {
                                    if (!canExecuteDailyTasks) {
                                        TempLogRowButton.notAvailable
                                    } else {
                                        TempLogRowButton.measure(
                                            rowEntry.anyMeasurementLogEntry,
                                            null,
                                            rowEntry.taskMeta,
                                            measuringMeasurementLogEntryId,
                                            measuringSessionId,
                                            withoutPicture
                                        )
                                    }
                                }
                                else -> if (workflowExecution.hasMeasurement) {
                                    buttonForSession(
                                        rowEntry.anyMeasurementLogEntry,
                                        workflowExecution
                                    )
                                } else {
                                    if (!canExecuteDailyTasks) {
                                        TempLogRowButton.notAvailable
                                    } else {
                                        TempLogRowButton.measure(
                                            rowEntry.anyMeasurementLogEntry,
                                            null,
                                            rowEntry.taskMeta,
                                            measuringMeasurementLogEntryId,
                                            measuringSessionId,
                                            withoutPicture
                                        )
                                    }
                                }
                            }

                        // Fills the row to three cells: the task's cell followed by two empty
                        // ones.
                        listOf(demoButton).plus(
                            (1..2).map { TempLogRowButton.empty }
                        )
                    }
                }

                // Shows up to the last two executions, one more measure slot for a new execution,
                // and then pads to three cells. With 0 executions that is new plus 2 empty, with 1
                // it is r1, new and 1 empty, and with 2 it is r1, r2 and new. Its null condition
                // is the exact negation of excludeCookedAmount's, so one of the two always returns
                // a list.
                fun includeCookedAmount(): List<TempLogRowButton>? {
                    return if (!rowEntry.anyMeasurementLogEntry.measurementProgram.shouldEnterAmountCooked() && !rowEntry.anyMeasurementLogEntry.multipleOccurrences) {
                        null
                    } else {
                        val workflowExecutions =
                            rowEntry
                                .anyMeasurementLogEntry
                                .getSortedWorkflowExecutions()
                                .takeLast(2)

                        val cookedAmountCells =
                            workflowExecutions
                                .map { workflowExecution ->
                                    when {
                                        workflowExecution.hasMeasurement -> {
                                            buttonForSession(
                                                rowEntry.anyMeasurementLogEntry,
                                                workflowExecution
                                            )
                                        }
                                        // An unmeasured execution can only be resumed while a time
                                        // interval is selected. Old executions resume their own
                                        // measurement session, and New ones start with a null
                                        // session.
                                        selectedTimeInterval == null -> { TempLogRowButton.notAvailable }
                                        else -> {
                                            TempLogRowButton.measure(
                                                rowEntry.anyMeasurementLogEntry,
                                                when (workflowExecution) {
                                                    is WorkflowExecution.New -> null
                                                    is WorkflowExecution.Old -> {
                                                        workflowExecution
                                                            .measurementSession
                                                    }
                                                },
                                                rowEntry.taskMeta,
                                                measuringMeasurementLogEntryId,
                                                measuringSessionId,
                                                withoutPicture
                                            )
                                        }
                                    }
                                }
                                .plus(
                                    if (!canExecuteDailyTasks) {
                                        TempLogRowButton.notAvailable
                                    } else {
                                        TempLogRowButton.measure(
                                            rowEntry.anyMeasurementLogEntry,
                                            null,
                                            rowEntry.taskMeta,
                                            measuringMeasurementLogEntryId,
                                            measuringSessionId,
                                            withoutPicture
                                        )
                                    }
                                )
                                .plus(
                                    ((workflowExecutions.size + 1)..2).map { TempLogRowButton.empty }
                                )
                        cookedAmountCells
                    }
                }

                // The !! cannot throw, because the two local functions return null under
                // complementary conditions.
                val buttons = excludeCookedAmount() ?: includeCookedAmount()!!

                buttons
            }
        }

    // Only the last two sorted sessions are shown, matching the two execution cells above.
    val measurementSessions =
        rowEntry.anyMeasurementLogEntry.sortedMeasurementSessions.takeLast(2)

    // Built only for Daily rows whose program asks for a cooked amount; otherwise null. It gets
    // one cell per recent session, then a cook button for a new session, then empty padding to
    // three cells, using the same arithmetic as includeCookedAmount.
    val cookedAmounts =
        rowEntry
            .takeIf {
                it.type is MeasurementLogEntryType.Daily && rowEntry.measurementProgram.shouldEnterAmountCooked()
            }?.let {
                measurementSessions
                    .map { measurementSession ->
                        when {
                            // A session with no cooked amount offers a cook button only while an
                            // interval is selected. A recorded amount is shown as text that
                            // reopens cooking for that session, again only while an interval is
                            // selected.
                            measurementSession.cookedAmount.isNullOrEmpty() -> {
                                if (selectedTimeInterval == null) {
                                    TempLogRowButton.notAvailable
                                } else {
                                    cookButton(rowEntry.anyMeasurementLogEntry, measurementSession)
                                }
                            }
                            else -> {
                                TempLogRowButton.Text(
                                    text = measurementSession.cookedAmount ?: "",
                                    color = R.color.black,
                                    measureEvent = selectedTimeInterval?.let {
                                        {
                                            TempLogEvent
                                                .Cook(
                                                    rowEntry.anyMeasurementLogEntry,
                                                    measurementSession
                                                )
                                        }
                                    }
                                ) { null }
                            }
                        }
                    }
                    .plus(
                        if (selectedTimeInterval == null) {
                            TempLogRowButton.notAvailable
                        } else {
                            cookButton(rowEntry.anyMeasurementLogEntry, null)
                        }
                    )
                    .plus(
                        ((measurementSessions.size + 1)..2).map { TempLogRowButton.empty }
                    )
            }

    // Built only when at least one of the last two sessions has a platen. Each session then shows
    // its platen name, or the n/a label, as text with no measure event.
    val platenButtons =
        measurementSessions
            .takeIf {
                it.any { ss ->
                    ss.platen != null
                }
            }?.map {
                TempLogRowButton
                    .Text(
                        text = it.platen?.platenName ?: getString(R.string.n_a),
                        color = R.color.black,
                        measureEvent = null
                    ) { null }
            }

    // Set only when the entry defines a minimum that has not been reached yet. With a minimum of 3
    // and 1 session it holds (1, 3); with 3 sessions it is null.
    val minimumOccurrences =
        rowEntry
            .anyMeasurementLogEntry
            .minimumOccurrences
            ?.takeIf {
                rowEntry
                    .anyMeasurementLogEntry
                    .measurementSessions
                    .size < it
            }?.let {
                TempLogRowViewModel.MinimumOccurrences(
                    rowEntry
                        .anyMeasurementLogEntry
                        .measurementSessions.size, it
                )
            }

    return TempLogRowViewModel.Row(
        image,
        builder1,
        builder2,
        columnsBackground(this, selectedTimeIntervalIdx, rowEntry),
        cells,
        cookedAmounts,
        platenButtons,
        isMultiline,
        showSeparator,
        !isOnlyGroup && !hideProductImage,
        minimumOccurrences,
        measuringItem?.let {
            // Marks the row when the item currently being measured belongs to one of this row's
            // entries; false when nothing is being measured.
            rowEntry.measurementLogEntries.contains(it.measurementLogEntry)
        } ?: false,
        hideProductImage
    )
}

// Seconds are truncated to Int before checking for a whole hour
private fun timeHasMinutes(time: Date): Boolean =
    (time.time / 1000).toInt() % 3600 != 0

/**
 * Builds the three column headers for the page. Intervals and userNames are sliced with the same
 * range, so userNames must have at least indexesRange.last + 1 elements. Each header carries its
 * label, user name, selected flag and availability, and has a switch event only when its interval
 * is available.
 */
private fun TempLogState.timeframeViewModels(
    indexesRange: IntRange,
    timeIntervalsDisplay: Map<TimeInterval, String>,
): List<TempLogRowViewModel.Section.TimeframeViewModel> {
    return indexesRange
        .zip(
            timeIntervals
                .slice(indexesRange)
                .zip(userNames.slice(indexesRange))
        )
        .map { (_, userTimePair) ->
            val (timeInterval, userName) = userTimePair
            // Selection is compared by key rather than by object, so a selected interval held as a
            // different instance still matches.
            TempLogRowViewModel.Section.TimeframeViewModel(
                timeIntervalsDisplay[timeInterval] ?: "",
                userName,
                selectedTimeInterval?.let { stti ->
                    stti.key == timeInterval.key
                } ?: false,
                availableTimeIntervals.contains(timeInterval),
                timeInterval.takeIf {
                    availableTimeIntervals.contains(it)
                }?.let {
                    TempLogEvent.SwitchedTimeInterval(it)
                }
            )
        }.plus(
            (indexesRange.count()..2).map {
                TempLogRowViewModel.Section.TimeframeViewModel("", "", false, false, null)
            }
        )
}

/**
 * True when at least one row is neither Daily nor marked as multiple occurrences; only such rows
 * make timeframe labels appear on headers.
 */
private fun hasNonRepeating(rowEntries: List<RowEntry>): Boolean {
    return rowEntries.any {
        it.type !is MeasurementLogEntryType.Daily
                && !it.anyMeasurementLogEntry.multipleOccurrences
    }
}

/**
 * While any item is being measured, the cell is empty so that a second flow cannot start.
 * Otherwise the button sends Cook with the entry and the session, where a null session means a new
 * one.
 */
private fun TempLogState.cookButton(measurementLogEntry: MeasurementLogEntry, measurementSession: MeasurementSession?): TempLogRowButton {
    return if (measuringItem != null) {
        TempLogRowButton.empty
    } else {
        TempLogRowButton.Cook { TempLogEvent.Cook(measurementLogEntry, measurementSession) }
    }
}

/**
 * Formats the last measurement action as the cell text, or "?" when there is none. Text-input
 * results are coloured black; other results are coloured success or failure by isInRange. Tapping
 * the cell routes to the entry's measurement review.
 */
private fun buttonForSession(
    measurementLogEntry: MeasurementLogEntry,
    workflowExecution: WorkflowExecution
): TempLogRowButton.Text {
    // New executions take the text-input flag from their workflow. Old ones check whether the last
    // action's result variable is TEXT_INPUT.
    val (value, lastActionTypeIsResultInput) =
        when (workflowExecution) {
            is WorkflowExecution.New -> {
                val action =
                    workflowExecution.workflow.lastMeasurementAction
                Pair(
                    action?.let {
                        actionFormatter.format(it)
                    } ?: run {
                        "?"
                    },
                    workflowExecution.workflow.isTextInput
                )
            }
            is WorkflowExecution.Old -> {
                val action =
                    workflowExecution.measurementSession.lastMeasurementAction
                val resultVariable =
                    action?.actionNode?.resultVariable
                Pair(
                    action?.let {
                        actionFormatter.format(it)
                    } ?: run {
                        "?"
                    },
                    resultVariable == MeasurementVariable.TEXT_INPUT
                )
            }
        }

    val backgroundResourceId =
        if (lastActionTypeIsResultInput) {
            R.color.black
        } else {
            if (workflowExecution.isInRange)
                R.color.colorSuccess
            else
                R.color.colorFailure
        }

    return TempLogRowButton.Text(
        value,
        backgroundResourceId,
        workflowExecution.requiresAction,
    ) { TempLogRoute.ReviewMeasurements(measurementLogEntry) }
}
