// Stand-in: readable look-alike icon holders under icons: material-icons-extended getters (the real
// icon that each name and its callers show) and cache slots for icons their callers build.
@file:JvmName("IconLookAlikes")
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    @JvmStatic fun selectedIcon(): ImageVector = Icons.Filled.CheckCircle
}

object BlockIcons {
    @JvmStatic fun block(): ImageVector = Icons.Filled.Block
}

object ChatIconSet {
    @JvmStatic fun defaultIcon(): ImageVector = Icons.AutoMirrored.Filled.Chat
}

object Checks {
    @JvmStatic fun checkIcon(): ImageVector = Icons.Filled.Check
}

object CollectionUtils {
    @JvmStatic fun chatIcon(): ImageVector = Icons.AutoMirrored.Filled.Chat
}

object GenericFileType {
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
    @JvmStatic fun icon(): ImageVector = Icons.AutoMirrored.Filled.EventNote
    @JvmStatic fun lockIcon(): ImageVector = Icons.Filled.Lock
}

object IconCache {
    /** Cache slot of an icon that its caller builds on first use. */
    @JvmField var clear: ImageVector? = null
}

object ImageVectors {
    @JvmStatic fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun edit(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun switchCamera(): ImageVector = Icons.Filled.Cameraswitch
    /** Cache slot of an icon that its caller builds on first use. */
    @JvmField var cropFree: ImageVector? = null
    @JvmStatic fun editIcon(): ImageVector = Icons.Filled.Edit

    /**
     * Not an icon: R8 merged the app's one-channel leave banner in here (ChannelLeaveContent kind 0 is its restart
     * lambda, its count slot the `$changed`): AppActions.leaveBanner for one channel, [secondsLeft] of the countdown.
     */
    @JvmStatic
    fun content(allDeleted: Boolean, onUndo: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int, secondsLeft: Int) =
        app.chat.AppActions.leaveBanner(1, allDeleted, secondsLeft, onUndo, composer, changed)
}

object OpenIcons {
    @JvmStatic fun unblock(): ImageVector = Icons.Filled.LockOpen
}
