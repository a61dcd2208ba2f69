package app.call

import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * CallAvatar (CallUiKt) as lowered code calls it, with an explicit composer: CodeBanner's mode 0
 * re-runs it with its captured arguments.
 */
fun CallAvatar(avatarUrl: String?, name: String, ringing: Boolean, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, changed) { CallAvatar(avatarUrl, name, ringing) }
