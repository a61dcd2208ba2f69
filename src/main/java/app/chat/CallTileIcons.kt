/*
 * Holds the two badge icons as composable values built once when the object loads, each a
 * fixed-size white glyph centred in the badge.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The icons inside the calls tiles' round badges (TwoColumnCallsContent kinds 1 and 2), white on the badge's colour. */
object CallTileIcons {
    /**
     * The History glyph for the recent-calls badge; the number is this lambda's fixed group key,
     * kept distinct from the other field's.
     */
    @JvmField
    val recentCalls: f3.s_2 = f3.s_2(composableLambdaInstance(-1826460371, true, @androidx.compose.runtime.Composable {
        // fillMaxSize lets the badge set the box, so the 21 dp icon stays centred at any badge
        // size.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.History, contentDescription = null, modifier = Modifier.size(21.dp), tint = Color.White)
        }
    }))

    /**
     * The Groups glyph for the conference badge, built the same way as recentCalls.
     */
    @JvmField
    val conferenceCall: f3.s_2 = f3.s_2(composableLambdaInstance(-1826460372, true, @androidx.compose.runtime.Composable {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Groups, contentDescription = null, modifier = Modifier.size(21.dp), tint = Color.White)
        }
    }))
}
