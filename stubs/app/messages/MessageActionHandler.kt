// Stand-in: Material3's SnackbarHostState under the readable name app.messages.MessageActionHandler (app.ui.EffectsLambda
// kind 3 tells an unban's result on it; its caller, story/SwitchLambda kind 10, hands it the screen's u2.f7_2).
package app.messages

import androidx.compose.material3.SnackbarHostState

typealias MessageActionHandler = SnackbarHostState

/** showSnackbar([message]) under the name EffectsLambda calls. */
suspend fun SnackbarHostState.showMessage(message: String) {
    showSnackbar(message)
}
