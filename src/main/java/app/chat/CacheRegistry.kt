package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import x2.ComposeBridge

/**
 * The saved-messages holder that lowered code calls by name. Only the members its callers in the
 * build use are here: the file action menu's rows (FileActionsMenu).
 */
object CacheRegistry {
    /**
     * One row of an action menu: [icon] and [text], both in [tint] (a packed colour), running
     * [onClick] when tapped. [changed] is the caller's bits for its own arguments and is not needed
     * by the row.
     */
    @JvmStatic
    fun menuItem(changed: Int, tint: Long, text: String, onClick: Function0<Unit>, composer: Composer, icon: ImageVector) {
        val color = Color(tint.toULong())
        ComposeBridge.call(composer, 0) { ActionMenuItem(text, icon, color) { onClick.invoke() } }
    }

    /** Keeps the Saved Messages rows of [ownerUid] on disk; see [ImageUtils2.cacheMessages]. */
    @JvmStatic
    fun cacheRows(context: android.content.Context, ownerUid: String, rows: List<SavedMessageRow>) =
        ImageUtils2.cacheMessages(context, ownerUid, rows)

    /** Sets the Saved Messages thread summary; see [ImageUtils2.updateLastMessagePreview]. */
    @JvmStatic
    suspend fun updateThreadLastMessage(firestore: com.google.firebase.firestore.FirebaseFirestore, ownerUid: String, text: String, atMillis: Long) =
        ImageUtils2.updateLastMessagePreview(firestore, ownerUid, text, atMillis)
}
