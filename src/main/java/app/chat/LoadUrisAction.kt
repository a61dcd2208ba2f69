/*
 * Sets uri as the selected URI and clears scroll, items and index, then, when enabled and
 * permitted, loads media on the IO dispatcher and publishes the list only if it contains uri.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.LockStateLambda
import app.story.MediaQueryLoader
import app.story.readMediaPermissionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUrisAction(
    private val uri: Uri,
    private val context: Context,
    private val imagesOnly: Boolean,
    private val isEnabled: Boolean,
    private val hasPermission: Boolean,
    private val selectedUriState: MutableState<Uri?>,
    private val scrollPosition: x2.h1_2,
    private val itemsState: MutableState<List<Uri>>,
    private val selectedIndex: x2.i1_2
) {

    suspend operator fun invoke() {
        val defaults = emptyList<Uri>()
        selectedUriState.value = uri
        scrollPosition.h(0.0f)
        itemsState.value = defaults
        selectedIndex.h(-1)
        val access = readMediaPermissionState(context)
        val allowed = if (imagesOnly) access.videos else access.images

        // A failed check returns with the reset state kept: empty items and index -1.
        if (!isEnabled || !hasPermission || !allowed) {
            return
        }

        val media = withContext(Dispatchers.IO) {
            MediaQueryLoader(!imagesOnly, imagesOnly, context).loadItems()
        }
        val filtered = media.asSequence()
            .filter { LockStateLambda(13, imagesOnly).invoke(it) == true }
            .map { it.uri }
            .distinctBy(IndexedLambda(20))
            .toList()
        // Matches by string form, giving -1 when uri is not in the list.
        val index = filtered.indexOfFirst { it.toString() == uri.toString() }

        // When uri is absent, items stay empty and the loaded list is dropped.
        if (index >= 0) {
            itemsState.value = filtered
            selectedIndex.h(index)
        }
    }
}
