// Stand-in for com.thejuki.kformmaster.model.FormSwitchElement (k-form-master, not served here):
// a row with a switch; the switch on gives onValue, off gives offValue.
package com.thejuki.kformmaster.model

class FormSwitchElement<T>(id: Int = -1) : BaseFormElement<T>(id) {
    var onValue: T? = null
    var offValue: T? = null
}
