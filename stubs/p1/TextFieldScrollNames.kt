// Stand-in: foundation's pieces of a text field's scroll (TextFieldScroll.kt's textFieldScrollable, as
// app.story.MenuContentLambda5 lowers it) under minified names: p1.p_2(consumeScrollDelta) = ScrollableState(..)
// (p1.r_2), p1.a3_2 = ScrollableState, p1.r2_2.b(state, orientation, enabled, reverseDirection, interactionSource)
// = Modifier.scrollable(..). They hand on to androidx.compose.foundation.gestures.
package p1

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import l3.ModifierJoin

typealias a3_2 = ScrollableState

fun p_2(consumeScrollDelta: Function1<*, *>): ScrollableState = r_2(consumeScrollDelta)

object r2_2 {
    @JvmStatic
    fun b(state: ScrollableState, orientation: z1_2, enabled: Boolean, reverseDirection: Boolean, interactionSource: MutableInteractionSource?): l3.r_2 =
        ModifierJoin.wrap(Modifier.scrollable(state, orientation.real, enabled, reverseDirection, interactionSource = interactionSource))
}
