/*
 * Renders a scrolling list of sections, each with a sticky header that can be tapped, followed by
 * that section's item rows. The binding passes the view model's rows and a store-level flag that
 * hides product images into PickAnItemScreen, and it is wired through the view model's sink.
 * Header taps emit a Toggle event carrying the section key, and row taps emit ItemPicked with the
 * row's item. The composables hold no state, so expansion and row contents come entirely from the
 * view model on each recomposition.
 */
package com.bridabex.subtemp.fragment.pickanitemflow

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.feedbackTreeUtils.compose.create
import com.bridabex.nomeMp.flows.pickAnItem.ItemRowType
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemEvent
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemViewModel
import com.bridabex.nomeMp.flows.pickAnItem.SectionViewModel
import com.bridabex.nomeMp.flows.pickAnItem.TempItem
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.compose.CircularImageView
import com.bridabex.subtemp.utilities.compose.ExpandableSection
import com.bridabex.subtemp.utilities.compose.ZYDivider

// Compose-backed view binding; back presses are forwarded to the compose view.
val PickAnItemLayout: ViewBinding<PickAnItemViewModel> =
    LayoutBinder.create(PickAnItemViewModel::sink) { viewModel, onEvent ->
        PickAnItemScreen(
            sections = viewModel.rows,
            hideProductImageView = EntityManager.currentStore().hideProductImageView(),
            onEvent = onEvent
        )
    }

/**
 * The opt-in is required because stickyHeader is experimental in Compose Foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PickAnItemScreen(
    sections: List<SectionViewModel<ItemRowType.Section<TempItem>, TempItem>>,
    hideProductImageView: Boolean,
    onEvent: (PickAnItemEvent) -> Unit
) {
    // Filling both width and height here has the same effect as filling the whole size.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    )
    {
        // Each section emits its header and then its rows, in list order. The rows drawn are
        // exactly sectionViewModel.items whatever the expanded flag says, so hiding rows depends
        // on the view model supplying fewer items. A section with an empty list still shows its
        // header.
        sections.forEach { sectionViewModel ->
            stickyHeader {
                // The header stays pinned at the top while its rows scroll under it, until the
                // next section's header pushes it away.
                ExpandableSection(
                    title = sectionViewModel.section.sectionName,
                    expanded = sectionViewModel.section.expanded,
                    level = sectionViewModel.section.level,
                    onClick = {
                        onEvent(PickAnItemEvent.Toggle(sectionViewModel.section.sectionKey))
                    }
                )
            }
            // No keys are given, so rows are identified by their position in the list.
            items(items = sectionViewModel.items) { item ->

                ItemRow(
                    item = item,
                    hideProductImageView = hideProductImageView,
                    onEvent = onEvent
                )
                // A divider follows every row, including the last row of each section.
                ZYDivider()
            }
        }
    }
}

@Composable
fun ItemRow(
    item: TempItem,
    hideProductImageView: Boolean,
    onEvent: (PickAnItemEvent) -> Unit
) {
    // The minimum height of 48 dp keeps short rows tappable. Because clickable comes before
    // padding, taps on the 8 dp padding still count as clicks.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround,
        modifier = Modifier
            .heightIn(min = 48.dp)
            .clickable {
                onEvent(PickAnItemEvent.ItemPicked(item))
            }
            .padding(8.dp, 8.dp, 8.dp, 8.dp)
    ) {
        // When images are hidden, the text column starts at the row's padding plus its own 8 dp
        // start inset.
        if (!hideProductImageView) {
            // The checkmark appears only for items whose isMeasured is true.
            CircularImageView(
                imageType = ImageType.Product(item.imageName),
                showCheckmark = item.isMeasured
            )
        }
        // Inside the Row, filling the size takes up whatever space the image leaves over.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 5.dp),
            ) {
                // A weight of 1 makes the name take the row's free width, so long names wrap
                // inside it.
                Text(
                    text = item.itemName,
                    fontSize = 15.sp,
                    modifier = Modifier.weight(weight = 1f)
                )
            }
            // The task name is a smaller grey second line under the item name.
            Text(
                text = item.taskName,
                fontSize = 12.sp,
                color = colorResource(id = R.color.grey_7)
            )
        }
    }

}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    val coldHolding = TempItem("mleId11", "Cold Holding", true, "Bone-in Chicken", "")
    val chickenStrips = TempItem("mleId12", "Cook Chicken - Timers", false, "Chicken Strips", "")

    // This section is reused below as its own entry, so its two items appear as rows.
    val poultrySection = ItemRowType.Section(
        sectionKey = "Section1Key",
        sectionName = "Poultry",
        items = listOf(coldHolding, chickenStrips).map { ItemRowType.Item(it) },
        expanded = true,
        level = 1
    )

    val childSections = listOf(
        poultrySection,

        ItemRowType.Section(
            sectionKey = "Section2Key",
            sectionName = "Steaks",
            items = listOf(chickenStrips).map { ItemRowType.Item(it) },
            expanded = false,
            level = 1
        )
    )
    // The top-level section lists child sections but has no items of its own, so it renders as a
    // header only.
    val vmSection = SectionViewModel(
        section = ItemRowType.Section(
            sectionKey = "ChecklistKey",
            sectionName = "Temperature Log",
            items = childSections,
            expanded = false,
            level = 0
        ),
        items = emptyList<TempItem>()
    )

    // The no-op handler means taps in the preview do nothing.
    PickAnItemScreen(
        sections = listOf(
            vmSection,
            SectionViewModel(
                section = poultrySection,
                items = listOf(coldHolding, chickenStrips)
            )
        ),
        hideProductImageView = false,
        onEvent = {
        }
    )

}
