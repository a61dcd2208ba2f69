// Stand-in: Compose UI's FocusRequester under the readable name package app.monitor gives it (app.chat.StateResetLambda
// asks it for focus once its field is shown: ConnectionMonitor.refresh(requester) = requestFocus()). Kotlin callers only.
package app.monitor

import androidx.compose.ui.focus.FocusRequester

typealias ConnectionMonitor = FocusRequester

/** requestFocus() on [requester]. */
fun FocusRequester.Companion.refresh(requester: FocusRequester) = requester.requestFocus()
