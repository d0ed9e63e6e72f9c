/*
 * Builds display text for a store's cold and hot temperature ranges. It picks the first cold and
 * the first hot program from the store's measurement programs, and formats each min/max pair
 * through range. A missing program gives an empty string rather than null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import android.text.SpannableStringBuilder
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.appendInBold
import com.bridabex.subtemp.utilities.replaceInBold
import com.bridabex.temperature.models.Temperature

data class HotColdRangeTexts(private val store: Store) {
    /**
     * Although declared lazy, this is read by coldProgram's initializer, so the Realm query by
     * store id runs when the object is constructed.
     */
    private val measurementPrograms by lazy {
        val realm =
            RealmService.getmRealm()
        val measurementProgramDAO = MeasurementProgramDAO(realm)
        measurementProgramDAO.getProgramsByStoreId(store.id)

    }

    /**
     * The match is exact and case-insensitive, so "COLD" matches but "cold room" does not. Only
     * the first match is used.
     */
    private val coldProgram: MeasurementProgram? =
        measurementPrograms.firstOrNull { it.type.lowercase() == "cold" }

    private val hotProgram: MeasurementProgram? =
        measurementPrograms.firstOrNull { it.type.lowercase() == "hot" }

    val leftRange: CharSequence =
        coldProgram?.let { range(it.minTemperature, it.maxTemperature) }
            ?: ""

    val leftIdealRange: CharSequence =
        coldProgram?.let { range(it.idealMinTemperature, it.idealMaxTemperature) }
            ?: ""

    val rightRange: CharSequence =
        hotProgram?.let { range(it.minTemperature, it.maxTemperature) }
            ?: ""

    val rightIdealRange: CharSequence =
        hotProgram?.let { range(it.idealMinTemperature, it.idealMaxTemperature) }
            ?: ""

    /**
     * Temperature.min and Temperature.max mark open bounds: a min low gives "below" with the high
     * value in bold, and a max high gives "above" with the low value in bold. The low check runs
     * first, so a min-to-max range renders as "below max".
     */
    fun range(low: Temperature, high: Temperature): CharSequence {
        val formatter = TemperatureFormatter(2)
        return when {
            low == Temperature.min ->
                SpannableStringBuilder(
                    getString(R.string.below)
                ).append(" ").appendInBold(formatter.format(high))
            high == Temperature.max ->
                SpannableStringBuilder(
                    getString(R.string.above)
                ).append(" ").appendInBold(formatter.format(low))
            else ->
                (SpannableStringBuilder(
                    getString(R.string.s_to_s)
                )
                        .replaceInBold("%1${'$'}s", formatter.format(low))
                        .replaceInBold("%2${'$'}s", formatter.format(high)))
        }
    }
}
