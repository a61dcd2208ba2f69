package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.chat.SavedMessageRow

/**
 * A message row's callbacks that take no value (CropOverlayLambda): kind 10 copies the row's text to the clipboard
 * ([first] the row, [second] the context); kind 8 opens the row's file, handing [first] (the row's open callback) its
 * url and type (a guess: the callback is given no file in this build).
 */
class MessageCallback(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            10 -> {
                val row = first as SavedMessageRow
                val clipboard = (second as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("message", row.text))
            }
            else -> {
                val row = second as SavedMessageRow
                (first as Function2<Any?, Any?, Any?>).invoke(row.fileUrl, row.mimeType)
            }
        }
    }
}

/**
 * The selection mark of a message row (CropOverlayLambda, kind 4): picks or unpicks [message] in [selectedIds]; a
 * row being deleted ([deletingIds] holds its id, as MessageClickAction reads the same place) takes no picks.
 */
class SelectionToggle(
    private val message: SavedMessageRow,
    private val selectedIds: androidx.compose.runtime.MutableState<*>,
    private val deletingIds: androidx.compose.runtime.MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (message.id in (deletingIds.value as Set<*>)) return
        @Suppress("UNCHECKED_CAST")
        val picked = selectedIds as androidx.compose.runtime.MutableState<Any?>
        val current = picked.value as Set<*>
        picked.value = if (message.id in current) current - message.id else current + message.id
    }
}
