/*
 * Lays out one preview page as a column: a fixed 240 dp box that stacks the image, its overlays
 * and its menu, then the caption field and an optional status line. The callbacks arrive loosely
 * typed and are cast only when called. Most get the item itself; the save entry gets 0, reordering
 * gets the item with its old and new index, and the caption commit gets the caption text. The page
 * finds its place by matching item.uri against the string form of each entry of uris, and that
 * place decides which move entries the menu shows.
 */
package page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import media.MediaItem

/**
 * One page of the image preview list (app.chat.PickerItemContent draws it with these 27 values): the photo (a video
 * with its play mark, a spinner while [loading]) framed in [accent] while [highlighted], a check while
 * [selectionShown], the caption field under it and the status line. A tap and a long press go to [onClick] and
 * [onLongClick]; the menu ([menuShown]) offers share, save (the sheet's first page), moving the page up or down
 * among [uris], and removal ([onDismiss]). [selectionEnabled], [autoPlay], [muted] and [onPlaybackProgress] are
 * kept for a video player, which this page does not hold (a guess: no file shows the page).
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ImagePreviewPage(
    modifier: Modifier,
    item: MediaItem,
    selectionEnabled: Boolean,
    selectionShown: Boolean,
    onClick: Function1<*, *>,
    onLongClick: Function1<*, *>,
    onShare: Function1<*, *>,
    onPlayToggle: Function1<*, *>,
    onDismiss: Function1<*, *>,
    playing: Boolean,
    autoPlay: Boolean,
    muted: Boolean,
    loading: Boolean,
    onPlaybackProgress: Function3<*, *, *, *>,
    highlighted: Boolean,
    caption: String,
    menuShown: Boolean,
    canShare: Boolean,
    canSave: Boolean,
    accent: s3.w_2,
    status: String?,
    onCaptionChange: Function2<*, *, *>,
    onEditCommit: Function1<*, *>,
    onSheet: Function1<*, *>,
    uris: List<*>,
    onReorder: Function3<*, *, *, *>,
    isLast: Boolean,
    composer: x2.s_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // The cast is unchecked, so the type of the value is checked only inside the callback. The
    // callback's result is dropped so that each handler can serve as a Unit click lambda.
    val run = { f: Function1<*, *>, value: Any? -> (f as Function1<Any?, Any?>).invoke(value); Unit }
    x2.ComposeBridge.call(composer, changed) {
        // The result is -1 when no entry's toString() equals item.uri, and then both move entries
        // are hidden.
        val index = uris.indexOfFirst { it.toString() == item.uri }
        Column(modifier.fillMaxWidth().padding(8.dp)) {
            // When the box is not highlighted the border is 0 dp and transparent, so the box keeps
            // the same size either way. A tap and a long press both hand the item to their
            // callbacks.
            Box(
                Modifier.fillMaxWidth().height(240.dp).clip(RoundedCornerShape(12.dp))
                    .border(if (highlighted) 2.dp else 0.dp, if (highlighted) accent.real else Color.Transparent, RoundedCornerShape(12.dp))
                    .combinedClickable(onClick = { run(onClick, item) }, onLongClick = { run(onLongClick, item) }),
            ) {
                // Crop fills the full 240 dp height and cuts off whatever overflows, whatever the
                // shape of the photo.
                AsyncImage(model = item.uri, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth().height(240.dp))
                // Only a video gets the play mark. The mark has its own clickable, so a tap on it
                // goes to onPlayToggle rather than to the box's onClick.
                if (item.isVideo) {
                    Icon(
                        if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) "Pause" else "Play", tint = Color.White,
                        modifier = Modifier.align(Alignment.Center).size(48.dp).clip(CircleShape).background(Color(0x66000000))
                            .clickable { run(onPlayToggle, item) }.padding(8.dp),
                    )
                }
                // The spinner is drawn after the play mark, so it sits on top of the mark when
                // both show.
                if (loading) CircularProgressIndicator(Modifier.align(Alignment.Center), color = accent.real)
                if (selectionShown) {
                    Icon(
                        Icons.Filled.Check, "Selected", tint = Color.White,
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(24.dp).clip(CircleShape).background(accent.real),
                    )
                }
                // Dismissing the menu calls onLongClick with the item, the same handler a long
                // press uses.
                DropdownMenu(expanded = menuShown, onDismissRequest = { run(onLongClick, item) }) {
                    if (canShare) DropdownMenuItem(text = { Text("Share") }, onClick = { run(onShare, item) })
                    if (canSave) DropdownMenuItem(text = { Text("Save") }, onClick = { run(onSheet, 0) })
                    // With uris [a, b, c] and the item b, the index is 1, so this entry moves the
                    // item from 1 to 0.
                    if (index > 0) DropdownMenuItem(text = { Text("Move up") }, onClick = { (onReorder as Function3<Any?, Any?, Any?, Any?>).invoke(item, index, index - 1) })
                    // For the same b this entry moves the item from 1 to 2. The upper bound comes
                    // from isLast rather than from the size of uris.
                    if (index >= 0 && !isLast) DropdownMenuItem(text = { Text("Move down") }, onClick = { (onReorder as Function3<Any?, Any?, Any?, Any?>).invoke(item, index, index + 1) })
                    DropdownMenuItem(text = { Text("Remove") }, onClick = { run(onDismiss, item) })
                }
            }
            // The field shows the caption passed in, so an edit appears only once the caller feeds
            // back the new text. Pressing Done commits that same caption.
            OutlinedTextField(
                caption, { (onCaptionChange as Function2<Any?, Any?, Any?>).invoke(item, it) },
                Modifier.fillMaxWidth().padding(top = 6.dp), placeholder = { Text("Add a caption") }, singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { run(onEditCommit, caption) }),
            )
            // When status is null the line is left out entirely, and no space is kept for it.
            status?.let { Text(it, Modifier.padding(top = 4.dp), color = Color.Gray) }
        }
    }
}
