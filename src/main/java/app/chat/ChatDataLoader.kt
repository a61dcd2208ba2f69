package app.chat

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatDataLoader(
    private val mode: Int,
    private val context: Context,
    private val key: String?,
    private val name: String
) {
    /**
     * Loads only while state is empty. A null key leaves it untouched.
     */
    suspend fun load(state: x2.u1_2<Any?>) {
        if (state.a.value == null) {
            key?.let { k ->
                val stream = withContext(Dispatchers.IO) {
                    // The video thumbnail loader takes the file's uri and its mime type ([key], [name]); mode is not its.
                    UriLoader(
                        context = context,
                        uriString = k,
                        mimeType = name
                    ).load()
                }
                state.value = stream
            }
        }
    }
}
