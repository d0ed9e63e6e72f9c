// Stand-in for com.thejuki.kformmaster.model.BaseFormElement (k-form-master, not served here):
// one row of a form, with a title, a value and an optional click action. Setting the value
// tells the form's listener at once.
package com.thejuki.kformmaster.model

open class BaseFormElement<T>(var id: Int = -1) {
    var title: String? = null
    var onClick: (() -> Unit)? = null
    internal var valueChanged: ((BaseFormElement<T>) -> Unit)? = null

    var value: T? = null
        set(newValue) {
            field = newValue
            valueChanged?.invoke(this)
        }
}

/** A section title. */
class FormHeader : BaseFormElement<String>()

/** A row that shows its title and reacts to taps. */
class FormLabelElement : BaseFormElement<String>()

/** A row that shows its title and its value. */
class FormTextViewElement : BaseFormElement<String>()
