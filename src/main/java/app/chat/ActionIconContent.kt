package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * The round retry button's body beside MessageAnimatedContent's toggle (kind 2): a retry icon in
 * [accentColor]; a tap runs [onRetry].
 */
class ActionIconContent(val onRetry: () -> Unit, val accentColor: Long, val kind: Int) : (x2.s_2, Int) -> Unit {
    /** Drawn by a plain call from Kotlin composables (BoxConstraintsContent3). */
    @androidx.compose.runtime.Composable
    operator fun invoke() = ComposeBridge.Lowered(this)

    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize().clickable { onRetry() }, contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Refresh, contentDescription = "Retry", tint = Color(accentColor.toULong()))
            }
        }
    }
}
