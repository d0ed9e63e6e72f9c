/*
 * Builds the row tree for the pick-an-item flow from measurement log entries. Entries are kept
 * only if they measure temperature and have an ingKey, then grouped by checklist. When there are
 * several checklists, each becomes a top-level section. When there is exactly one, a flat
 * checklist is wrapped in a single expanded section, while a grouped checklist puts its category
 * sections straight at the root. How many entries pass the filter decides which sections start
 * expanded.
 */
package com.bridabex.subtemp.fragment.pickanitemflow

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.flows.pickAnItem.ItemRowType
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemInput
import com.bridabex.nomeMp.flows.pickAnItem.TempItem
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.checklist
import com.bridabex.subtemp.realm.pojos.extentions.taskMeta
import com.bridabex.subtemp.settings.notifications.util.localizedCategoryName
import com.bridabex.subtemp.settings.notifications.util.localizedFullItemName
import com.bridabex.subtemp.settings.notifications.util.localizedItemName
import com.bridabex.subtemp.utilities.MeasurementVariable

fun PickAnItemInput.Companion.createFromMl(measurementLog: MeasurementLog?, dayLog: DayLog): PickAnItemInput {
	// Log entries come first, then the day log's daily entries. A missing source adds nothing.
	val mles = (measurementLog?.measurementLogEntries ?: emptyList()) + (dayLog.dailyMeasurementLogEntries ?: emptyList())
	return createFromMles(mles)
}

fun PickAnItemInput.Companion.createFromMles(mles: List<MeasurementLogEntry>): PickAnItemInput {
	val temperatureAndIngredientMles = getTemperatureAndIngredientMles(mles)
	// Short lists are shown with all sections expanded
	val useTempNames = temperatureAndIngredientMles.size <= 8
	// Sorting by checklist name before groupBy makes the map's insertion order follow checklist
	// names. Entries without a checklist are dropped.
	val mlesGroupedByChecklist =
		temperatureAndIngredientMles
			.sortedBy { it.checklist?.localizedName }
			.groupBy { it.checklist }
			.filter { it.key != null }

	val items: MutableList<ItemRowType<TempItem>> = mutableListOf()
	if (mlesGroupedByChecklist.count() == 1) {
		val checklist = mlesGroupedByChecklist.keys.first()
		if (checklist == null) return PickAnItemInput(listOf())
		items.addAll(
			if (checklist.groupingMethod == ChecklistGroupingMethod.NoGrouping) {
				listOf(
					ItemRowType.Section(
						sectionKey = "${checklist.key}-${checklist.localizedName}",
						sectionName = checklist.localizedName,
						items = createSubsections(mlesGroupedByChecklist.values.first(), checklist, level = 1, forceExpand = useTempNames),
						expanded = true,
						level = 0
					)
				)
			} else {
				createSubsections(mlesGroupedByChecklist.values.first(), checklist, level = 0, forceExpand = useTempNames)
			}
		)
	} else {
		// With no checklists left, this adds nothing and the input has no rows.
		mlesGroupedByChecklist.forEach { (checklist, checklistMles) ->
			checklist?.let {
				items.add(
					ItemRowType.Section(
						sectionKey = "${it.key}-${it.localizedName}",
						sectionName = it.localizedName,
						items = createSubsections(checklistMles, it, level = 1, forceExpand = useTempNames),
						expanded = useTempNames,
						level = 0
					)
				)
			}
		}
	}
	val pickAnItemInput = PickAnItemInput(items)
	return pickAnItemInput
}

private fun createItemFromMle(mle: MeasurementLogEntry): ItemRowType.Item<TempItem> {
	val key = mle.id
	// Subtext is empty when the entry has no task meta.
	val subtext = mle.taskMeta()?.localizedName ?: ""
	val isMeasurementMl = mle.lastMeasurementSession != null
	val displayName = mle.localizedFullItemName
	val imageName = mle.itemImageName
	val tempItem = TempItem(key, subtext, isMeasurementMl, displayName, imageName)
	return ItemRowType.Item(tempItem)
}

private fun createSubsections(checklistMles: List<MeasurementLogEntry>, checklist: Checklist, level: Int, forceExpand: Boolean): List<ItemRowType<TempItem>> {
	if (checklist.groupingMethod == ChecklistGroupingMethod.NoGrouping) {
		return checklistMles
			.sortedBy { it.localizedItemName }
			.map { mle ->
				createItemFromMle(mle)
			}
	} else {
		// Sorting before grouping orders the category sections by category name.
		val mlesGroupedByCategory = checklistMles
			.sortedBy { it.localizedCategoryName }
			.groupBy { it.localizedCategoryName }
		return mlesGroupedByCategory
			.map { (category, categoryMles) ->
				ItemRowType.Section(
					sectionKey = "${checklist.key}-$category",
					sectionName = category,
					items =
						categoryMles
							.sortedWith { a, b ->
								if (a.fullName == b.fullName) {
									val aSubtext = a.taskMeta()?.localizedName ?: ""
									val bSubtext = b.taskMeta()?.localizedName ?: ""
									aSubtext.compareTo(bSubtext)
								} else {
									a.fullName.compareTo(b.fullName)
								}
							}
							.map { mle ->
								createItemFromMle(mle)
							},
					expanded = forceExpand || mlesGroupedByCategory.size == 1,
					level = level
				)
			}
	}
}

/**
 * An entry is kept only when its program's main variable is temperature and its ingKey is neither
 * null nor empty.
 */
private fun getTemperatureAndIngredientMles(mles: List<MeasurementLogEntry>) = mles.mapNotNull {
	when {
		it.measurementProgram.mainMeasurementVariable == MeasurementVariable.TEMPERATURE &&
			!it.ingKey.isNullOrEmpty() -> it
		else -> null
	}
}
