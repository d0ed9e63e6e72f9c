/*
 * Sets text from code without firing the edit text's own text watchers. The watchers are tracked
 * in a list kept under a view tag, and the add and remove overrides keep that list up to date.
 * replaceText detaches the tracked watchers, replaces the editable's whole content, and then
 * reattaches them in their recorded order.
 */
package com.bridabex.feedbackTreeUtils.widgets

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.bridabex.feedbackTreeUtils.ViewTagKeys

class FTEditText : AppCompatEditText {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) :
    this(context, attrs, android.R.attr.editTextStyle)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * Returns early when the text is unchanged, so setting "x" over "x" is a no-op.
   */
  private fun replaceText(value: String) {
    //If the underlying value is already what we want, don't replace it
    if (value == super.getText()?.toString()) return

    // A copy is iterated because each removal below also edits the tag-backed list.
    val listeners = textWatchers.toMutableList()

    //Remove all listeners while the text is replaced, then add them back.
    listeners.forEach { watcher -> removeTextChangedListener(watcher) }

    // The whole range from 0 to the current length is replaced in place.
    super.getText()?.replace(0, super.getText()!!.length, value)

    listeners.forEach { watcher -> addTextChangedListener(watcher) }
  }

  /**
   * The list is created lazily and stored under the tag on first access.
   */
  private val textWatchers: MutableList<TextWatcher>
    get() = (getTag(ViewTagKeys.edit_text_watchers) as? MutableList<TextWatcher>)
      ?: emptyList<TextWatcher>()
        .toMutableList()
        .apply { setTag(ViewTagKeys.edit_text_watchers, this) }

  override fun addTextChangedListener(watcher: TextWatcher?) {
    watcher?.let(textWatchers::add)
    super.addTextChangedListener(watcher)
  }

  fun getPlainText(): String = super.getText()?.toString() ?: ""

  override fun removeTextChangedListener(watcher: TextWatcher?) {
    watcher?.let(textWatchers::remove)
    super.removeTextChangedListener(watcher)
  }

  fun setText(value: String) = replaceText(value)
}
