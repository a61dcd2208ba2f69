package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The chat header menu's "Save photo" in ScaffoldContent's form (ToolbarContent2's is DeferredCallback): the same
 * download, with the title's fallback name read from [nameState] (the String state the header shows while the
 * peer's name is blank), [subtitle] and [avatarUrl] handed on as DeferredCallback hands on its last two values.
 */
class LaunchAction2(
    val enabled: Boolean,
    val profile: ChatPeerProfile,
    val scope: CoroutineScope,
    val nameState: MutableState<*>,
    val context: Context,
    val subtitle: String,
    val avatarUrl: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        ChatUtils.startDownload(enabled, profile, scope, nameState.value as? String ?: "", context, subtitle, avatarUrl)
    }
}
