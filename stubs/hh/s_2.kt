// Stand-in: Haze's HazeState (dev.chrisbanes.haze) under the minified name hh.s_2. NO Haze version that works
// with Compose 1.9 is served here (only 2.0.0, which needs Compose 1.12 and Kotlin 2.4), so the whole hh package
// is a plain stand-in without blur: the state records where the haze source (hh.b_2.a) was laid out, and a haze
// child (hh.b_2.b) draws its tints over its own area instead of a blurred copy of the source.
package hh

import androidx.compose.ui.geometry.Rect

open class s_2 {
    /** Bounds of the haze source in the root, as last laid out; null before the first layout. */
    var sourceBounds: Rect? = null
}
