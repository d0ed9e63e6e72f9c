/*
 * Builds an action bar from ActionBarBinding with left and right rows of buttons and a logo
 * container. leftItems and rightItems run a builder block, replace that row's views and keep the
 * optionally tagged buttons so that button(tag) can find them later. setLogo replaces whatever is
 * in the logo container with a new LogoActionBar.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.bridabex.ui.databinding.ActionBarBinding
import app.resources2.DrawableIds
import app.resources2.ResourceIds

class ZYActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle) {
    private val binding: ActionBarBinding
    /**
     * These lists hold optional tags paired with views, taken from the most recent leftItems or
     * rightItems call.
     */
    private var leftButtons: List<Pair<String?, View>> = emptyList()
    private var rightButtons: List<Pair<String?, View>> = emptyList()

    private fun addButtons(
        layout: LinearLayout,
        actions: (ActionBarItemsBuilder).() -> Unit
    ): List<Pair<String?, View>> {
        val builder = ActionBarItemsBuilder(context)
        actions(builder)
        val items = builder.buttons
        // Old views are removed first, so each call replaces the row. Every button, including the
        // last, is followed by a 3dp Space.
        layout.removeAllViews()
        for (item in items) {
            layout.addView(item.second)
            val space: View = Space(context)
            space.minimumWidth = space.dpToPx(3.0f)
            layout.addView(space)
        }
        return items
    }

    /**
     * The left buttons are searched before the right ones and the first matching tag wins, so a
     * tag used on both sides returns the left view. Untagged buttons never match, and a tag that
     * is not found throws NoSuchElementException.
     */
    fun button(tag: String): View {
        for ((first, second) in leftButtons) {
            if (first == tag) {
                return second
            }
        }

        for ((first, second) in rightButtons) {
            if (first == tag) {
                return second
            }
        }

        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun leftItems(build: (ActionBarItemsBuilder).() -> Unit) {
        leftButtons = addButtons(binding.leftItems, build)
    }

    fun rightItems(build: (ActionBarItemsBuilder).() -> Unit) {
        rightButtons = addButtons(binding.rightItems, build)
    }

    fun setLogo(
        storeId: String?,
        storeIdTextColor: Int = ContextCompat.getColor(context, ResourceIds.common_toolbar_text),
        imageId: Int = DrawableIds.common_toolbar_logo,
        warning: Boolean = false,
        onClick: (view: View) -> Unit = {}
    ) {
        val logo = LogoActionBar(context)
        val logoLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        logoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        logo.layoutParams = logoLayoutParams
        logo.setLogo(imageId)
        // A null or empty storeId hides the store number.
        logo.setStoreNumber(storeId, storeIdTextColor, warning)
        // The click goes to the whole LogoActionBar, not only to its inner layout as setLogoAction
        // would.
        logo.setOnClickListener { view -> onClick(view) }
        // Clearing the container first means each call leaves exactly one logo.
        binding.logoContainer.removeAllViews()
        binding.logoContainer.addView(logo)
    }

    init {
        // binding is inflated without a parent and then added as this frame's child, and it must
        // exist before leftItems, rightItems or setLogo touch its containers.
        binding = ActionBarBinding.inflate(LayoutInflater.from(context), null, false)
        addView(binding.root)
    }
}
