package app.messages.delete

import android.net.Uri

/**
 * A photo editor's result for the photo preview (SavedMessagesComposer hands it to the preview beside
 * StateUpdateAction kind 28, as the chat's preview pairs StateUpdateAction kinds 7 and 8): kind 1
 * closes the editor ([pendingUri] null) and shows the edited file in the preview ([previewUri]).
 */
class DeleteMessageCallback(
    private val pendingUri: x2.c1_2<Uri?>,
    private val previewUri: x2.c1_2<Uri?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val uri = result as Uri
        pendingUri.value = null
        previewUri.value = uri
    }
}
