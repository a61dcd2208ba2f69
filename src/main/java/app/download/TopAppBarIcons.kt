package app.download

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icons of the selection top bar's buttons (TopAppBarActions, in ChatWallpaperGlassContent's bar), in the
 * order the bar draws them: Edit, Emoji controls, Copy, Delete (the pin button between the first two draws its own
 * Pin/Unpin). They are the singleton icon blocks of the bar's file that state.DispatchFunction's cases 21 to 24
 * hold, each an icon with its description, no modifier and the content colour.
 */
object TopAppBarIcons {
    @JvmField val navigationIcon: f3.s_2 = selectionBarIcon(Icons.Filled.Edit, "Edit", 1270338530)
    @JvmField val actionIcon: f3.s_2 = selectionBarIcon(Icons.Filled.EmojiEmotions, "Emoji controls", -1409548893)
    @JvmField val overflowIcon: f3.s_2 = selectionBarIcon(Icons.Filled.ContentCopy, "Copy", -1135599036)
    @JvmField val trailingIcon: f3.s_2 = selectionBarIcon(Icons.Filled.Delete, "Delete", 1840434533)
}

/** One icon block of the selection bar (DispatchFunction's cases 20 to 24): [vector] with [description]. */
internal fun selectionBarIcon(vector: ImageVector, description: String, key: Int): f3.s_2 =
    f3.s_2({ composer: x2.s_2, changed: Int ->
        if (composer.T(changed and 1, (changed and 3) != 2)) u2.c2_2.b(vector, description, null, 0L, composer, 48, 12)
        else composer.W()
    }, false, key)
