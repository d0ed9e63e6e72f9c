// Stand-in for a Compose segmented-control library (not served, imported under the scrambled
// package `unnamed`): a row of segments, one selected, written from the project's callers.
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shows [items] side by side, [selectedItem] highlighted; a tap on another sends it to [onItemSelection]. */
@Composable
fun <T> SegmentedControl(
    items: List<T>,
    selectedItem: T,
    onItemSelection: (T) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    Row(modifier.border(1.dp, Color.Gray)) {
        items.forEach { item ->
            Box(
                Modifier
                    .weight(1f)
                    .background(if (item == selectedItem) Color.LightGray else Color.Transparent)
                    .clickable { if (item != selectedItem) onItemSelection(item) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                content(item)
            }
        }
    }
}

/** The title of one segment. */
@Composable
fun SegmentText(text: String) {
    Text(text)
}
