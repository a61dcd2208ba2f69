/*
 * Renders a panel inside BoxWithConstraints whose scale and vertical position follow two
 * animatables, with predictive back and animated enter and exit. Content converts the box's max
 * width and height to pixels, clamps both animation values to 0..1, and derives the panel's scale
 * and offsets from them and from scaleState. A dismiss handler is built once per key set, wrapped
 * for the close callback and given to the back-gesture handler, which also reads the pixel height.
 * The computed values and callbacks go to AnimatedVisibilityContent7.
 */
package app.chat

import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import callbacks.CallbackAdapter
import app.navigation2.NavOptionsLambda

class BoxConstraintsContent2(
    val density: Density,
    val animA: Animatable<Float, AnimationVector1D>,
    val animB: Animatable<Float, AnimationVector1D>,
    val scope: CoroutineScope,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val visibleState: MutableState<Boolean>,
    val scaleState: MutableFloatState,
    val expandedState: MutableState<Boolean>,
    val offsetState: MutableFloatState,
    val theme: ChatPeerProfile,
    val title: String,
    val subtitle: String,
    val isCompact: Boolean,
    val onLeftAction: () -> Unit,
    val onRightAction: () -> Unit,
) {

    @Composable
    fun BoxWithConstraintsScope.Content() {
        val widthPx: Float = with(density) { maxWidth.toPx() }
        val heightPx: Float = with(density) { maxHeight.toPx() }
        // Clamping keeps an overshooting animation from pushing scales or offsets past their 0..1
        // range.
        val panelScale: Float = animA.value.coerceIn(0f, 1f)
        val textScale: Float = animB.value.coerceIn(0f, 1f)
        val play: Float = min(0.1f, 0.1f)
        // Values at or below 0.001 count as settled, so the panel reports hidden once both
        // animations sit near zero, even while visibleState is still true.
        val panelVisible: Boolean = visibleState.value && (panelScale > 0.001f || textScale > 0.001f)
        // With play at 0.1, panelScale 0 gives 1 and panelScale 1 gives 0.9.
        val scaleZ: Float = 1f - play * panelScale
        val scaleY: Float = 0.02f * widthPx
        val dY: Float = scaleState.floatValue * scaleY * panelScale
        // Example: widthPx 1000, scaleState 0.5 and both scales 1 give scaleY 20, dY 10 and
        // dialogY 0.5 * 1000 + 10 = 510.
        val dialogY: Float = scaleState.floatValue * widthPx * textScale + dY
        val dialogX: Float = 38f
        val insetPx: Float = with(density) { 30.dp.toPx() }
        // Only scope, the two animatables and onClick are keys, so the state objects captured at
        // first creation stay in use across recompositions.
        val onDismiss = remember(scope, animA, animB, onClick) {
            BooleanToggleHandler(0, scope, expandedState, scaleState, offsetState, visibleState, l1.c_2(animA), l1.c_2(animB), onClick)
        }
        val onClose = remember(onDismiss) { CallbackAdapter(4, onDismiss) }
        // Back gestures are only handled while the panel is shown and not expanded.
        val backEnabled: Boolean = enabled && !expandedState.value
        // Keyed on heightPx, so a new handler is built whenever the box height changes.
        val onBack = remember(heightPx, animA, onDismiss, animB) {
            BackGestureHandler(onDismiss, animA, animB, heightPx, scaleState, offsetState, visibleState, expandedState)
        }
        PredictiveBackHandler(backEnabled, onBack)
        @Suppress("UNCHECKED_CAST") val slideIn = remember { NavOptionsLambda(9) as (Int) -> Int }
        // The 90 ms fade finishes well before the 240 ms slide.
        val enterTransition = slideInVertically(tween(240, easing = FastOutSlowInEasing), slideIn) +
            fadeIn(tween(90))
        @Suppress("UNCHECKED_CAST") val slideOut = remember { NavOptionsLambda(9) as (Int) -> Int }
        val exitTransition = slideOutVertically(tween(240, easing = FastOutSlowInEasing), slideOut) +
            fadeOut(tween(90))
        // Visibility follows enabled, not visibleState; panelVisible only travels into the
        // content.
        AnimatedVisibility(enabled, Modifier.fillMaxSize(), enterTransition, exitTransition) {
            x2.ComposeBridge.Lowered { composer, changed -> AnimatedVisibilityContent7(
                dialogY, scaleZ, panelVisible, insetPx, panelScale, dialogX, offsetState, theme, title, subtitle,
                isCompact, onClose, onLeftAction, onRightAction
            ).invoke(this, composer, changed) }
        }
    }
}
