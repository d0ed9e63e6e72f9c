package com.bridabex.subtemp.utilities

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.ColorRes

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.rxfeedback.getColor

/**
 * An extension function to apply a color to text in a SpannableStringBuilder
 *
 * @param text The text to be appended and colored.
 * @param color The color resource ID to apply to the text.
 * @return The modified SpannableStringBuilder.
 */
fun SpannableStringBuilder.append(text: CharSequence, @ColorRes color: Int): SpannableStringBuilder {
    // The start is taken before appending so the span covers only the new text.
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this color.
    val startIndex = this.length
    this.append(text)
    this.setSpan(
        ForegroundColorSpan(getColor(color)),
        startIndex,
        this.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * An extension function to apply a boldface to text in a SpannableStringBuilder
 *
 * @param text The text to be appended in bold.
 * @return The modified SpannableStringBuilder.
 */
fun SpannableStringBuilder.appendInBold(text: CharSequence): SpannableStringBuilder {
    // The start is taken before appending so only the new text is bold, and text appended later
    // stays regular weight.
    val startIndex = this.length
    this.append(text)
    this.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        this.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * If the measurement log entry matches the user default to identify required tasks,
 * then add a red asterisk to the end of the string.
 *
 * @return The modified SpannableStringBuilder.
 */
fun SpannableStringBuilder.appendRequiredTag(mle: MeasurementLogEntry): SpannableStringBuilder {
    // The builder is returned unchanged unless the entry is required and the user has chosen to
    // identify required tasks.
    if (mle.required && UserDefaults().identifyRequiredTasks) {
        append("*") // Append the asterisk
        // Find the index of the asterisk and apply red text color
        val asteriskIndex = indexOf("*")
        setSpan(
            ForegroundColorSpan(getColor(R.color.red)),
            asteriskIndex,
            asteriskIndex + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this // Return the updated SpannableStringBuilder
}

/**
 * Appends a CharSequence to this SpannableStringBuilder, applies the specified foreground
 * color and sets the relative size span.
 *
 * @param text The CharSequence to append.
 * @param color The color resource identifier for applying the foreground color.
 * @param proportionTextSize The ratio of the desired text size to the normal text size.
 *
 * @return This SpannableStringBuilder after the modifications have been applied.
 */
fun SpannableStringBuilder.appendWithFont(
    text: CharSequence,
    @ColorRes color: Int,
    proportionTextSize: Float,
): SpannableStringBuilder {
    // Both spans cover the same range. append returns this builder, so sbText.length and length
    // are the same value.
    val startIndex = length
    val sbText = append(text)
    setSpan(RelativeSizeSpan(proportionTextSize), startIndex, sbText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(ForegroundColorSpan(getColor(color)), startIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return sbText
}

/**
 * Replace text in this SpannableStringBuilder with new text. The replaced text is
 * displayed in bold font.
 *
 * @param currentString The current string.
 * @param newString The new string.
 *
 * @return This StringBuilder after the replacement has been made.
 */
fun SpannableStringBuilder.replaceInBold(currentString: String, newString: String): SpannableStringBuilder {

    // If currentString does not occur, the builder is returned unchanged.
    val contentStartIndex = indexOf(currentString).takeIf { index ->
        index != -1
    } ?: return this

    // The replacement may differ in length, so the bold range is measured from newString rather
    // than from currentString.
    replace(contentStartIndex, contentStartIndex + currentString.length, newString)
    val contentEndIndex = indexOf(newString)
    setSpan(StyleSpan(Typeface.BOLD), contentEndIndex, contentEndIndex + newString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
