// Stand-in for com.thejuki.kformmaster.listener.OnFormElementValueChangedListener (k-form-master,
// not served here): told whenever a form element's value changes.
package com.thejuki.kformmaster.listener

import com.thejuki.kformmaster.model.BaseFormElement

interface OnFormElementValueChangedListener {
    fun onValueChanged(formElement: BaseFormElement<*>)
}
