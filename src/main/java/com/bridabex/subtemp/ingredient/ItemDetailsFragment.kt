/*
 * Provides the shared detail screen for one item: it inflates the view binding, adds an action
 * bar, shows the item's data and lists its units and tasks. onViewCreated pairs the subclass's
 * tasks with the current store's measurement programs and loads each task's checklist and, for
 * custom-grouped checklists, its section. The pairs are sorted and handed to a task adapter whose
 * toggle callback saves through TaskUseCase and sets isDirty. onStop then repairs the current day
 * log's measurement entries once if isDirty is set. Subclasses supply the units adapter, the task
 * list and switch handling, and tasksAdapter must exist before updateViewsUnitEnabledDisabled
 * runs.
 */
package com.bridabex.subtemp.ingredient

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.databinding.FragmentProductDetailsBinding
import com.bridabex.subtemp.ingredient.adapter.TasksWorfklowsViewAdapter
import com.bridabex.subtemp.ingredient.adapter.UnitRecyclerViewAdapter
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.innerJoin
import com.bridabex.subtemp.utilities.loadProductImage
import com.bridabex.subtemp.utilities.setGone
import com.bridabex.subtemp.widget.ActionBar

/**
 * Subclasses must provide unitsAdapter and tasks() before onViewCreated, because both are read
 * there.
 */
