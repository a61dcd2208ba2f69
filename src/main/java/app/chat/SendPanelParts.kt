package app.chat

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The send panel's video trim bar: the kept part [start]..[end] of the video (its [duration], all in ms) on a range
 * slider whose moves go to [onChange] as (start, end) in ms, and the playback [progress] under it ([uri] names the
 * video; no frames are drawn).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoTrimBar(
    uri: Uri?,
    duration: Long,
    start: Long,
    end: Long,
    progress: Long,
    onChange: (Any?, Any?) -> Any?,
    modifier: Modifier = Modifier,
) {
    val length = duration.coerceAtLeast(1L).toFloat()
    Column(modifier) {
        RangeSlider(
            value = start.toFloat().coerceIn(0f, length)..end.toFloat().coerceIn(0f, length),
            onValueChange = { range -> onChange(range.start.toLong(), range.endInclusive.toLong()) },
            valueRange = 0f..length,
            modifier = Modifier.fillMaxWidth(),
        )
        LinearProgressIndicator(
            progress = { (progress / length).coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().height(2.dp),
            color = Color(0xFF2AABEE),
            trackColor = Color.White.copy(alpha = 0.2f),
        )
    }
}

/**
 * The send panel's caption field: [draftText] in white, "Add a caption..." while empty and [showHint]; read-only while
 * [isUploading], off unless [isEnabled]. Focusing it is [onClick] and sets [flagState] (caption editing); Done ends the
 * editing as the image preview's finishCaptionEditing does (the caption trimmed, the flag off, focus cleared through
 * [scrollState], the keyboard hidden through [navigator]).
 */
@Composable
fun CaptionInputContent(
    isUploading: MutableState<Boolean>,
    draftText: MutableState<String>,
    showHint: Boolean,
    onClick: () -> Unit,
    isEnabled: Boolean,
    flagState: MutableState<Boolean>,
    navigator: m4.t2_2,
    scrollState: q3.l,
) {
    BasicTextField(
        value = draftText.value,
        onValueChange = { draftText.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged {
                if (it.isFocused && !flagState.value) {
                    flagState.value = true
                    onClick()
                }
            }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        enabled = isEnabled,
        readOnly = isUploading.value,
        textStyle = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 20.sp),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            draftText.value = draftText.value.trim()
            flagState.value = false
            scrollState.clearFocus()
            navigator.hide()
        }),
        maxLines = 4,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                if (showHint && draftText.value.isEmpty()) {
                    Text("Add a caption...", color = Color.White.copy(alpha = 0.5f), fontSize = 16.sp)
                }
                innerTextField()
            }
        },
    )
}
