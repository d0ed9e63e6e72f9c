/*
 * Keeps its own list of text watchers in a view tag so that code can set the text without those
 * watchers seeing the change. addTextChangedListener and removeTextChangedListener record each
 * call in that list and then pass it to the superclass. setText(String) goes through replaceText,
 * which detaches every recorded watcher, swaps the content and attaches them again.
 */
package com.bridabex.feedbackTreeUtils.widgets

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.bridabex.feedbackTreeUtils.ViewTagKeys

class FTAutoCompleteTextView : AppCompatAutoCompleteTextView {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) :
    this(context, attrs, android.R.attr.editTextStyle)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * A value equal to the current text returns early; for example, setText("abc") on "abc" changes
   * nothing.
   */
  private fun replaceText(value: String) {
    //If the underlying value is already what we want, don't replace it
    if (value == super.getText()?.toString()) return

    // The list is copied because removeTextChangedListener below also removes from the tag list,
    // which would change the list while it is being iterated.
    val listeners = textWatchers.toMutableList()

    //Remove all listeners while the text is replaced, then add them back.
    listeners.forEach { watcher -> removeTextChangedListener(watcher) }

    super.getText()?.replace(0, super.getText()!!.length, value)

    listeners.forEach { watcher -> addTextChangedListener(watcher) }
  }

  /**
   * When the tag is missing, an empty list is created and stored, so later reads share that same
   * list.
   */
  private val textWatchers: MutableList<TextWatcher>
    get() = (getTag(ViewTagKeys.edit_text_watchers) as? MutableList<TextWatcher>)
      ?: emptyList<TextWatcher>()
        .toMutableList()
        .apply { setTag(ViewTagKeys.edit_text_watchers, this) }

  override fun addTextChangedListener(watcher: TextWatcher?) {
    // A null watcher still reaches super but is never recorded.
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
