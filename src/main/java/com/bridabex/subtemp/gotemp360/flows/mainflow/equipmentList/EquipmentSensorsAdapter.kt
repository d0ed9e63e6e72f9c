/*
 * RecyclerView adapter that draws one card per EquipmentRowViewModel, with a line for each sensor,
 * and reports taps as events. update swaps the whole list and redraws it; bind fills a recycled
 * card from its row by inflating sensor lines into sensorsList. Taps go through a private
 * PublishSubject that is exposed only as an Observable, so outside code can observe the events but
 * not emit them.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.RowItemEquipmentSensorStatusBinding
import com.bridabex.subtemp.databinding.SensorLayoutBinding
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.loadImage
import com.bridabex.subtemp.utilities.setGone
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class EquipmentSensorsAdapter(
    private var equipmentsRows: List<EquipmentRowViewModel> = emptyList()
) : RecyclerView.Adapter<EquipmentSensorsAdapter.EquipmentSensorsViewHolder>() {

    /**
     * A PublishSubject does not replay, so taps emitted before anyone subscribes to events are
     * lost.
     */
    private val eventPublishSubject = PublishSubject.create<Event>()

    val events: Observable<Event> = eventPublishSubject

    override fun getItemCount() = equipmentsRows.size

    fun update(rows: List<EquipmentRowViewModel>) {
        equipmentsRows = rows
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EquipmentSensorsViewHolder, position: Int) {
        holder.bind(equipmentsRows[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentSensorsViewHolder {
        return EquipmentSensorsViewHolder(
            RowItemEquipmentSensorStatusBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class EquipmentSensorsViewHolder(
        private val binding: RowItemEquipmentSensorStatusBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(row: EquipmentRowViewModel) {
            // reset
            binding.sensorsList.removeAllViews()

            // Both branches set visibility because a recycled holder may still carry the previous
            // row's state.
            if (row.hideEquipmentImage) {
                binding.equipmentImageView.visibility = View.GONE
            } else {
                binding.equipmentImageView.visibility = View.VISIBLE
                binding.equipmentImageView.loadImage(ImageType.Product(row.equipmentImageName))
            }

            binding.equipmentNameText.text = row.equipmentName

            // An equipment with no sensors gets a single placeholder line reading not configured,
            // with no color or number set here.
            if (row.sensorRows.isEmpty()) {
                val sensorBinding = SensorLayoutBinding.inflate(
                    LayoutInflater.from(binding.sensorsList.context),
                    binding.sensorsList,
                    false
                )
                sensorBinding.foodZoneTempTextView.text = getString(R.string.not_configured)
                binding.sensorsList.addView(sensorBinding.root)
            }

            // Lines appear in the sorted order of sensorRows, with out-of-range sensors first, and
            // each is numbered by its sensorIndexTitle.
            row.sensorRows.forEach {
                val sensorBinding = SensorLayoutBinding.inflate(
                    LayoutInflater.from(binding.sensorsList.context),
                    binding.sensorsList,
                    false
                )
                sensorBinding.sensorNumber.setGone(false)
                sensorBinding.sensorNumber.text = it.sensorIndexTitle

                sensorBinding.foodZoneTempTextView.text = it.foodTempStatus
                sensorBinding.foodZoneTempTextView.setTextColor(
                    getColor(it.foodZoneTemperatureColor)
                )
                // The same color resource tints the temperature text, the number badge background
                // and the number text.
                sensorBinding.sensorNumber.backgroundTintList =
                    AppCompatResources.getColorStateList(
                        sensorBinding.root.context,
                        it.foodZoneTemperatureColor
                    )
                sensorBinding.sensorNumber.setTextColor(
                    getColor(it.foodZoneTemperatureColor)
                )
                binding.sensorsList.addView(sensorBinding.root)
            }

            // The listener is set on every bind so it captures the current row; otherwise a
            // recycled card would send an earlier row's event.
            itemView.setOnClickListener {
                eventPublishSubject.onNext(row.onClickEvent)
            }
        }
    }
}
