package app.viewer

import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Settling of a dragged value (story/SwitchLambda's default kind). */
object ColorValue2Holder {
    /**
     * Ends a drag the way the app's other settles do (settlePickerImageSwipe): [dragging] goes down at once, the
     * dragged [value] springs back to rest (0), and once it rests the [pending] value it carried is cleared.
     */
    @JvmStatic
    fun settle(scope: CoroutineScope, dragging: x2.c1_2<Any?>, value: l1.c_2, pending: x2.c1_2<Any?>) {
        dragging.value = false
        scope.launch {
            value.animateTo(0f, spring())
            pending.value = null
        }
    }
}
