/*
 * Starts requests for the URIs within two positions of the selected index. Each request carries
 * startIndex, endIndex and a per-URI key. Nothing happens when isActive is false.
 */
package app.chat

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

@Suppress("UNCHECKED_CAST")
internal suspend fun prefetchPreviews(
    isActive: Boolean,
    viewModel: z1.b_2,
    uris: List<Uri>,
    context: Context,
    startIndex: Int,
    endIndex: Int
) {
    if (!isActive) {
        return
    }

    val selectedIndex = (viewModel.d.d as x2.i1_2).g()
    // An empty uris list makes indices 0..-1, and coerceIn throws on an empty range.
    val safeIndex = selectedIndex.coerceIn(uris.indices)
    val range = safeIndex - 2..safeIndex + 2

    // With 4 URIs and selection 1, the window -1..3 keeps 0 to 3.
    val prefetchIndices = range.filter { it >= 0 && it < uris.size }

    for (index in prefetchIndices) {
        val uri = uris[index]
        val appCtx = context
        val appComp = fa.a_2.a(appCtx)
        val request = qa.h_2(appCtx).apply {
            c = uri
            k(startIndex, endIndex)
            h = ra.d_2.INEXACT
            d(0)
            g("media-preview:$uri")
            s = qa.b_2.ENABLED
            r = qa.b_2.ENABLED
            p = true
            j = ha.g0()
        }.b()
        val launcher = appComp.g
        // Each block is started with async on appComp.g and not awaited, so the function returns
        // once every request has started.
        launcher.async(block = fa.i_2(appComp, request, null, 0) as suspend CoroutineScope.() -> Any?)
    }
}
