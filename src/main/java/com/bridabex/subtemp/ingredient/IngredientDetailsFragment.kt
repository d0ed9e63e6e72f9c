/*
 * Shows and edits one ingredient's details: its name, image, category, enabled switch and its list
 * of containers. onCreateView loads the ingredient, its category and its containers from the id in
 * the arguments before the base view is built, and onViewCreated fills the UI and wires the
 * enabled switch. Each container edit from the adapter and each enable toggle launches a coroutine
 * that calls a use case. On success it updates the shared containers list, sets isDirty and pushes
 * freshly built rows to the adapter. Instances should come from create so the "ingredientId"
 * argument exists.
 */
package com.bridabex.subtemp.ingredient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.CategoryUseCase
import com.bridabex.nomeMp.useCase.ContainerUseCase
import com.bridabex.nomeMp.useCase.IngredientUseCase
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.ingredient.adapter.UnitRecyclerViewAdapter
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.widget.SIRow
import com.bridabex.utils.Result2

import java.util.Locale

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class IngredientDetailsFragment: ItemDetailsFragment() {

    /**
     * Assigned in onCreateView from the argument; any earlier read throws.
     */
    lateinit var ingredient: Ingredient
    var category: Category? = null
    /**
     * Sorted by lowercase name when loaded, but later additions are appended at the end. Every row
     * list is rebuilt from this list.
     */
    lateinit var containers: MutableList<Container>

    companion object {
        // Stores the id's key under "ingredientId", the argument onCreateView requires.
        fun create(ingredientId: Id): IngredientDetailsFragment {
            return IngredientDetailsFragment().apply { 
                arguments = Bundle().apply { putString("ingredientId", ingredientId.key) }
            }
        }
    }

    /**
     * Creates a container with an empty name for this ingredient. It launches its own coroutine,
     * so the caller continues without waiting for it.
     */
    private fun addUnit() {
        lifecycleScope.launch {
            when (val result = ContainerUseCase.addContainer(storeNumber, "", ingredient.id)) {
                is Result2.Success -> {
                    val container = result.obj
                    containers.add(container)
                    unitsAdapter.update(rows(containers))
                    binding.showEnabled.setSwitch(true)
                }
                is Result2.Failure -> {
                    showErrorMessage("Error Adding Container", result.error)
                }
            }
        }
    }

    /**
     * Built lazily on first access, so containers must already be loaded by then. storeNumber is
     * read once here and reused for every later add.
     */
    override val unitsAdapter: UnitRecyclerViewAdapter<Container> by lazy {

        val storeNumber = EntityManager.currentStore().number

        UnitRecyclerViewAdapter(
            rows(containers),
            onDelete = {
                lifecycleScope.launch {
                    // The progress dialog is shown before the call and hidden after either branch.
                    ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
                    when (val result = ContainerUseCase.deleteContainer(it)) {
                        is Result2.Success -> {
                            // Matches by id, so the entry is removed even if the list holds a
                            // different instance with the same id.
                            containers.removeIf { unit -> unit.id == it.id }
                            isDirty = true
                            unitsAdapter.update(rows(containers))
                        }
                        is Result2.Failure -> {
                            showErrorMessage("Error Deleting Container", result.error)
                        }
                    }
                    ProgressDialogManager.getInstance().hide()
                }
            },
            onNameChanged = { container, newName ->
                lifecycleScope.launch {
                    ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
                    when (val result = ContainerUseCase.updateContainerName(container, newName)) {
                        is Result2.Success -> {
                            val newContainer = result.obj
                            val index = containers.indexOfFirst { it.id == newContainer.id }
                            // If the container is not in the list, the list stays unchanged but
                            // the rows are still rebuilt.
                            if (index >= 0) {
                                containers[index] = newContainer
                            }
                            unitsAdapter.update(rows(containers))
                            isDirty = true
                        }
                        is Result2.Failure -> {
                            showErrorMessage("Error Updating Container", result.error)
                        }
                    }
                    ProgressDialogManager.getInstance().hide()
                }
            },
            onAdd = { name ->
                lifecycleScope.launch {
                    ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
                    // Uses the store number captured when the adapter was first built, not the
                    // current store at the time of the tap.
                    when (val result = ContainerUseCase.addContainer(storeNumber, name, ingredient.id)) {
                        is Result2.Success -> {
                            containers.add(result.obj)
                            isDirty = true
                            unitsAdapter.update(rows(containers))
                        }
                        is Result2.Failure -> {
                            showErrorMessage("Error Adding Container", result.error)
                        }
                    }
                    ProgressDialogManager.getInstance().hide()
                }
            },
            false)
    }

    /**
     * Numbers rows from 1 and appends one add row; two containers give rows 1 and 2 plus the add
     * row, and an empty list gives only the add row. Editability is canModifyStoreSettings &&
     * isUnitEnabled, read at call time, so rows must be rebuilt for a change to show.
     */
    fun rows(containers: List<Container>): List<ItemUnitRowType<Container>> {
        var index = 0
        return containers.map { ItemUnitRowType.ItemUnitViewModel(++index, it, it.localizedName, getString(R.string.enter_container_name), canModifyStoreSettings && isUnitEnabled) } + ItemUnitRowType.AddUnit(getString(R.string.add_new_container), canModifyStoreSettings && isUnitEnabled)
    }

    /**
     * The dialog is shown synchronously before the coroutine starts and is hidden when the
     * coroutine finishes.
     */
    override fun enableDisableItem(isEnabled: Boolean) {
        ProgressDialogManager.getInstance().show(fragmentManager, "", requireContext().getString(R.string.loading_))
        lifecycleScope.launch {
            when (val result = IngredientUseCase.enableDisableIngredient(ingredient.id, isEnabled)) {
                is Result2.Success -> {
                    isDirty = true
                    // There should be at least one unit.
                    if (isEnabled && containers.size == 0) {
                        // Enabling an ingredient with zero containers creates an unnamed one. Its
                        // result arrives after this coroutine may already have hidden the dialog.
                        addUnit()
                    }
                    updateViewsUnitEnabledDisabled(isEnabled)
                }
                is Result2.Failure -> {
                    // Passes the state before the toggle, the opposite of the requested one.
                    showErrorMessageIngredients(!isEnabled, "Error Enabling/Disabling Item", result.error)
                }
            }
            ProgressDialogManager.getInstance().hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments nothing is loaded, and reading ingredient below throws.
        arguments?.let {
            // The Id pairs the argument key with the current store number. A missing key throws
            // IllegalStateException with this message, and so does a failed load.
            val ingredientId = Id(checkNotNull(it.getString("ingredientId")) { "We should have ingredient here" }, EntityManager.currentStore().number)
            ingredient = checkNotNull(IngredientUseCase.loadIngredient(ingredientId)) { "We should have ingredient here" }
            category = ingredient.categoryId?.let { categoryId -> CategoryUseCase.loadCategory(categoryId) }
            // Locale.ROOT makes the lowercase comparison independent of the device locale.
            containers = ContainerUseCase.loadContainersForIngredient(ingredient.id).sortedBy { it.name.lowercase(Locale.ROOT) }.toMutableList()
        }
        // Set before super.onCreateView so the base setup sees the ingredient's stored state.
        isUnitEnabled = ingredient.isEnabled
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillUI(
            false,
            ingredient.localizedName,
            ingredient.imageName,
            category?.localizedName ?: "",
            isUnitEnabled,
            ingredient.key,
            getString(R.string.containers)
        )
        // A user toggle records the new state first, then asks the use case to persist it.
        binding.showEnabled.setRowEventCallback(object: SIRow.SIRowEvent() {
            override fun onCheckedChanged(isChecked: Boolean) {
                isUnitEnabled = isChecked
                enableDisableItem(isChecked)
            }
        })
    }

    override fun tasks(): List<TaskMeta> {
        return TaskUseCase.loadTaskMetas(ingredient.id)
    }

    /**
     * Removes the callback while setting the switch in code, so this change cannot re-run
     * enableDisableItem, then reattaches the same handler as onViewCreated.
     */
    override fun updateViewEnabledSwitch(isEnabled: Boolean) {
        binding.showEnabled.setRowEventCallback(null)
        binding.showEnabled.setSwitch(isEnabled)
        binding.showEnabled.setRowEventCallback(object: SIRow.SIRowEvent() {
            override fun onCheckedChanged(isChecked: Boolean) {
                isUnitEnabled = isChecked
                enableDisableItem(isChecked)
            }
        })
    }
}
