/*
 * Loads content for a uri on the IO dispatcher and stores it in state. Mode 0 uses
 * MessengerSuspendLambda, and any other mode stores the MediaLoader result directly.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.coroutines.MessengerSuspendLambda
import app.state2.MutableState
import app.story.MediaLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UriLoader2(
    private val mode: Int,
    private val context: Context,
    private val uri: Uri,
    private val state: MutableState<Any?>
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // A null result is replaced with true, so in this mode the state never receives
                // null.
                val result = withContext(Dispatchers.IO) { MessengerSuspendLambda(context, uri) } ?: true
                ChatUtils2.defaultItems
                state.value = result
            }
            else -> state.value = withContext(Dispatchers.IO) { MediaLoader(context, uri) }
        }
    }
}
