// Stand-in: ui-text's internal TypefaceDirtyTrackerLinkedList under the readable name typefaces.TypefaceTracker: a
// resolve result that may still change, the typeface it gave when resolved, and the tracker before it.
package typefaces

import androidx.compose.runtime.State

class TypefaceTracker(private val resolveResult: State<Any>, private val next: TypefaceTracker?) {
    private val initial: Any = resolveResult.value
    val typeface: Any get() = initial
}
