package conference

import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * The conference's dialogs as the lowered home composes them on every pass. The conference's own
 * dialog (leaving it) belongs to the conference screen, which ConferenceOverlay draws; no other
 * dialog is shown at this level, so it draws nothing.
 */
object ConferenceDialogsKt {
    @JvmStatic
    fun ConferenceDialogs(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { }
}
