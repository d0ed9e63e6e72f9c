/*
 * Builds the view models that a Korte template reads to render a report. Each class exposes its
 * properties and helper methods through a DynamicType registration block. Model takes
 * ItemMeasurement rows and reorders them. Each ItemMeasurement groups its Actions and picks out
 * the first and last ones that share the first action's result variable. Each Action derives
 * temperature conversions, formatted date and time text, and ready-made HTML cells. Markup is
 * returned as RawString so the engine emits it unescaped, while free text such as titles and
 * values goes through htmlEscape first.
 */
package com.bridabex.reporttemplate

import com.soywiz.korte.RawString
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.utils.datetime.DateTimeFormatter
import kotlinx.datetime.Instant

class ReportTemplate {

    class Model(rows: List<ItemMeasurement>,
                val temperatureUom: String,
                val anyTasksRequired: Boolean,
                val allTasksRequired: Boolean,
                val highlightRequiredTask: Boolean
    ): DynamicType<Model> by DynamicType({
        /**
         * Template lookups go through the names registered in this block, so a new property must
         * also be added here to be readable from the template.
         */
        register(Model::rows)
        register(Model::temperatureUom)
        register(Model::anyTasksRequired)
        register(Model::allTasksRequired)
        register(Model::highlightRequiredTask)
        register(Model::anyTasksRequiredIndicator)
        register(Model::allTaskRequiredIndicator)
    }) {

        // Compares the joined text of fullName and taskName as one string, so "Ann"+"Bake"
        // ("AnnBake") sorts before "Ann"+"Cook" ("AnnCook").
        class FullNameTaskComparator: Comparator<ItemMeasurement> {
            override fun compare(itemMeasurementA: ItemMeasurement, itemMeasurementB: ItemMeasurement): Int {
                return compareValues(itemMeasurementA.fullName + itemMeasurementA.taskName, itemMeasurementB.fullName + itemMeasurementB.taskName)
            }
        }
        // compareValues ranks null below any value, so an action whose instant is null sorts ahead
        // of every timed one.
        class FirstActionInstantComparator: Comparator<ItemMeasurement> {
            override fun compare(itemMeasurementA: ItemMeasurement, itemMeasurementB: ItemMeasurement): Int {
                return compareValues(itemMeasurementA.firstAction?.instant, itemMeasurementB.firstAction?.instant)
            }
        }

        // Rows with a first action come first, ordered by that action's instant, followed by the
        // rest in name-and-task order. sortedWith is stable, so ties keep their input order. For
        // example, [X (none), Y at 10:05, Z at 09:30] becomes [Z, Y, X].
        val rows: List<ItemMeasurement> =
            rows.partition {
                it.firstAction != null
            }.let {
                    (itemsWithFirstAction, itemsWithoutFirstAction) ->
                itemsWithFirstAction.sortedWith(
                    FirstActionInstantComparator()
                ) +
                        itemsWithoutFirstAction.sortedWith(
                            FullNameTaskComparator()
                        )
            }
        // Yields a red asterisk only when both flags are true, and otherwise an empty RawString,
        // so the template can output it unconditionally.
        val anyTasksRequiredIndicator: RawString = if (anyTasksRequired && highlightRequiredTask) RawString("<span style ='color: red;'>*</span>") else RawString("")
        val allTaskRequiredIndicator: RawString = if (allTasksRequired && highlightRequiredTask) RawString("<span style ='color: red;'>*</span>") else RawString("")
    }



