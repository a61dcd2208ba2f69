/*
 * Fills a lazy list scope with one row per entry of userNames. The row composable receives that
 * list twice, plus every selection, layout and state value this builder holds.
 */
package app.chat

import app.emoji.SubscriberItem
import f3.s_2 as ComposableLambda
import v1.j_2 as LazyListScope
import state.MutableState

internal class LazyReactionListBuilder(
    private val userNames: List<SubscriberItem>,
    private val rect1: Set<String>,
    private val rect2: String,
    private val touchStartY: Long,
    private val toolbarTopOffsetPx: Long,
    private val isHorizontal: Boolean,
    private val spacing: Float,
    private val overlayInfo: MutableState<SubscriberItem?>,
    private val overlayLayoutCoordinates: MutableState<String?>,
    private val reactionsMap: MutableState<Boolean>,
    private val overlayInfoState: Long,
    private val reactions: (SubscriberItem) -> Unit,
    private val longClickPosition: MutableState<SubscriberItem?>
) : Function1<LazyListScope, Unit> {

    override fun invoke(listScope: LazyListScope) {
        // The item count comes from userNames.size, so an empty list adds no rows; the two helper
        // lambdas and the wrapped row content are passed to items() in that order.
        listScope.items(userNames.size, DispatchLambda3(AnnotatedTextSaver(5), userNames, 3), ListItemGetter(6, userNames), ComposableLambda(MemberRowContent(userNames, userNames, rect1, rect2, touchStartY, toolbarTopOffsetPx, isHorizontal, spacing, overlayInfo, overlayLayoutCoordinates, reactionsMap, overlayInfoState, reactions, longClickPosition), true, 2039820996))
    }
}
