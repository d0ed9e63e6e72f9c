/*
 * A RelativeLayout that inflates the live-measurement layout into itself when constructed and
 * exposes the binding for reaching its views.
 */
package com.bridabex.subtemp.measure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bridabex.subtemp.databinding.TempLiveMeasurementBinding

class LiveMeasureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding: TempLiveMeasurementBinding = TempLiveMeasurementBinding.inflate(LayoutInflater.from(context), this, true)
}
