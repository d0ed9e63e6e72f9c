/*
 * Draws the "reviewed by" list of manager reviews with Compose inside a classic Android View.
 * ManagerReviewsSectionView keeps the section model and the event callback in Compose state, so
 * assigning either one from view code recomposes Content, which passes both to
 * ManagerReviewsSection. That function draws a bold header and then, for each review, a
 * name-and-date line with an optional edited marker, a clickable note line and a divider. The note
 * line falls back to an add-note prompt when the note is empty. Clicking it sends that review's
 * own clickEvent through onEvent.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.subtemp.R

class ManagerReviewsSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AbstractComposeView(context, attrs, defStyle) {

    /**
     * Starts with an empty review list, so only the header shows until a model is assigned.
     * Replacing the model triggers recomposition.
     */
    var managerReviewsSectionModel by mutableStateOf(
        TempLogRowViewModel.ManagerReviewsSection(emptyList())
    )

    /**
     * Defaults to a no-op, so clicks made before a handler is assigned do nothing. Because it is
     * state, a newly assigned handler is used from the next recomposition.
     */
    var onEvent: (TempLogEvent) -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        ManagerReviewsSection(
            managerReviewsSectionModel,
            onEvent,
        )
    }
}

@Composable
fun ManagerReviewsSection(
    managerReviewsSectionViewModel: TempLogRowViewModel.ManagerReviewsSection,
    onEvent: (event: TempLogEvent) -> Unit) {
    Column (modifier = Modifier
        .fillMaxWidth()
        .padding(start = 14.dp, top = 14.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            stringResource(R.string.reviewed_by_),
            fontSize = 16.sp, fontWeight = FontWeight.Bold
        )

        for (managerReviewsViewModel in managerReviewsSectionViewModel.managerReviewViewModels)
        {
            Row (
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top)
            {
                // The s_on string is filled with the user name and followed by a space so the grey
                // date after it does not run into it.
                Text(stringResource(R.string.s_on, managerReviewsViewModel.userName) + " ", fontSize = 14.sp)
                Text(managerReviewsViewModel.lastModifiedDate, color = colorResource(
                    id = R.color.grey), fontSize = 14.sp)

                if (managerReviewsViewModel.isEdited)
                {
                    Text(stringResource(R.string.edited), modifier = Modifier.padding(start = 12.dp, end =  2.dp), color = colorResource(
                        id = R.color.grey), fontStyle = FontStyle.Italic)
                }
            }

            // The whole note row is the click target, whether it shows the note or the add-note
            // prompt, so a review with an empty note can still be clicked to add one.
            Row (modifier = Modifier
                .padding(top = 2.dp)
                .clickable {
                    onEvent(managerReviewsViewModel.clickEvent)
                },
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                if (managerReviewsViewModel.note.isNotEmpty())
                {
                    Text(managerReviewsViewModel.note, fontSize = 14.sp)
                }
                else
                {
                    // Empty note
                    AddNoteRow()
                }
            }

            Divider(modifier = Modifier.padding(start = 2.dp, top = 8.dp, bottom = 10.dp,),
                thickness = 1.dp, color = colorResource(id = R.color.light_grey))
        }
    }
}

/**
 * Emits an Image and a Text with no layout of its own, so the caller's Row places them side by
 * side. The icon has no contentDescription, leaving the add-note text beside it as the readable
 * label.
 */
@Composable
fun AddNoteRow()
{
    Image(
        painterResource(R.drawable.plus),
        contentDescription = null,
        modifier = Modifier
            .size(20.dp)
            .aspectRatio(1f),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.buttons2))
    )
    Text(stringResource(R.string.add_note), modifier = Modifier.padding(start = 6.dp, end =  2.dp),
        color =  colorResource(id = R.color.buttons2))
}
