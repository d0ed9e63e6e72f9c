/*
 * Describes one keypad key and builds the fixed PIN keypad from it. Each key carries its label or
 * icon, its background and text color resources, and the event sent when it is pressed. The
 * private companion factories fix these values for each kind of key. userPinKeypad lists sixteen
 * keys in the order the adapter shows them.
 */
package com.bridabex.users.userManagementFlows.pickUser

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bridabex.users.ColorResources
import com.bridabex.users.DrawableIds
import com.bridabex.users.flows.pickUser.PickUserEvent

/**
 * @param text the text for the button
 * @param imageRes the drawable id for the image
 * @param backgroundDrawable Drawable id for the button background
 * @param textColor Text color
 * @param event The [PickUserEvent] for the button on click
 */
internal data class KeypadButton(
    val text: String?,
    @DrawableRes val imageRes: Int?,
    @DrawableRes val backgroundDrawable: Int,
    @ColorRes val textColor: Int,
    val event: PickUserEvent
) {
    internal companion object {
        /**
         * The delete key has no text, only an icon, and sends "DEL" as its key value; it shares
         * the clear key's background and color.
         */
        private fun delButton(): KeypadButton = KeypadButton(
            text = null,
            imageRes = DrawableIds.users_del_icon,
            backgroundDrawable = DrawableIds.users_keypad_clear_circle_shape,
            textColor = ColorResources.keypad_clear_text_color,
            event = PickUserEvent.KeypadClicked("DEL")
        )

        private fun clearButton(): KeypadButton = KeypadButton(
            text = "CLR",
            imageRes = null,
            backgroundDrawable = DrawableIds.users_keypad_clear_circle_shape,
            textColor = ColorResources.keypad_clear_text_color,
            event = PickUserEvent.KeypadClicked("CLR")
        )

        /**
         * Letter and number keys send their own label as the key value, so the event always
         * matches the shown text.
         */
        private fun letterButton(letter: String): KeypadButton = KeypadButton(
            text = letter,
            imageRes = null,
            backgroundDrawable = DrawableIds.users_keypad_letter_circle_shape,
            textColor = ColorResources.keypad_letter_text_color,
            event = PickUserEvent.KeypadClicked(letter)
        )

        private fun numberButton(number: String): KeypadButton = KeypadButton(
            text = number,
            imageRes = null,
            backgroundDrawable = DrawableIds.users_keypad_number_circle_shape,
            textColor = ColorResources.keypad_number_text_color,
            event = PickUserEvent.KeypadClicked(number)
        )

        internal fun userPinKeypad(): List<KeypadButton> {
            // The list runs in groups of four, each a letter followed by three digits, except the
            // last group, which is D, clear, 0 and delete.
            return listOf(
                letterButton("A"),
                numberButton("1"),
                numberButton("2"),
                numberButton("3"),
                letterButton("B"),
                numberButton("4"),
                numberButton("5"),
                numberButton("6"),
                letterButton("C"),
                numberButton("7"),
                numberButton("8"),
                numberButton("9"),
                letterButton("D"),
                clearButton(),
                numberButton("0"),
                delButton()
            )
        }
    }
}
