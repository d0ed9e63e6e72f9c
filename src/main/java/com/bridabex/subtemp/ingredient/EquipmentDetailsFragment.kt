/*
 * Shows one equipment type and its units, letting the user add, rename and delete units and enable
 * or disable the type. onCreateView reads the type id from the arguments that create writes. It
 * then loads the type and its units before the parent builds the view. Each of the adapter's three
 * callbacks runs in lifecycleScope behind a progress dialog and calls EquipmentUseCase; on success
 * it sets isDirty, edits the in-memory equipments list and rebuilds every row from that list. The
 * enabled switch goes through enableDisableItem, which may ask for confirmation before
 * doEnableDisableItem makes the change.
 */
package com.bridabex.subtemp.ingredient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bridabex.delightUtils.Id
import com.bridabex.localization.localized
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.ingredient.adapter.UnitRecyclerViewAdapter
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.widget.SIRow
import com.bridabex.utils.Result2
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Show details of an equipment item.
 */
class EquipmentDetailsFragment : ItemDetailsFragment() {
    
  /**
   * Built lazily on first access, which must come after onCreateView has set equipments, because
   * rows(equipments) reads it here.
   */
  override val unitsAdapter: UnitRecyclerViewAdapter<Equipment> by lazy {
    // The store number is read once, when the adapter is built, and the add callback below uses
    // this captured value.
    val storeNumber = EntityManager.currentStore().number
    UnitRecyclerViewAdapter<Equipment>(
        rows(equipments),
          {item ->
            lifecycleScope.launch {
              // The dialog is hidden after the when block, so it closes on both success and
              // failure.
              ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
              val result = EquipmentUseCase.deleteEquipmentUnit(item)
              when (result) {
                is Result2.Success -> {
                  // remove from list
                  isDirty = true
                  // Matches by id, so every entry with the deleted unit's id is removed.
                  equipments.removeIf { it.id == item.id }
                  unitsAdapter.update(rows(equipments))
                }
                is Result2.Failure -> showErrorMessage(
                    getString(R.string.operation_failed), getString(R.string.error_deleting_unit))
              }
              ProgressDialogManager.getInstance().hide()
            }
          },
          { item, newName ->
            lifecycleScope.launch {
              ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
              val result = EquipmentUseCase.updateEquipmentUnitName(item, newName)
              when (result) {
                is Result2.Success -> {
                  isDirty = true
                  val updated = result.obj
                  // If the returned unit is not in the list, the index is -1 and nothing is
                  // replaced, but the rows are still rebuilt.
                  val index = equipments.indexOfFirst { it.id == updated.id }
                  if (index >= 0) {
                    equipments[index] = updated
                  }
                  unitsAdapter.update(rows(equipments))
                }
                is Result2.Failure -> showErrorMessage(getString(R.string.operation_failed), getString(R.string.error_editing_unit))
              }
              ProgressDialogManager.getInstance().hide()
            }
          },
          { name ->
            lifecycleScope.launch {
              ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
              val result = EquipmentUseCase.addEquipmentUnit(
                      storeNumber, name, equipmentType.id)
              when (result) {
                is Result2.Success -> {
                  isDirty = true
                  equipments.add(result.obj)
                  unitsAdapter.update(rows(equipments))
                }
                is Result2.Failure -> showErrorMessage(
                    getString(R.string.operation_failed), getString(R.string.error_adding_unit))
              }
              ProgressDialogManager.getInstance().hide()
            }
          },
          true)
  }
  
  override fun tasks(): List<TaskMeta> {
    return TaskUseCase.loadTaskMetas(equipmentType)
  }
  
  override fun updateViewEnabledSwitch(enabled: Boolean) {
    // The callback is detached while the switch is set from code, so that change cannot reach
    // enableDisableItem; the same callback is then attached again.
    binding.showEnabled.setRowEventCallback(null)
    binding.showEnabled.setSwitch(enabled)
    binding.showEnabled.setRowEventCallback(object: SIRow.SIRowEvent() {
      override fun onCheckedChanged(checked: Boolean) {
        enableDisableItem(checked)
      }
    })
  }
  
  /**
   * Only disabling a type that has linked sensors asks first. Enabling, or disabling with no
   * sensors, goes straight to doEnableDisableItem.
   */
  override fun enableDisableItem(enabled: Boolean) {
    val sensors = EquipmentUseCase.equipmentTypeSensors(equipmentType.id)
    if (!enabled && !sensors.isEmpty())
      AlertDialog.Builder(requireContext())
        .setTitle("Unlink Sensors")
        .setMessage(R.string.Upon_disabling_this_equipment_linked_sensors_will_be_unlinked)
        .setPositiveButton(getString(R.string.proceed)) { _, _ -> doEnableDisableItem(enabled) }
        .setNegativeButton(getString(R.string.cancel)) {dialog, _ ->
          updateViewsUnitEnabledDisabled(!enabled)
          dialog.dismiss()
        }
        .show()
    else
      doEnableDisableItem(enabled)
  }
  
