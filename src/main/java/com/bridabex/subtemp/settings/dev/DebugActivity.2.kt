package com.bridabex.subtemp.settings.dev

import com.thejuki.kformmaster.model.FormSwitchElement
import form.FormBuilder

inline fun FormBuilder.switch(id: Int = -1, init: (FormSwitchElement<Boolean>.() -> Unit)): FormSwitchElement<Boolean> {
	return addFormElement(FormSwitchElement<Boolean>(id).apply {
		onValue = true
		offValue = false
		// Runs after the defaults, so init can override onValue and offValue.
		this.apply { init() }
	})
}
