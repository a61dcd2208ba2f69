// Stand-in: readable look-alike icon holders under ui.icons: material-icons-extended getters (the icon that each
// name and its caller, app.story.ComposeLambda3, show).
@file:JvmName("IconLookAlikes")
package ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PermMedia
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

/** "Silent broadcast on": notifications off. */
object BroadcastIcons {
    @JvmStatic fun broadcastOn(): ImageVector = Icons.Filled.NotificationsOff
}

object MediaIcons {
    @JvmStatic fun mediaIcon(): ImageVector = Icons.Filled.PermMedia
}

/** "Pin" / "Unpin". */
object PinIcons {
    @JvmStatic fun pinIcon(): ImageVector = Icons.Filled.PushPin
}

/** The answer button's icon of a video call (ComposeLambda3 kind 6, as CallUiKt's IncomingControls draws it; ToggleIcons.uncheckIcon is a voice call's). */
object SelectionIcons {
    @JvmStatic fun checkIcon(): ImageVector = Icons.Filled.Videocam
}
