package app.call

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** The participant list's scroll state. */
typealias ParticipantListState = androidx.compose.foundation.lazy.LazyListState

/** A participant's list key: its text form. */
class ParticipantKey : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()

    companion object {
        @JvmField val INSTANCE: ParticipantKey? = ParticipantKey()
    }
}

/** A call list item's key: its text form. */
class CallKeyLambda(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}

/** A participant row of a lazy list (lowered item content: scope, index, composer, changed): the participant's text. */
class ParticipantRowContent(@JvmField val items: List<*>, @JvmField val listState: ParticipantListState, @JvmField val kind: Int) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val item = items[index as Int]
        ComposeBridge.call(composer as Composer, changed as Int) {
            Text(item.toString(), Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
        }
        return Unit
    }
}

/** A call list row (lowered item content): the item's text; a tap hands the item to [onClick]. */
class CallListItemContent(
    @JvmField val items: List<*>,
    @JvmField val shown: List<*>,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val item = shown[index as Int]
        @Suppress("UNCHECKED_CAST")
        val click = onClick as (Any?) -> Any?
        ComposeBridge.call(composer as Composer, changed as Int) {
            Text(item.toString(), Modifier.fillMaxWidth().clickable { click(item) }.padding(horizontal = 16.dp, vertical = 12.dp))
        }
        return Unit
    }
}