  private fun doEnableDisableItem(enabled: Boolean) {
    // Shown before the coroutine starts and hidden inside it after either result.
    ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
    lifecycleScope.launch {
      val result = EquipmentUseCase.enableDisableEquipmentType(enabled, equipmentType.id)
      when (result) {
        is Result2.Success -> {
          isDirty = true
          // Enabling a type that has no units creates one unit with an empty name. addUnit
          // launches its own coroutine, so that unit may arrive after the dialog is hidden.
          if (enabled && equipments.size == 0) {
            addUnit()
          }
          updateViewsUnitEnabledDisabled(enabled)
        }
        is Result2.Failure -> showErrorMessageIngredients(!enabled, "Error Enabling/Disabling Item", result.error)
      }
      ProgressDialogManager.getInstance().hide()
    }
  }
  
  /**
   * Unlike the adapter's add callback, this adds an empty-named unit without a progress dialog and
   * without setting isDirty. On success it also turns the switch on.
   */
  fun addUnit() {
    lifecycleScope.launch {
      when (val result = EquipmentUseCase.addEquipmentUnit(
          storeNumber, "", equipmentType.id)) {
        is Result2.Success -> {
          equipments.add(result.obj)
          unitsAdapter.update(rows(equipments))
          binding.showEnabled.setSwitch(true)
        }
        is Result2.Failure -> showErrorMessage(getString(R.string.operation_failed), getString(R.string.error_adding_unit))
      }
    }
  }
  
  
  /**
   * Numbers units from 1 and appends one add row at the end. Two units give rows 1 and 2 plus the
   * add row; an empty list gives only the add row. Every row is editable only when
   * canModifyStoreSettings and isUnitEnabled are both true.
   */
  fun rows(items: List<Equipment>): List<ItemUnitRowType<Equipment>> {
    return items.mapIndexed { idx, item ->
      ItemUnitRowType.ItemUnitViewModel(idx + 1, item, item.localizedName, getString(R.string.enter_unit_name), canModifyStoreSettings && isUnitEnabled)
    } + ItemUnitRowType.AddUnit(getString(R.string.add_new_unit), canModifyStoreSettings && isUnitEnabled) // Add unit
  }
  
  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?): View? {
    // Without arguments nothing is loaded, and reading the lateinit equipmentType below then
    // throws.
    arguments?.let {
      val id = it.getString("equipmentTypeId")
              ?: throw IllegalStateException("We should have ingredient here")
      // The id is rebuilt from the stored key and the current store's number.
      equipmentType = EquipmentUseCase.loadEquipmentType(Id(id, EntityManager.currentStore().number))
              ?: throw IllegalStateException("We should have equipment type here")
      // Sorted by lowercased name using Locale.ROOT, so "b" and "A" come out as "A", "b".
      equipments = EquipmentUseCase.loadEquipmentUnitsForType(equipmentType.id)
              .sortedBy { ls -> ls.name.lowercase(Locale.ROOT) }
              .toMutableList()
    }
    // Set before the parent builds the view, since rows() reads isUnitEnabled to decide whether
    // rows can be edited.
    isUnitEnabled = equipmentType.isEnabled
    return super.onCreateView(inflater, container, savedInstanceState)
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    fillUI(
            false,
        equipmentType.localizedName,
      equipmentType.imageName,
        "Miscellaneous".localized,
        isUnitEnabled,
        equipmentType.key,
        getString(R.string.units)
    )
    // Switch toggles are sent to enableDisableItem. updateViewEnabledSwitch later replaces this
    // callback with an equivalent one.
    binding.showEnabled.setRowEventCallback(object: SIRow.SIRowEvent() {
      override fun onCheckedChanged(checked: Boolean) {
        enableDisableItem(checked)
      }
    })
  }
  
  /**
   * Set in onCreateView; reading it earlier throws because it is lateinit.
   */
  lateinit var equipmentType: EquipmentType
  
  /**
   * Kept sorted only at load time; units added later are appended at the end.
   */
  lateinit var equipments: MutableList<Equipment>
  
  companion object {
    // Only Id.key is stored in the arguments. onCreateView pairs it with the current store's
    // number, not with the store of the Id passed here.
    fun create(equipmentTypeId: Id): EquipmentDetailsFragment {
      return EquipmentDetailsFragment().apply {
        arguments = Bundle().apply {
          putString("equipmentTypeId", equipmentTypeId.key)
        }
      }
    }
  }
}
