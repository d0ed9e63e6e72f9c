package com.bridabex.subtemp.fragment.newhomescreen

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getString

private fun getReviewTempLogTitle(): SpannableStringBuilder {
    val review = getString(R.string.review)
    val aTempLog = getString(R.string.a_temp_log)
    // Only the leading word is styled below, so it has to come first in the builder.
    val titleBuilder = SpannableStringBuilder("$review $aTempLog")
    titleBuilder.buildColoredString(review, R.color.reviewTemplog)
    return titleBuilder
}

private fun getStartTempLogTitle(): SpannableStringBuilder {
    val start = getString(R.string.start)
    val aNewTempLog = getString(R.string._a_new_temp_log)
    val titleBuilder = SpannableStringBuilder("""$start $aNewTempLog""")
    titleBuilder.buildColoredString(start, R.color.startNewTemplog)
    return titleBuilder
}

private fun getUpdateTempLogTitle(): SpannableStringBuilder {
        val update = getString(R.string.update)
        val aNewTempLog = getString(R.string.a_temp_log)
        val titleBuilder = SpannableStringBuilder("""$update $aNewTempLog""")
        titleBuilder.buildColoredString(update, R.color.updateTemplog)
        return titleBuilder
    }

/**
 * Styles characters 0 until text.length, so text must be the builder's prefix. A leading word of
 * length 6 covers indices 0 to 5. Bold, colour and 1.1x size share that same range.
 */
private fun SpannableStringBuilder.buildColoredString(text: String, @ColorRes color: Int) {
    setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(
        ForegroundColorSpan(getColor(color)), 0, text.length, 0
    )
    setSpan(RelativeSizeSpan(1.1f), 0, text.length, 0)
}
