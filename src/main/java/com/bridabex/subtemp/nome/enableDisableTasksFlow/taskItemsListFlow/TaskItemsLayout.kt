/*
 * Builds the task items screen as a view binding: it inflates a compose host, sets up back
 * handling, and renders content from the view model, with the view model's sink passed to the
 * binder alongside the inflater. The list part shows items in a lazy column, and each row's image
 * and text take the item's enabled flag.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow.taskItemsListFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.HandlesBack
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.delightUtils.Id
import com.bridabex.feedbackTreeUtils.compose.bindComposable
import com.bridabex.feedbackTreeUtils.compose.databinding.ComposeBinding
import com.bridabex.nomeMp.data.TaskConfiguration.Item
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.TaskItemsListViewModel
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.compose.BackActionBarButton
import com.bridabex.subtemp.utilities.compose.CircularImageView
import com.bridabex.subtemp.utilities.compose.TempActionBar
import com.bridabex.subtemp.utilities.compose.TempTheme
import com.bridabex.subtemp.utilities.compose.ZYDivider
import com.bridabex.subtemp.utilities.compose.colorCommonText

val TaskItemsLayout: ViewBinding<TaskItemsListViewModel> = LayoutBinder.create(
    ComposeBinding::inflate,
    TaskItemsListViewModel::sink
) { view ->
    HandlesBack.Helper.setConditionalBackHandler(view.root, object : HandlesBack {
        override fun onBackPressed(): Boolean = HandlesBack.Helper.onBackPressed(view.composeView)
    })

    // Each bind supplies the current view model and an event callback; the content composable
    // receives both unchanged.
    bindComposable(view.composeView) { viewModel, onEvent ->
        TaskItemsLayoutContent(viewModel, onEvent)
    }
}

@Composable
internal fun ActionBar(onEvent: (TaskItemsListEvent) -> Unit) {
    TempActionBar({
        // The back button only emits TaskItemsClosed; what closing does is up to whoever handles
        // that event.
        BackActionBarButton { onEvent(TaskItemsListEvent.TaskItemsClosed) }
    })
}

@Composable
internal fun Items(list: List<Item>, hideProductImageView: Boolean) {
    LazyColumn {
        // Rows are addressed by index, so list[idx] is always in range, and a divider follows
        // every row, the last included.
        items(list.size) { idx ->
            val item = list[idx]
            ItemRow(item = item, hideProductImageView = hideProductImageView)
            ZYDivider()
        }
    }
}

@Composable
private fun ItemRow(item: Item, hideProductImageView: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the image is hidden, the text becomes the first element in the row.
        if (!hideProductImageView) {
            CircularImageView(ImageType.Product(item.imageName), item.isEnabled)
        }
        Text(
            text = item.name,
            color = colorCommonText(item.isEnabled),
            fontSize = TempTheme.listTitleFontSize
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun MyPreview() {
    // The preview shows one enabled item with the image visible.
    Items(
        list = listOf(Item(Id("da", ""), "Item name", "image_name", isEnabled = true)),
        hideProductImageView = false
    )
}
