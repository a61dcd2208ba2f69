package dh

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Content lambdas by kind. 12: the selection container's content (TextSelectionHelpers.TextSelectionContainer):
 * the field is drawn with the container's interaction source (its focus shows the handles) and a text-layout
 * callback that keeps the latest layout for the handles. [c] (the container's size) is measured by the
 * container itself.
 */
class q_2(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    @Suppress("unused") private val c: Any?,
    private val d: Any?,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val layoutState = d as MutableState<Any?>
        (a as Function4<Any?, Any?, Composer, Int, Any?>).invoke(b, { layout: Any? -> layoutState.value = layout }, composer, 0)
    }
}
