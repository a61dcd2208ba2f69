// Stand-in: Compose UI's FocusRequester under the readable name package app.monitor gives it (app.chat.StateResetLambda
// asks it for focus once its field is shown: ConnectionMonitor.refresh(requester) = requestFocus(); app.ui.EffectsLambda
// kind 5 calls requestFocus() as start()). Kotlin callers only.
package app.monitor

import androidx.compose.ui.focus.FocusRequester

typealias ConnectionMonitor = FocusRequester

/** requestFocus() on [requester]. */
fun FocusRequester.Companion.refresh(requester: FocusRequester) = requester.requestFocus()

/** requestFocus() under the name app.ui.EffectsLambda kind 5 calls. */
fun FocusRequester.start() = requestFocus()
