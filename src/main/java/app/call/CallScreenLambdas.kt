package app.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/** The call screens' fixed content lambdas, as lowered code hands them to the controls. */
object CallScreenLambdas {
    /** The Flip control's icon: the camera-switch glyph, in CallUiKt's white. */
    @JvmField
    val flip: Function2<Composer, Int, Unit> = { composer, changed ->
        ComposeBridge.call(composer, changed) { Icon(Icons.Default.Cameraswitch, contentDescription = null, tint = Color.White) }
    }

    /** The conference toolbar's icons (ToolbarItemContent, ActionListBuilder): chat, people, add, leave, microphone. */
    @JvmField val chat = icon(Icons.AutoMirrored.Filled.Chat)
    @JvmField val people = icon(Icons.Default.People)
    @JvmField val add = icon(Icons.Default.PersonAdd)
    @JvmField val leave = icon(Icons.Default.CallEnd)
    @JvmField val mic = icon(Icons.Default.Mic)

    private fun icon(vector: ImageVector): Function2<Composer, Int, Unit> = { composer, changed ->
        ComposeBridge.call(composer, changed) { Icon(vector, contentDescription = null, tint = Color.White) }
    }
}
