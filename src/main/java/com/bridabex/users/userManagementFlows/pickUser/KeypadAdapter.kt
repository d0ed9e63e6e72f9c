/*
 * Shows a fixed list of keypad buttons in a RecyclerView and forwards each tap as the button's
 * PickUserEvent. Each row is inflated from one keypad layout, and binding shows either the tinted
 * image or the text, depending on which the button defines. It also sets the row's colors and
 * background. The click listener is set again on every bind, so a recycled row reports the button
 * now at its position.
 */
package com.bridabex.users.userManagementFlows.pickUser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.users.LayoutResources
import com.bridabex.users.ViewIdConstants
import com.bridabex.users.flows.pickUser.PickUserEvent

internal class KeypadAdapter(
    private val keypadButtons: List<KeypadButton>,
    private val onKeyPressed: (event: PickUserEvent) -> Unit
) :
    RecyclerView.Adapter<KeypadAdapter.KeypadViewHolder>() {

    /**
     * The clicked view is not used; only the button's event reaches the callback.
     */
    private fun onButtonClicked(keypadButton: KeypadButton, view: View) {
        onKeyPressed(keypadButton.event)
    }

    override fun getItemCount(): Int = keypadButtons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeypadViewHolder {
        return KeypadViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutResources.keypad_list_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: KeypadViewHolder, position: Int) {
        val keypadButton: KeypadButton = keypadButtons[position]
        val context: Context = holder.itemView.context
        val delKeypadButton: ImageView = holder.delKeypadButton
        val buttonTextKeyPad: TextView = holder.buttonTextKeyPad
        val strokeCircle: View = holder.strokeCircle

        delKeypadButton.apply {
            // A button with an image, such as the delete key, shows the image view; the others
            // hide it with GONE so it takes no space.
            visibility = if (keypadButton.imageRes != null) View.VISIBLE else View.GONE
            keypadButton.imageRes?.let { image ->
                setImageDrawable(
                    TintedLayerDrawable(
                        colorStateList = ContextCompat.getColorStateList(
                            context,
                            keypadButton.textColor
                        ),
                        ContextCompat.getDrawable(context, image)
                    )
                )
            }
        }
        buttonTextKeyPad.apply {
            // Null and empty text both hide the label, and the text is reset to empty so a
            // recycled row does not keep an old label.
            visibility =
                if (keypadButton.text != null && keypadButton.text.isNotEmpty()) View.VISIBLE else View.GONE

            text =
                if (keypadButton.text != null && keypadButton.text.isNotEmpty()) keypadButton.text else ""
            setTextColor(ContextCompat.getColorStateList(context, keypadButton.textColor))
        }
        strokeCircle.background = ContextCompat.getDrawable(context, keypadButton.backgroundDrawable)
        holder.itemView.setOnClickListener { view ->
            onButtonClicked(keypadButton, view)
        }
    }

    internal inner class KeypadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val delKeypadButton: ImageView = itemView.findViewById(ViewIdConstants.delKeypadButton)
        val buttonTextKeyPad: TextView = itemView.findViewById(ViewIdConstants.buttonTextKeyPad)
        val strokeCircle: View = itemView.findViewById(ViewIdConstants.strokeCircle)
    }
}
