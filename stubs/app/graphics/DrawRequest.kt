// Stand-in: ui's CacheDrawScope (what Modifier.drawWithCache's block receives) under the readable name
// app.graphics.DrawRequest, with the look-alike members the app's pools call: bounds = its size, whose size() is
// packed; submit(block) = onDrawWithContent(block).
package app.graphics

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias DrawRequest = CacheDrawScope

/** The area drawn in. */
val CacheDrawScope.bounds: Size get() = size

/** The size, packed (width in the high bits). */
fun Size.size(): Long = packedValue

/** onDrawWithContent(block). */
fun CacheDrawScope.submit(block: Function1<*, *>): DrawResult {
    @Suppress("UNCHECKED_CAST")
    val draw = block as (ContentDrawScope) -> Any?
    return onDrawWithContent { draw(this) }
}
