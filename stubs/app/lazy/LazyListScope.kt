// Stand-in: foundation's LazyListScope under the readable name app.lazy.LazyListScope: the v1.j_2 list scope, whose
// companion's item(scope, key, content, mask) adds one item of lowered content (R8's default mask). f_2 is the lazy
// GRID scope w1.f_2 (app.story.CameraEffectLambda's picker grid items).
package app.lazy

typealias LazyListScope = v1.j_2
/** The grid scope (w1.f_2) under the name app.story.CameraEffectLambda's picker grid items take (app.signal.keys.LazyGrids). */
typealias f_2 = w1.f_2

/** foundation's LazyListScope itself (the real scope items() adds to). */
typealias LazyItemsScope = androidx.compose.foundation.lazy.LazyListScope
