/*
 * Draws a search bar whose query and focus flag are both held by the caller and passed back in on
 * each recomposition. SearchBar lays out a full-width toolbar-coloured row holding SearchTextField
 * and, while `focused` is true, a Cancel label. SearchTextField never stores text or focus itself.
 * It forwards each edit, focus change and keyboard search action straight to the callbacks. The
 * hint, the clear icon and the padding only change once the caller feeds the new `query` and
 * `focused` values back in.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources.StringResources as StringIds

/**
 * The default onClearQuery sends an empty string through onQueryChange, so clearing counts as an
 * ordinary edit unless the caller overrides it.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String,
    hint: String = stringResource(StringIds.search),
    focused: Boolean,
    position: SearchBarPosition = SearchBarPosition.Standalone,
    onQueryChange: (String) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit = { onQueryChange("") },
    onDone: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Only the top padding depends on position: 8.dp when standalone, 2.dp under an action bar.
    // The bottom padding is 8.dp in both cases.
    val topPadding = when (position) {
        SearchBarPosition.Standalone -> 8.dp
        SearchBarPosition.UnderActionBar -> 2.dp
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = ResourceIds.common_toolbar_background))
            .padding(top = topPadding, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The field takes all width left after Cancel via weight(1f). Its side padding drops from
        // 16.dp to 8.dp while focused, which leaves room for the Cancel label.
        SearchTextField(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = if (!focused) 16.dp else 8.dp,
                    end = if (!focused) 16.dp else 8.dp
                ),
            query = query,
            hint = hint,
            focused = focused,
            onQueryChange = onQueryChange,
            onSearchFocusChange = onSearchFocusChange,
            onClearQuery = onClearQuery,
            onDone = onDone
        )

        AnimatedVisibility(visible = focused) {
            Text(
                text = stringResource(id = StringIds.cancel),
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .clickable {
                        // Clearing focus makes the field report false through onSearchFocusChange,
                        // and that is what hides this label once the caller updates `focused`.
                        // onCancel is called last.
                        focusManager.clearFocus()
                        // The keyboard controller can be null in some hosts, so the hide call is
                        // skipped then.
                        keyboardController?.hide()
                        onCancel()
                    },
                color = colorResource(id = ResourceIds.common_toolbar_text)
            )
        }
    }
}

@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    query: String,
    hint: String = stringResource(StringIds.search),
    focused: Boolean,
    onQueryChange: (String) -> Unit,
    onSearchFocusChange: (Boolean) -> Unit,
    onClearQuery: () -> Unit = { onQueryChange("") },
    onDone: () -> Unit
) {
    val containerColor = colorResource(id = ResourceIds.common_search_background)
    // RoundedCornerShape(50) means 50 percent corners, which gives pill-shaped ends on the
    // 40.dp-high box.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = containerColor,
    ) {
        Box(
            modifier = Modifier.height(40.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The hint is drawn first, so it sits beneath the text field in the Box. It is shown
            // only for an empty query. Its 24.dp start padding matches the field's, so the hint
            // appears where typed text would begin.
            if (query.isEmpty()) {
                SearchHint(
                    modifier = Modifier.padding(start = 24.dp, end = 8.dp), hint = hint
                )
            }
            val color = colorResource(id = ResourceIds.common_search_text)
            // The field reports focus from onFocusChanged but does not read `focused` itself. The
            // keyboard's Search key, offered because of ImeAction.Search on a single line, calls
            // onDone.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { onSearchFocusChange(it.isFocused) }
                    .padding(start = 24.dp, end = 24.dp, top = 9.dp, bottom = 8.dp),
                textStyle = TextStyle(color = color),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = { onDone() }
                ),
                singleLine = true,
                cursorBrush = SolidColor(color)
            )

            // The clear icon needs both focus and a non-empty query. For example, an unfocused
            // field holding "abc" shows no icon. The icon is aligned to the end, over the field's
            // 24.dp end padding. A 32.dp size with 8.dp padding leaves a 16.dp glyph.
            if (focused && query.isNotEmpty()) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = DrawableIds.zy_ic_cancel_grey_24dp),
                    contentDescription = "Clear",
                    modifier = Modifier
                        .size(32.dp)
                        .padding(8.dp)
                        .align(Alignment.CenterEnd)
                        .clickable { onClearQuery() },
                    tint = colorResource(id = ResourceIds.common_search_text_hint)
                )
            }
        }
    }
}

@Composable
private fun SearchHint(modifier: Modifier = Modifier, hint: String) {
    // fillMaxSize comes before the caller's modifier, so the caller's padding insets the text
    // within the full box area.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = hint,
            color = colorResource(id = ResourceIds.common_search_text_hint)
        )
    }
}
