package app.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The stories screen's state helpers that its lambdas (Java and Kotlin) call by the facade name
 * StoriesScreenKt: Boolean flags held in plain states, and the viewer's scale/progress floats.
 */
object StoriesScreenKt {
    /** The flag a Boolean state holds. */
    @JvmStatic
    fun readFlagValue(state: State<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun writeFlag(state: MutableState<*>, value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }

    /** Sets the story page's scale (the zoom/dismiss animation writes it every frame). */
    @JvmStatic
    fun setScaleValue(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /** Sets the drag/progress offset of the story page. */
    @JvmStatic
    fun setProgressValue(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /**
     * The bars across the top of a story page: one per story of the channel ([count]); those
     * before [index] are full, the one at [index] fills with the progress [state] holds (0..1),
     * the rest are empty.
     */
    @JvmStatic
    fun storyProgress(index: Int, count: Int, state: State<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                repeat(count) { i ->
                    val fill = when {
                        i < index -> 1f
                        i == index -> ((state.value as? Number)?.toFloat() ?: 0f).coerceIn(0f, 1f)
                        else -> 0f
                    }
                    Box(Modifier.weight(1f).height(2.dp).clip(RoundedCornerShape(1.dp)).background(Color.White.copy(alpha = 0.35f))) {
                        Box(Modifier.fillMaxHeight().fillMaxWidth(fill).background(Color.White))
                    }
                }
            }
        }
    }
}
