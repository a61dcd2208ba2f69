/*
 * Holds eleven captured values so that settlePickerImageSwipe can later be called with no
 * arguments. Each invocation passes them in the declared order.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

// Deferred call to settlePickerImageSwipe with the captured preview state.
class SettlePickerSwipeRef(val density: Density, val scope: CoroutineScope, val swipeActive: MutableState<Boolean>, val swipeLocked: MutableState<Boolean>, val pageIndex: MutableIntState, val swipeOffset: MutableFloatState, val videoDuration: MutableState<Boolean>, val context: Context, val videoPlaybackProgress: MutableState<Boolean>, val currentTimeInMs: MutableFloatState, val scrollAtTop: MutableState<Boolean>) : () -> Unit {
    /**
     * The state holders are captured as objects. The call sees their values at invocation time,
     * not at construction.
     */
    override fun invoke() = settlePickerImageSwipe(density, scope, swipeActive, swipeLocked, pageIndex, swipeOffset, videoDuration, context, videoPlaybackProgress, currentTimeInMs, scrollAtTop)
}