abstract class ItemDetailsFragment: BaseFragment() {
    lateinit var storeNumber: String
    /**
     * Assigned only in onViewCreated, so calling updateViewsUnitEnabledDisabled earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tasksAdapter: TasksWorfklowsViewAdapter
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    protected val binding
        get() = _binding!!

    /**
     * Read in onViewCreated for the task adapter's first state, so subclasses must set it before
     * the view is created.
     */
    var isUnitEnabled = false
    /**
     * Set by any task toggle and cleared by onStop after the day log repair.
     */
    var isDirty = false
    private var _binding : FragmentProductDetailsBinding? = null
    /**
     * Evaluated once when the fragment is constructed, so a permission change is only seen by a
     * new instance.
     */
    val canModifyStoreSettings = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).canModifyStoreSettings()
    abstract fun enableDisableItem(enable: Boolean)
    abstract fun updateViewEnabledSwitch(isEditable: Boolean)
    abstract val unitsAdapter: UnitRecyclerViewAdapter<*>
    abstract fun tasks(): List<TaskMeta>

    override fun initActionBar(ctx: Context, layout: LinearLayout?) {
        actionBar = ActionBar(ctx)
        actionBar.setLogoAction { requireActivity().finish() }
        actionBar.setLeftButton(
            getString(R.string.back_)
        ) { requireActivity().onBackPressed() }
        // Index 0 places the bar above the other children; a null layout throws here.
        layout!!.addView(actionBar, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // The repair runs only after a task change and only when Preferences.isNomeLoginMode() is
        // false; otherwise isDirty stays set.
        if (isDirty && !Preferences.isNomeLoginMode()) {
            val storeId = EntityManager.currentStore().id
            val realm = RealmService.getmRealm()
            DayLogManager.fixMeasurementLogEntriesContainerForCurrentDayLog(storeId, realm)
            // Clearing the flag keeps a later stop with no new change from repeating the repair.
            isDirty = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup view components
        initActionBar(requireActivity().applicationContext, binding.parentView)

        binding.unitsRecyclerView.layoutManager = LinearLayoutManager(context)
        // setting up the adapter
        binding.unitsRecyclerView.adapter = unitsAdapter

        // The next statement joins tasks() with the store's measurement programs, matching
        // workflowId.key against type, and then looks up each task's checklist, which must exist
        // for executeAsOne.
        storeNumber = EntityManager.currentStore().number
        // prepare tasks

        val tmwList = tasks().innerJoin(EntityManager.currentStore().measurementPrograms, { it.workflowId.key }, { it.type })
        .map { (taskMeta, measurementProgram) ->
            val checklist = database.checklistQueries.selectById(taskMeta.checkListId).executeAsOne()
            // A section is looked up only for Custom grouping; a missing link row or missing
            // section also gives null, which hides the section rows in the info dialog.
            val section =
                if (checklist.groupingMethod == ChecklistGroupingMethod.Custom) {
                    val sectionTaskMeta =
                        database.sectionTaskMetaQueries.selectFromTaskMeta(taskMeta.id)
                            .executeAsOneOrNull()
                    if (sectionTaskMeta != null)
                        database.sectionQueries
                            .selectSection(sectionTaskMeta.checklistSectionId)
                            .executeAsOneOrNull()
                    else null
                } else null


            // The result is sorted by workflowDescription and kept mutable because the toggle
            // callback replaces entries in place.
            TaskMetaWorkflow(measurementProgram, taskMeta, checklist, section)
        }.sortedBy { it.measurementProgram.workflowDescription }.toMutableList()

        // With no matching tasks the whole tasks section is hidden, but the adapter is still
        // built.
        binding.tasksSection.setGone(tmwList.isEmpty())

        binding.tasksRecyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            // Fixed size is allowed because toggles change row contents, not the list length.
            it.setHasFixedSize(true)
            it.addItemDecoration(
                DividerItemDecoration(
                    it.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // Rows start editable only when the user can modify store settings and the unit is
        // enabled.
        tasksAdapter = TasksWorfklowsViewAdapter(
            tmwList,
            canModifyStoreSettings && isUnitEnabled,
            checkTask = { taskMeta, isEnabled, adapter ->
                val newTaskMeta = TaskUseCase.enableDisableTaskMeta(taskMeta, isEnabled)
                val idx = tmwList.indexOfFirst { it.taskMeta.id == newTaskMeta.id }
                if (idx >= 0) {
                    // The saved TaskMeta replaces the old one in place; if no id matches, the list
                    // is unchanged but the adapter is still refreshed and isDirty is still set.
                    tmwList[idx].taskMeta = newTaskMeta
                }
                adapter.update(tmwList)
                isDirty = true
            },
            taskInfo = { checklist: Checklist, section: Section? -> showTaskInfoDialog(checklist, section) }
        )
        binding.tasksRecyclerView.adapter = tasksAdapter

        // This applies the starting enabled state to the switch, image, name colour and both
        // adapters.
        updateViewsUnitEnabledDisabled(isUnitEnabled)
    }

    /**
     * Subclasses call this after the view exists to show the item's fields.
     */
    fun fillUI(
        isSwitchHidden: Boolean,
        unitTypeName: String,
        unitImageName: String,
        unitCategoryName: String,
        isEnabled: Boolean,
        unitInventoryId: String,
        crudUnitsSectionName: String,
    ) {
        binding.itemName.text = unitTypeName
        binding.unitItemCategory.text = unitCategoryName
        if (isSwitchHidden || !canModifyStoreSettings) {
            // The switch is fixed both when it is hidden and when the user lacks settings
            // permission.
            binding.showEnabled.fixate()
        }
        binding.showEnabled.setGone(isSwitchHidden)
        binding.showEnabled.setSwitch(isEnabled)
        binding.showEnabled.isEnabled = canModifyStoreSettings

        // The inventory id is hidden in login mode but its text is always set.
        binding.inventoryItemId.setGone(Preferences.isNomeLoginMode())
        binding.inventoryItemId.setText(unitInventoryId)
        // set image
        val store = EntityManager.currentStore()
        // The store setting decides whether the image loads at all; a hidden image is never
        // loaded.
        if (store.hideProductImageView()) {
            binding.itemImage.visibility = View.GONE
        } else {
            binding.itemImage.visibility = View.VISIBLE
            binding.itemImage.loadProductImage(unitImageName)
        }
        binding.containersHeader.text = crudUnitsSectionName
    }

    /**
     * Shows an alert dialog with the given title and error message
     *
     * @param errorMessage
     */
    fun showErrorMessage(title: String, errorMessage: String) {
        // The dialog is skipped when isContextValid() fails, so requireActivity() is not reached
        // without a valid context.
        if (!isContextValid()) {
            return
        }

        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(errorMessage)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Pressing OK re-applies isEditable to the views, for example to restore the switch after a
     * rejected change.
     */
    fun showErrorMessageIngredients(isEditable: Boolean, title: String, errorMessage: String) {
        if (!isContextValid()) {
            return
        }
        AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(errorMessage)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                updateViewsUnitEnabledDisabled(isEditable)
            }
            .create()
            .show()
    }

    /**
     * Opened from a task row's info action, with the checklist and optional section gathered in
     * onViewCreated.
     */
    fun showTaskInfoDialog(checklist: Checklist, section: Section?) {
        if (!isContextValid()) {
            return
        }
        val infoView = requireActivity().layoutInflater.inflate(R.layout.dialog_task_details, null)
        val checklistTitle = infoView.findViewById<TextView>(R.id.checklistTitle)
        val checklistSectionTitleLabel = infoView.findViewById<TextView>(R.id.checklistSectionTitleLabel)
        val checklistSectionTitle = infoView.findViewById<TextView>(R.id.checklistSectionTitle)
        val btnDone = infoView.findViewById<Button>(R.id.btnDone)

        val sectionName = section?.name
        val checklistAlertDialog = AlertDialog.Builder(requireActivity())
            .setView(infoView)

        checklistTitle.text = checklist.localizedName
        // A null section hides both the section label and its value.
        checklistSectionTitleLabel.setGone(section == null)
        checklistSectionTitle.setGone(section == null)
        checklistSectionTitle.text = section?.localizedName

        val alertDialog = checklistAlertDialog.create()

        alertDialog.show()

        // attach ok button
        btnDone.setOnClickListener {
            // Done only closes the dialog; it saves nothing.
            alertDialog.dismiss()
        }

    }

    fun updateViewsUnitEnabledDisabled(isEditable: Boolean) {
        // Black marks editable and light grey marks read-only; the same flag is combined with
        // settings permission for both adapters.
        val textColor = if (isEditable) getColor(R.color.black) else getColor(R.color.light_grey)
        updateViewEnabledSwitch(isEditable)
        binding.itemImage.disabled = !isEditable
        binding.itemImage.invalidate()

        binding.itemName.setTextColor(textColor)
        // Rows become editable only when the item is editable and the user may modify store
        // settings.
        unitsAdapter.updateIsEditableRows(isEditable && canModifyStoreSettings)
        tasksAdapter.updateCanModifySettings(isEditable && canModifyStoreSettings)
    }
}
