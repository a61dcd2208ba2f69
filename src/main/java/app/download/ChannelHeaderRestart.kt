package app.download

import androidx.compose.runtime.Composer
import dev.chrisbanes.haze.HazeState
import x2.ComposeBridge

/**
 * ShowChannelHeader for lowered Java code (ToolbarContent, its restart lambda), which passes the
 * composer and one $changed: this Compose compiler splits the header's 19 parameters' bits over two
 * ints, so the call goes through ComposeBridge into the real composable.
 */
object ChannelHeaderRestart {
    @JvmStatic
    fun ShowChannelHeader(
        hazeState: HazeState,
        channelName: String,
        subtitle: String?,
        subscriberCount: Long,
        avatarUrl: String?,
        isExpanded: Boolean,
        description: String?,
        onBack: () -> Unit,
        onOpenChannelInfo: () -> Unit,
        onSearch: (() -> Unit)?,
        onMenu: (() -> Unit)?,
        onShare: (() -> Unit)?,
        onEdit: (() -> Unit)?,
        onDelete: (() -> Unit)?,
        onSave: (() -> Unit)?,
        showIcon: Boolean,
        onToggle: ((Boolean) -> Unit)?,
        showDivider: Boolean,
        onSecondary: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        ShowChannelHeader(
            hazeState, channelName, subtitle, subscriberCount, avatarUrl, isExpanded, description, onBack,
            onOpenChannelInfo, onSearch, onMenu, onShare, onEdit, onDelete, onSave, showIcon, onToggle,
            showDivider, onSecondary,
        )
    }
}
