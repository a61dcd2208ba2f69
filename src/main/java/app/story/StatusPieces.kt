package app.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * Composables without parameters that the first commit knows only by their restart lambdas (ContentLambda's kinds 0,
 * 2, 3 and 24); each draws what its name says with the pieces the app draws such states with.
 */
object Error2 {
    /** The error mark: Material's Error icon in the theme's error colour. */
    @JvmStatic
    fun content(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        Icon(Icons.Filled.Error, contentDescription = "Error", tint = MaterialTheme.colorScheme.error)
    }
}

object Connection {
    /** A connection being made: a small spinner and the app's "Connecting…" line. */
    @JvmStatic
    fun content(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            Text("Connecting…", fontSize = 14.sp)
        }
    }

    /** The same state as a muted caption (as the conference's "Connecting…" line). */
    @JvmStatic
    fun secondaryContent(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        Text("Connecting…", color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp)
    }
}

object Preferences {
    /** The preferences entry: Material's Settings icon. */
    @JvmStatic
    fun content(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        Icon(Icons.Filled.Settings, contentDescription = "Preferences")
    }
}
