/*
 * Draws the media viewer's close button as a composable function object that the viewer calls with
 * a composer and change flags. Of its nineteen constructor values, only onDismiss and contentColor
 * are read. Every other value is stored but unused here.
 */
package app.chat

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge
import bare.L1 as l1

/**
 * The media viewer's round action button (MediaPreviewContent2's first glass panel): a close mark in [contentColor]
 * whose tap closes the viewer ([onDismiss]). The viewer's other states are kept as given.
 */
@Suppress("UNUSED_PARAMETER")
class MediaPreviewActions(
    val sizeState: x2.c1_2<*>,
    val offsetState: x2.c1_2<*>,
    val animState: x2.c1_2<*>,
    val pressState: x2.c1_2<*>,
    val loadState: x2.c1_2<*>,
    val imageSource: q3.l,
    val isPortrait: Boolean,
    val isLoaded: Boolean,
    val dragState: x2.c1_2<*>,
    val scope: CoroutineScope,
    val onDismiss: () -> Unit,
    val tapState: x2.c1_2<*>,
    val imageUri: Uri,
    val startBounds: l1.c_2<*, *>,
    val endBounds: l1.c_2<*, *>,
    val isZoomed: Boolean,
    val finalBounds: l1.c_2<*, *>,
    val captionState: x2.c1_2<*>,
    val contentColor: Long,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        // The composer must be an x2.s_2 or the cast throws. The incoming change flags are not
        // passed on: the bridge always receives 0.
        ComposeBridge.call(composer as x2.s_2, 0) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                IconButton(onClick = { onDismiss() }) {
                    // contentColor holds the packed bits of a Compose Color. toULong keeps those
                    // bits as they are, so a negative Long becomes the same 64-bit value as a
                    // ULong.
                    Icon(Icons.Default.Close, contentDescription = "Close", tint = Color(contentColor.toULong()))
                }
            }
        }
    }
}
