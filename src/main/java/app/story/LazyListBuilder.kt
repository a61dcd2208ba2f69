/*
 * Registers one lazy-list item per entry in sections on the receiver. It passes the count, a key
 * wrapper, a ChannelEntry2 built from the list, and a LazyListItemContent that receives every
 * constructor value so each row can render itself.
 */
package app.story

import contacts.SavedContact
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class LazyListBuilder(
    val controller: Long,
    val onSelect: a4.a_2,
    val delta: ChannelStoryView?,
    val sections: List<ChannelStoryView>,
    val state: Function0<Unit>,
    val primaryAction: Function1<ChannelStoryView, Unit>,
    val secondaryAction: Function1<ChannelStoryView, Unit>,
    val renderItem: Function2<Any?, Any?, Unit>,
    val dispatchedField: SavedContact,
    val selectionChanged: Boolean,
    val sidebar: Boolean,
) : Function1<v1.j_2, Unit> {
    override fun invoke(p1: v1.j_2) {
        val keySelector = ChannelKeyLambda.INSTANCE
        val sectionList = sections
        val size = sectionList.size
        // entries is null only when ChannelKeyLambda.INSTANCE is null; otherwise the list and the
        // key selector are wrapped in ItemsWrapper.
        val entries = if (keySelector != null) ItemsWrapper(sectionList, 0, keySelector) else null
        val keyFactory = ChannelEntry2(2, sectionList)
        val contentRenderer = LazyListItemContent(
            controller, onSelect, delta, sectionList, state, primaryAction, secondaryAction, renderItem,
            dispatchedField, selectionChanged, sidebar
        )
        p1.r(size, entries, keyFactory, f3.s_2(contentRenderer, true, 802480018))
    }
}
