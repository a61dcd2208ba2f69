// Stand-in: an R8-merged Function1 under the minified name a5.e_2(captured, kind), with the kinds
// app.story.MenuContentLambda5 builds: 2 = the semantics of a channel row of the "Post to channel" menu (its content
// description, the channel's name); 6 = textFieldScrollable's consumeScrollDelta on a d2.g2_2 (foundation's
// TextFieldScroll.kt): the offset moves by the delta within 0..maximum, and the part taken is returned.
@file:Suppress("UNCHECKED_CAST")

package a5

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import d2.a
import d2.b

class e_2(@JvmField val captured: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = (captured as app.story.StoryChannel).name
            Unit
        }
        else -> {
            val position = captured as d2.g2_2
            val delta = p1 as Float
            val offset = position.a.g()
            val newOffset = offset + delta
            val maximum = position.b.g()
            val consumed = when {
                newOffset > maximum -> maximum - offset
                newOffset < 0f -> -offset
                else -> delta
            }
            position.a.h(offset + consumed)
            consumed
        }
    }
}
