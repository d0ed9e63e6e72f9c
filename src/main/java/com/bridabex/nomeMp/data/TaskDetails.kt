/*
 * Bundles a task's meta, checklist, optional target object, optional section, workflow and
 * occurrence settings into one value. The class gives it hand-written structural equality, hashing
 * and a string form. The target object is a sealed choice between an equipment item and an
 * ingredient held in a container. Equality and hashing cover every property in both the outer
 * class and each variant, so two instances built from equal parts compare equal and hash alike.
 */
package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.data.views.EquipmentWithType

class TaskDetails(
  val taskMeta: TaskMeta,
  val checklist: Checklist,
  val taskObject: Object?,
  val section: Section?,
  val workflow: LegacyWorkflow,
  val isMultipleOccurrences: Boolean,
  val taskDisplayOrder: Int?,
  val minimumOccurrences: Int?,
) {
  /**
   * Only the two nested subclasses can extend this sealed type, so a `when` over `taskObject` can
   * list both cases without an `else` branch.
   */
  sealed class Object {
    class Equipment(val equipment: EquipmentWithType) : Object() {
      override fun toString(): String {
        return "Equipment(equipment=$equipment)"
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The `is` check means an Equipment never equals an Ingredient, even though both are
        // Object.
        if (other !is Equipment) return false

        if (equipment != other.equipment) return false

        return true
      }

      override fun hashCode(): Int {
        return equipment.hashCode()
      }
    }

    class Ingredient(
      val ingredient: IngredientWithCategory,
      val container: Container,
    ) : Object() {
      override fun toString(): String {
        return "Ingredient(ingredient=$ingredient, container=$container)"
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ingredient) return false

        // Both fields must match, so the same ingredient in a different container counts as a
        // different object.
        if (ingredient != other.ingredient) return false
        if (container != other.container) return false

        return true
      }

      override fun hashCode(): Int {
        var result = ingredient.hashCode()
        // Fields are combined with multiplier 31, so order matters: hashes 2 and 3 give 31*2+3 =
        // 65, while 3 and 2 give 95.
        result = 31 * result + container.hashCode()
        return result
      }
    }
  }

  override fun toString(): String {
    return "TaskDetails(taskMeta=$taskMeta, checklist=$checklist, taskObject=$taskObject, section=$section, workflow=$workflow, isMultipleOccurrences=$isMultipleOccurrences, taskDisplayOrder=$taskDisplayOrder, minimumOccurrences=$minimumOccurrences)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TaskDetails) return false

    if (taskMeta != other.taskMeta) return false
    if (checklist != other.checklist) return false
    if (taskObject != other.taskObject) return false
    if (section != other.section) return false
    if (workflow != other.workflow) return false
    if (isMultipleOccurrences != other.isMultipleOccurrences) return false
    if (taskDisplayOrder != other.taskDisplayOrder) return false
    if (minimumOccurrences != other.minimumOccurrences) return false

    return true
  }

  override fun hashCode(): Int {
    var result = taskMeta.hashCode()
    result = 31 * result + checklist.hashCode()
    // A null property adds 0, which keeps hashing consistent with `equals`, where two nulls count
    // as equal.
    result = 31 * result + (taskObject?.hashCode() ?: 0)
    result = 31 * result + (section?.hashCode() ?: 0)
    result = 31 * result + workflow.hashCode()
    // The Boolean is folded in as 1 or 0, so it shifts the running hash by one step of 31.
    result = 31 * result + if (isMultipleOccurrences) 1 else 0
    result = 31 * result + (taskDisplayOrder?.hashCode() ?: 0)
    result = 31 * result + (minimumOccurrences?.hashCode() ?: 0)
    return result
  }


}
