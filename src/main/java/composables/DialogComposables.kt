/*
 * Holds the bodies that the dialog helpers hand to Compose: an alert card, an animated full-window
 * dialog, an empty content slot and a restart of the action button. In the animated dialog, the
 * inner box stores its own measured size and root position in two states on each layout. Its
 * graphics layer reads them back to place and scale the content by progress.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.messages.delete.DialogCard
import app.messages.delete.dialogActionButton
import app.messages.delete.dismissOnce
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/** Body of DialogsKt.showAlertDialog's Dialog: [title], [message] and "OK" ([onDismiss]) on a [shape]d card. */
class AlertDialogContent(
    @JvmField val shape: Shape, @JvmField val dark: Boolean, @JvmField val title: String, @JvmField val message: String,
    @JvmField val onDismiss: () -> Unit,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = ComposeBridge.call(composer as Composer, changed as Int) {
        val scheme = MaterialTheme.colorScheme
        DialogCard(shape, scheme.surface, scheme.onSurface) {
            Text(title, color = scheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(message, color = scheme.onSurfaceVariant, fontSize = 15.sp)
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("OK", color = scheme.primary) }
            }
        }
    }
}

/**
 * Body of DialogsKt.animatedDialog's full-window Dialog: a scrim whose tap closes the dialog (dismiss animation
 * once, then the newest onDismiss), and the [content] in the middle, faded and scaled in by [progress]; with an
 * [anchor] (the rect it opens from) the content grows out of the anchor. Its window size and offset are kept in
 * [sizeState] and [offsetState].
 */
class AnimatedDialogContent(
    @JvmField val progress: l1.c_2, @JvmField val anchor: r3.c_2?, @JvmField val optionalState: x2.c1_2<Any?>,
    @JvmField val sizeState: x2.c1_2<Any?>, @JvmField val offsetState: x2.c1_2<Any?>, @JvmField val scope: CoroutineScope,
    @JvmField val onDismiss: x2.d3_2<*>, @JvmField val dark: Boolean, @JvmField val dismissing: x2.c1_2<Any?>,
    @JvmField val content: f3.s_2,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = ComposeBridge.call(composer as Composer, changed as Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        // Clamping keeps the alpha, translation and scale terms in range even if progress moves
        // outside 0..1.
        val p = (progress.value as Float).coerceIn(0f, 1f)
        val noRipple = remember { MutableInteractionSource() }
        // The scrim's darkness follows progress: at p = 0.5 the dark theme gives 0.6 × 0.5 = 0.3
        // alpha and the light theme 0.2, and at p = 0 the scrim is clear.
        Box(
            Modifier.fillMaxSize()
                .background(Color.Black.copy(alpha = (if (dark) 0.6f else 0.4f) * p))
                .clickable(noRipple, null) { dismissOnce(scope, dismissing, progress, onDismiss) },
            contentAlignment = Alignment.Center,
        ) {
            // The empty clickable at the end of this chain takes taps on the content, so they
            // never reach the scrim and dismiss the dialog.
            Box(
                Modifier
                    .onGloballyPositioned {
                        // Width goes into the high 32 bits and height into the low 32, masked so
                        // its sign extension cannot overwrite the width: 300 by 200 packs as 300
                        // shl 32 or 200.
                        sizeState.value = i5.l(it.size.let { s -> (s.width.toLong() shl 32) or (s.height.toLong() and 0xFFFFFFFFL) })
                        offsetState.value = r3.b_2(it.positionInRoot().packed())
                    }
                    .graphicsLayer {
                        alpha = p
                        val size = (sizeState.value as i5.l).real
                        val at = (offsetState.value as r3.b_2).real
                        // A zero size would divide by zero in the scale below, so until a nonzero
                        // size is stored the plain scale is used.
                        if (anchor != null && size != IntSize.Zero) {
                            // The offset from the content's centre to the anchor's midpoint
                            // shrinks with 1 − p: at p = 0 it is full, so the content sits on the
                            // anchor, and at p = 1 it is gone.
                            translationX = ((anchor.a + anchor.c) / 2 - (at.x + size.width / 2f)) * (1f - p)
                            translationY = ((anchor.b + anchor.d) / 2 - (at.y + size.height / 2f)) * (1f - p)
                            // At p = 0 the scale is the anchor's span over the content's size, and
                            // lerp brings it to 1 at p = 1.
                            scaleX = lerp((anchor.c - anchor.a) / size.width, p)
                            scaleY = lerp((anchor.d - anchor.b) / size.height, p)
                        } else {
                            // Without an anchor the content grows from 0.92 to full size; p = 0.5
                            // gives 0.96.
                            scaleX = 0.92f + 0.08f * p
                            scaleY = scaleX
                        }
                    }
                    .clickable(noRipple, null) {},
            ) { body() }
        }
    }

    /**
     * This is a linear step from start to 1: start 0.5 at fraction 0.5 gives 0.5 + 0.5 × 0.5 =
     * 0.75.
     */
    private fun lerp(start: Float, fraction: Float) = start + (1f - start) * fraction

    /**
     * toLong sign-extends the float bits. shl 32 drops that extension for x, but the mask must
     * clear it for y, as in the size packing.
     */
    private fun Offset.packed(): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** Content slots kept by DialogsKt (springFast kind 12, springSlow kind 13); no file shows a body: they draw nothing. */
class DialogSingletons(@JvmField val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as x2.s_2
        val flags = changed as Int
        if (!c.T(flags and 1, (flags and 3) != 2)) c.W()
    }
}

/** Restart of dialogActionButton with the arguments it resolved. */
class ActionButtonRestart(
    @JvmField val onClick: () -> Unit, @JvmField val modifier: l3.r_2?, @JvmField val enabled: Boolean,
    @JvmField val containerColor: Long, @JvmField val padding: t1.q1_2?, @JvmField val content: f3.s_2,
    @JvmField val changed: Int, @JvmField val defaults: Int,
) : (Any?, Any?) -> Unit {
    /**
     * The flags stored at construction are passed on with their lowest bit set, in place of the
     * changed argument this restart receives.
     */
    override fun invoke(composer: Any?, changed: Any?) = dialogActionButton(
        onClick, modifier, enabled, containerColor, padding, content, composer as x2.s_2, x2.j_2.G(this.changed or 1), defaults,
    )
}
