// Stand-in: compose-ui's CacheDrawModifierNodeImpl (drawWithCache's node) and ScopedGraphicsContext, both private to
// the library, under the minified names p3.c_2 and p3.n_2: c_2 is the node as its public interface
// (CacheDrawModifierNode), f0 its cachedGraphicsContext field; n_2() builds the library's ScopedGraphicsContext, whose
// b is its graphicsContext field and c() its releaseGraphicsLayers. Read and built through LibraryPrivates.
package p3

import androidx.compose.ui.draw.CacheDrawModifierNode
import androidx.compose.ui.graphics.GraphicsContext
import app.reflect.LibraryPrivates

typealias c_2 = CacheDrawModifierNode

var CacheDrawModifierNode.f0: GraphicsContext?
    get() = LibraryPrivates.field(this, "cachedGraphicsContext") as GraphicsContext?
    set(value) { LibraryPrivates.setField(this, "cachedGraphicsContext", value) }

fun n_2(): GraphicsContext = LibraryPrivates.construct("androidx.compose.ui.draw.ScopedGraphicsContext") as GraphicsContext

var GraphicsContext.b: GraphicsContext?
    get() = LibraryPrivates.field(this, "graphicsContext") as GraphicsContext?
    set(value) { LibraryPrivates.setField(this, "graphicsContext", value) }

fun GraphicsContext.c() { LibraryPrivates.call(this, "releaseGraphicsLayers") }
