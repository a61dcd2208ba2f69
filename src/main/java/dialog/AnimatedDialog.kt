package dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * The app's animated dialog for Kotlin composable callers (UsernameDialog): a card that scales and
 * fades in over the screen, dismissed by back or a tap outside. [anchor] is the bounds of what opened
 * it (null when nothing did); the card grows from its own centre either way.
 */
@Composable
fun animatedDialog(
    @Suppress("UNUSED_PARAMETER") anchor: r3.c_2?,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        val progress = remember { Animatable(0f) }
        LaunchedEffect(Unit) { progress.animateTo(1f, tween(220)) }
        Surface(
            modifier = Modifier.graphicsLayer {
                alpha = progress.value
                val scale = 0.92f + 0.08f * progress.value
                scaleX = scale
                scaleY = scale
            },
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            Box(Modifier.padding(20.dp)) { content() }
        }
    }
}
