/*
 * Preloads the wallpapers that follow the last visible index, up to four of them, choosing
 * alternateResId when isProUnlocked and defaultResId otherwise. Each request is sized 720x1280
 * with a key built from the resource id. Each fetch runs inside coroutineScope, so the loop
 * finishes one fetch before starting the next.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.coroutineScope

class WallpaperLoader(
    val unlockedOptions: List<ChatBackgroundOption>,
    val isProUnlocked: Boolean,
    val context: Context,
) : suspend (List<Int>) -> Unit {

    // Preloads up to four wallpapers following the last visible index
    override suspend fun invoke(visibleIndices: List<Int>) {
        val lastVisible = visibleIndices.lastOrNull() ?: return
        // For example, with lastVisible 5 and ten options, endIndex is 9 and indices 6 to 9 load.
        // With lastVisible 8, only index 9 loads.
        val endIndex = minOf(lastVisible + 4, unlockedOptions.lastIndex)
        // This returns when the last option is already visible, and also when the list is empty,
        // since lastIndex is then -1.
        if (lastVisible >= endIndex) return
        for (index in lastVisible + 1..endIndex) {
            val option = unlockedOptions[index]
            val resId = if (isProUnlocked) option.alternateResId else option.defaultResId
            val imageLoader = fa.a_2.a(context)
            val request = qa.h_2(context)
            request.c = resId
            request.k(720, 1280)
            request.h = ra.d_2.EXACT
            request.g("wallpaper_picker_" + resId + "_720x1280")
            request.r = qa.b_2.ENABLED
            request.s = qa.b_2.ENABLED
            request.p = true
            val builtRequest = request.b()
            coroutineScope(app.bringintoview.ImageFetchTask(builtRequest, imageLoader, null, 8))
        }
    }
}
