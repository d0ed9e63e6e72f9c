/*
 * Defines the row models for the temp log list as a sealed hierarchy. Row turns its inputs into
 * display values that can be bound directly: visibilities, margin flags and a clamped remaining
 * count. The other variants are plain data holders, and several of them carry TempLogEvent values,
 * for toggling, selecting or clicking.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.text.SpannableStringBuilder
import android.view.View
import com.bridabex.subtemp.utilities.ImageType

/**
 * The `TempLogRowViewModel` sealed class contains the view models for the types of rows in the temp log.
 */
sealed class TempLogRowViewModel{
    /**
     * A single row of the temp log
     * @param imageType The type of the product image, or null when the row has no image
     * @param title The text shown as the product name
     * @param description The text shown as the workflow name
     */
    data class Row(val imageType: ImageType?, val title: SpannableStringBuilder, val description: SpannableStringBuilder,
                   val highlighted: List<Int>, val measureButtons: List<TempLogRowButton>, val quantity: List<TempLogRowButton>?,
                   val platens: List<TempLogRowButton>?=null, val hideSeparator: Boolean, val paddingTop: Boolean,
                   val shiftToLeft: Boolean, val minimumOccurrencesBadge: MinimumOccurrences?,
                   val isUnderMeasurement: Boolean, val hideProductImage: Boolean): TempLogRowViewModel(){
        /**
         * A non-null quantity list alone marks cooking mode, so an empty list still shows the
         * cooked amount text.
         */
        val isCooking = quantity!=null
        val shouldSpecifyPlaten = platens!=null

        val txtProductNameText = title
        val txtWorkflowNameText = description

        val txtProductNameVisibility = if(title.isEmpty()) View.GONE else View.VISIBLE
        /**
         * INVISIBLE keeps the image's space in the layout, unlike the GONE used for the texts, so
         * a row without an image keeps the same horizontal offset.
         */
        val productImageVisibility = if(imageType==null || hideProductImage) View.INVISIBLE else View.VISIBLE
        /**
         * The badge sits beside the product name only when there is no description; the check at
         * 34 is its exact complement, so a non-null badge appears in exactly one place.
         */
        val isTxtProductOccurrenceVisible = description.isEmpty() && minimumOccurrencesBadge!=null

        val txtWorkflowNameVisibility = if(description.isEmpty()) View.GONE else View.VISIBLE
        val isTxtWorkflowOccurrenceVisible = description.isNotEmpty() && minimumOccurrencesBadge!=null

        val separatorVisibility = if(hideSeparator) View.GONE else View.VISIBLE
        val removeTopMargin = !paddingTop

        val txtCookedAmountVisibility = if(isCooking) View.VISIBLE else View.GONE
        /**
         * A non-null but empty platen list sets shouldSpecifyPlaten yet still hides the platen
         * text.
         */
        val txtPlatenVisibility = if(shouldSpecifyPlaten && !platens.isNullOrEmpty()) View.VISIBLE else View.GONE

        /**
         * This is null without a badge; otherwise it is required minus measured floored at zero,
         * e.g. required 5, measured 2 gives 3, and required 3, measured 5 gives 0.
         */
        val remainingOccurrences = minimumOccurrencesBadge?.let {
            val remainingOccurrences = minimumOccurrencesBadge.required - minimumOccurrencesBadge.measured
            if(remainingOccurrences>=0) remainingOccurrences else 0
        }
    }

    data class Section(val title: String, val expanded: Boolean, val showTimeframes: Boolean,
                       val level: Int, val shiftToLeft: Boolean,
                       val timeframesViewModels: List<TimeframeViewModel>, val toggleEvent: TempLogEvent,
                       val hideProductImage: Boolean): TempLogRowViewModel() {

        data class TimeframeViewModel(val timeframe: String, val username: String, val timeframeColored: Boolean,
                                      val showBottomBorder: Boolean, val timeframeSelected: TempLogEvent?)
    }

    data class Note(val title: String, val dayLogNote: String, val lastModifiedDate: String, val clickEvent: TempLogEvent): TempLogRowViewModel()

    data class ManagerReviewsSection(val managerReviewViewModels: List<ManagerReview>): TempLogRowViewModel() {

        data class ManagerReview(val userName: String, val note: String,
                                 val lastModifiedDate: String, val isEdited: Boolean,
                                 val clickEvent: TempLogEvent)
    }

    /**
     * This is also a row subtype, and Row uses it as its badge data.
     */
    data class MinimumOccurrences(val measured: Int, val required: Int): TempLogRowViewModel()
}
