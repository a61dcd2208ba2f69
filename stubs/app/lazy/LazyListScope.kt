// Stand-in: foundation's LazyListScope under the readable name app.lazy.LazyListScope: the v1.j_2 list scope, whose
// companion's item(scope, key, content, mask) adds one item of lowered content (R8's default mask). f_2 is the same
// scope under its minified name (app.story.CameraEffectLambda's gallery items).
package app.lazy

typealias LazyListScope = v1.j_2
typealias f_2 = v1.j_2

/** foundation's LazyListScope itself (the real scope items() adds to). */
typealias LazyItemsScope = androidx.compose.foundation.lazy.LazyListScope