    data class ItemMeasurement(val itemName: String,
                          val unitName: String,
                          var fullName: String,
                          val taskName: String,
                          val actionsList: List<Action>,
                          val checklistName: String,
                          val section: String,
                          val range: String,
                          val platen: String,
                          val amountCooked: String,
                          @get:JvmName("getIsTaskRequired")
                          val isTaskRequired: Boolean,
                          val highlightRequiredTask: Boolean
    ) : DynamicType<ItemMeasurement> by DynamicType({
        register(
            ItemMeasurement::itemName,
            ItemMeasurement::unitName,
            ItemMeasurement::fullName,
            ItemMeasurement::taskName,
            ItemMeasurement::actionsList,
            ItemMeasurement::actions,
            ItemMeasurement::checklistName,
            ItemMeasurement::section,
            ItemMeasurement::range,
            ItemMeasurement::platen,
            ItemMeasurement::amountCooked,
            ItemMeasurement::isTaskRequired,
            ItemMeasurement::highlightRequiredTask,
            ItemMeasurement::firstAction,
            ItemMeasurement::finalAction,
            ItemMeasurement::taskRequiredIndicator
        )
        /**
         * Exposes actionsTd as a callable template member; the arguments are ignored and the
         * result is wrapped so the markup is not escaped.
         */
        register("actionsTd", { args -> RawString(actionsTd()) })
    }) {

        @Suppress("unused")
        fun actionsTd(): String {
            // Produces one td with a div per action, in list order. Taken actions get a tick after
            // the empty prefix, and untaken ones get a red X prefix instead. The value is escaped
            // and styled by range. An empty actionsList gives an empty td.
            return "<td class=\"action-corrective-action-nodes\">${this.actionsList.joinToString("") {
                action -> 
                val (isCorrectiveActionTick, correctiveActionPrefix) = if (action.isTaken) "<font class=\"actionTick\">\u2713 </font>" to "" else  "" to "<font color=\"red\">X </font>"
                "<div>$correctiveActionPrefix${isCorrectiveActionTick}${action.title}" +
                "<b style=\"${action.valueStyle()}\"> ${action.value?.htmlEscape() ?: ""}</b></div>"
            }}</td>"
        }

        // Picks the last action whose resultVariable matches the first action's. For variables
        // [TEMPERATURE, SANITIZER, TEMPERATURE] it is the third. On an empty list the predicate
        // never runs, so first() is not reached and the result is null.
        val finalAction: Action? = actionsList.lastOrNull { it.resultVariable == actionsList.first().resultVariable }
        // The first element always matches itself, so this is actionsList[0] whenever the list is
        // non-empty, and null only for an empty list.
        val firstAction: Action? = actionsList.firstOrNull { it.resultVariable == actionsList.first().resultVariable }

        // Keys each action by variableName, where a later duplicate replaces an earlier one. The
        // two measurement keys are added last, so they override any action of the same name, and
        // their values may be null.
        val actions = actionsList.associateBy {
            action -> action.variableName
        } + ("firstMeasurement" to firstAction) + ("finalMeasurement" to finalAction)
        val taskRequiredIndicator: RawString = if(isTaskRequired && highlightRequiredTask) RawString("<span style ='color: red;'>*</span>") else RawString("")
    }



    class Action(val nodeKey: String,
                 val variableName: String,
                 title: String,
                 val rawValue: Any?,
                 val value: String?,
                 val uom: String,
                 @get:JvmName("getIsTaken")
                 val isTaken: Boolean,
                 val method: MeasurementMethod?,
                 val resultVariable: MeasurementVariable,
                 @get:JvmName("getIsInRange")
                 val isInRange: Boolean?,
                 val instant: Instant?,
                 userName: String

    ) : DynamicType<Action> by DynamicType({
        register(
            Action::nodeKey,
            Action::variableName,
            Action::title,
            Action::rawValue,
            Action::value,
            Action::uom,
            Action::isTaken,
            Action::method,
            Action::resultVariable,
            Action::isInRange,
            Action::instant,
            Action::userName,
            Action::celsiusValue,
            Action::fahrenheitValue,
            Action::mediumDate,
            Action::shortDate,
            Action::time,
            Action::isManual
        )
        register("valueStyleBg", { args ->  valueStyleBg() })
        register("valueStyle", { args ->  valueStyle() })
        register("valueTd", { valueTd() })
        register("valueTdBg", { valueTdBg() })
        register("valueTdBgManualFlagged", { valueTdBgManualFlagged() })
        register("valueTdManualFlagged", { valueTdManualFlagged() })
    }) {

        // Applies only to TEMPERATURE actions with a numeric rawValue. The unit is checked
        // case-insensitively for "c" before "f", so a unit containing both letters counts as
        // Celsius. For example, 212 in F gives (212-32)*5/9 = 100.
        val celsiusValue: Float?
            get() {
                if (resultVariable == MeasurementVariable.TEMPERATURE) {
                    (rawValue as? Number)?.toFloat()?.let { rawValueFloat ->
                        return when {
                            uom.lowercase().contains("c") -> rawValueFloat
                            uom.lowercase().contains("f") -> (rawValueFloat - 32) * 5 / 9
                            else -> null
                        }
                    }
                }
                return null
            }
        // This is the mirror of celsiusValue: 100 in C gives 100*9/5+32 = 212, and units matching
        // neither letter yield null.
        val fahrenheitValue: Float?
            get() {
                if (resultVariable == MeasurementVariable.TEMPERATURE) {
                    (rawValue as? Number)?.toFloat()?.let { rawValueFloat ->
                        return when {
                            uom.lowercase().contains("c") -> rawValueFloat * 9 / 5 + 32
                            uom.lowercase().contains("f") -> rawValueFloat
                            else -> null
                        }
                    }
                }
                return null
            }
        // The constructor title is escaped once, on first access, and shadowed by this property.
        val title: RawString by lazy { RawString(title.htmlEscape()) }
        val userName: RawString by lazy { RawString(userName.htmlEscape()) }


        val isManual by lazy { method == MeasurementMethod.MANUAL }

        // time, shortDate and mediumDate each pass a different pair of styles to the same
        // formatter. Each is null when instant is null and is computed only once.
        val time by lazy {
            instant?.let {
                DateTimeFormatter.locale(
                    DateTimeFormatter.Style.None,
                    DateTimeFormatter.Style.Short
                ).format(
                    it
                )
            }
        }

        val shortDate by lazy {
            instant?.run {
                DateTimeFormatter.locale(
                    DateTimeFormatter.Style.Short,
                    DateTimeFormatter.Style.None,
                ).format(this)
            }
        }

        val mediumDate by lazy {
            instant?.run {
                DateTimeFormatter.locale(
                    DateTimeFormatter.Style.Medium,
                    DateTimeFormatter.Style.None,
                ).format(this)
            }
        }

        @Suppress("unused")
        fun valueStyle() = when (isInRange) {
            true -> "color: #008938;"
            false -> "color: red;"
            null -> ""
        }

        @Suppress("unused")
        fun valueStyleBg() = when (isInRange) {
            true -> "color: #008938;"
            false -> "color: white; background-color: #DD3705;"
            null -> ""
        }

        @Suppress("unused")
        fun valueTd() = RawString("""<td style = '${valueStyle()}'>${value?.htmlEscape() ?: ""}</td>""")

        @Suppress("unused")
        fun valueTdBg() = RawString("""<td style = '${valueStyleBg()}'>${value?.htmlEscape() ?: ""}</td>""")

        @Suppress("unused")
        fun valueTdBgManualFlagged(): RawString {
            // A manual value gets an (M) subscript, coloured red when in range and white otherwise
            // so it stands out against the out-of-range fill.
            return if (isManual) {
                RawString("""<td style = '${valueStyleBg()}'>${value?.htmlEscape() ?: ""} <sub class = 'manualFlag' style = 'color: ${when {
                    isInRange == true -> "red"
                    else -> "white"
                }}'>(M)</sub></td>""")
            } else {
                RawString("""<td style = '${valueStyleBg()}'>${value?.htmlEscape() ?: ""}</td>""")
            }
        }

        @Suppress("unused")
        fun valueTdManualFlagged(): RawString {
            // Manual values get a red (M) span after the value, while all other values render
            // exactly as valueTd does.
            return if(isManual) {
                RawString("""<td style = '${valueStyle()}'>${value?.htmlEscape() ?: ""} <span class = 'manualFlag' style = 'color: red'>(M)</span></td>""")
            } else {
                RawString("""<td style = '${valueStyle()}'>${value?.htmlEscape() ?: ""}</td>""")
            }
        }
    }

    /**
     * Each constant carries a string rawValue; MANUAL's is lowercase and NONE's is empty.
     */
    enum class MeasurementMethod(val rawValue: String) {
        INFRARED("Infrared"),
        PROBE("Probe"),
        MANUAL("manual"),
        SUBTEMP360("SubTemp360"),
        NONE("")
    }

    /**
     * resultVariable holds one of these constants, and only TEMPERATURE enables the unit
     * conversions in Action.
     */
    enum class MeasurementVariable(val rawValue: String) {
        NONE("None"),
        TEMPERATURE("Temperature"),
        SANITIZER("Sanitizer"),
        EXPIRATIONDATE("ExpirationDate"),
        BINARY("BinaryVariable"),
        DURATION("Duration"),
        TEXTINPUT("TextInput"),
        MULTIPORTION("MultiPortion"),
        NUMBER("Number"),
        BARCODE("Barcode")
    }


}
