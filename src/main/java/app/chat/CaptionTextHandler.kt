/*
 * Serves as the text-change callback of the chat input bar: each new string goes into one of the
 * shared state holders passed in, and the bar's owner reads those holders back to show the text.
 */
package app.chat

import android.content.Context
import app.emoji.SettingsStore
import kotlin.jvm.functions.Function1

// Edits the cover caption while a cover is set; otherwise keeps the text and saves it as the channel draft.
class CaptionTextHandler(
    val context: Context,
    val postId: String,
    val uploadPath: String,
    val coverState: x2.c1_2<ChatMessage?>,
    val captionState: x2.c1_2<String?>,
    val errorState: x2.c1_2<String?>,
    val variant: Int
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        when (variant) {
            0 -> {
                if (this.coverState.value != null) {
                    this.captionState.value = text
                } else {
                    // errorState is what MediaEditorContent2 displays when no cover is set, so the
                    // typed text stays visible there.
                    this.errorState.value = text
                    // Runs on every change, so the stored draft tracks the latest uncovered text.
                    SettingsStore.saveChannelDraft(this.context, this.postId, this.uploadPath, text)
                }
            }
            else -> {
                if (this.coverState.value != null) {
                    this.captionState.value = text
                } else {
                    this.errorState.value = text
                    SettingsStore.saveChannelDraft(this.context, this.postId, this.uploadPath, text)
                }
            }
        }
    }
}
