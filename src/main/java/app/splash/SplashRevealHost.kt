/*
 * Draws the app with the launch splash over it while state.visible holds, and fades and grows the
 * splash away once state.revealing turns true. A single Animatable runs from 0 to 1 over
 * REVEAL_MILLIS, and the graphicsLayer reads it on each frame to set alpha and scale. When the
 * animation ends, onRevealed runs and then onFinished.
 */
package app.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quatetix.messenger.R

/**
 * Draws [content] with the launch splash above it while [state] is visible. When the state turns
 * to revealing, the splash fades and grows away; then [onRevealed] and [onFinished] run.
 */
@Composable
fun SplashRevealHost(
    state: SplashState,
    onFinished: () -> Unit,
    onRevealed: () -> Unit,
    content: @Composable () -> Unit,
) {
    // rememberUpdatedState lets the effect call the latest callbacks without restarting when new
    // lambdas are passed in.
    val currentOnFinished = rememberUpdatedState(onFinished)
    val currentOnRevealed = rememberUpdatedState(onRevealed)
    val reveal = remember { Animatable(0f) }
    // Keyed on revealing: any change cancels a running animation and starts again, and false
    // returns at once without calling either callback.
    LaunchedEffect(state.revealing) {
        if (!state.revealing) return@LaunchedEffect
        reveal.animateTo(1f, tween(REVEAL_MILLIS))
        currentOnRevealed.value()
        currentOnFinished.value()
    }
    Box(Modifier.fillMaxSize()) {
        content()
        // After the animation the overlay stays composed at alpha 0, still swallowing taps, until
        // visible turns false.
        if (state.visible) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // At reveal 0.5: alpha 0.5 and scale 1.075; at 1: alpha 0 and scale 1.15.
                        alpha = 1f - reveal.value
                        scaleX = 1f + reveal.value * 0.15f
                        scaleY = 1f + reveal.value * 0.15f
                    }
                    .background(MaterialTheme.colorScheme.background)
                    // Swallows taps so nothing under the splash is pressed while it covers.
                    .clickable(remember { MutableInteractionSource() }, indication = null) {},
                contentAlignment = Alignment.Center,
            ) {
                Image(painterResource(R.drawable.ic_logo), contentDescription = null, modifier = Modifier.size(96.dp))
            }
        }
    }
}

private const val REVEAL_MILLIS = 450
