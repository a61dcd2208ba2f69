package app.chat

import android.content.Context
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ends a horizontal swipe over the picker's photo preview (its drag's end and cancel, ImageSwipeSettleRef and
 * SettlePickerSwipeRef): the photo slides back to rest ([swipeOffset] animated to 0) and [swipeActive] is down once
 * it rests. The page, the lock and the preview's video and list states stay as the swipe left them.
 */
@Suppress("UNUSED_PARAMETER")
fun settlePickerImageSwipe(
    density: Density, scope: CoroutineScope, swipeActive: MutableState<in Boolean>, swipeLocked: MutableState<in Boolean>,
    pageIndex: MutableIntState, swipeOffset: MutableFloatState, videoDuration: MutableState<in Boolean>,
    context: Context, videoPlaybackProgress: MutableState<in Boolean>, currentTimeInMs: MutableFloatState,
    scrollAtTop: MutableState<in Boolean>,
) {
    val offset = swipeOffset.floatValue
    scope.launch {
        animate(offset, 0f) { value, _ -> swipeOffset.floatValue = value }
        swipeActive.value = false
    }
}
