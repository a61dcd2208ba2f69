/*
 * Updates screen state from a callback argument, with behaviour picked by kind. Kinds 0 and 1 do
 * the same thing with a Uri. Kind 2 moves trimmed draft text from nameState into noteState and
 * stores the Uri along with true. Any other kind treats the argument as an ItemRef tab and resets
 * the state of the screens being left.
 */
package app.chat

import android.net.Uri

class ScreenStateUpdater(
    private val selectedState: x2.c1_2<Any?>,
    private val selectedContactState: x2.c1_2<Any?>,
    private val nameState: x2.c1_2<Any?>,
    private val noteState: x2.c1_2<Any?>,
    private val uriState: x2.c1_2<Any?>,
    private val errorState: x2.c1_2<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (this.kind) {
            0 -> {
                val uri = it as Uri
                selectedState.value = null
                selectedContactState.value = null
                // nameState must hold a ChatMessage or null, and noteState must hold a String
                // whenever nameState is non-null. When nameState is null, uriState gets "".
                uriState.value = if ((nameState.value as ChatMessage?) != null) noteState.value as String else ""
                errorState.value = uri
            }
            1 -> {
                val uri = it as Uri
                selectedState.value = null
                selectedContactState.value = null
                uriState.value = if ((nameState.value as ChatMessage?) != null) noteState.value as String else ""
                errorState.value = uri
            }
            2 -> {
                val uri = it as Uri
                selectedState.value = null
                selectedContactState.value = null
                // nameState must hold a non-null String, e.g. "  hi " becomes "hi". An all-space
                // draft trims to "" and stays in nameState.
                val trimmed = (nameState.value as String).trim()
                noteState.value = trimmed
                // The draft text is cleared only once it has been taken over
                if (!(noteState.value as String).isBlank()) {
                    nameState.value = ""
                }
                uriState.value = uri
                errorState.value = true
            }
            else -> {
                val tabTarget = it as ItemRef
                selectedState.value = false
                selectedContactState.value = tabTarget
                // Each reset skips its own tab. For example, choosing Profile resets nameState,
                // noteState and errorState but leaves uriState.
                if (tabTarget != ItemRef.Chats) {
                    AppActions.setBoolState(nameState, false)
                }
                if (tabTarget != ItemRef.Chats) {
                    AppActions.resetBoolState(noteState, false)
                }
                if (tabTarget != ItemRef.Profile) {
                    uriState.value = ProfileScreen.Main
                }
                if (tabTarget != ItemRef.Settings) {
                    errorState.value = SettingsScreen.Main
                }
            }
        }
    }
}
