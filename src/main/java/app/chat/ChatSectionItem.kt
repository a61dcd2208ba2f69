/*
 * Renders one lazy-list item for a chat section as a full-width box node. The box holds an
 * optional header, an animated content area and a footer. The header's preview is built from the
 * items list: it is filtered, sorted, mapped to display names, and then up to three distinct names
 * are kept. Filters, mappers and click actions are kept in the composer's remembered slots. The
 * mappers are created once, and the actions are rebuilt only when their tracked inputs change.
 * Fixed integer keys on the replace groups keep each branch's slots apart.
 */
package app.chat

import app.animation.EnterEffects
import app.animation.ExitEffects
import app.animation.Visibility
import app.graphics.DrawModifiers
import app.layout.BoxLayout
import app.layout.SizeModifiers
import app.layout.StackScope
import app.node.NodeOps
import app.runtime.ComposableLambdas
import app.state2.Composer
import app.state2.MutableState
import app.state2.ComposerEmpty
import app.state2.ComposeUtils
import app.ui.Alignments
import app.ui.BaseModifier
import app.ui.ModifierOps
import app.widgets.ListFooter
import app.navigation2.ConstantCallbackAction
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope

class ChatSectionItem(private val paddingDp: Float, private val showHeader: Boolean, private val items: List<Any?>, private val onItemClick: (Any?) -> Unit, private val listState: ChatViewModel, private val onMore: (Any?) -> Unit, private val scope: CoroutineScope, private val showEmpty: Boolean, private val selectedState: MutableState<Any?>, private val loadingState: MutableState<Any?>, private val errorState: MutableState<Any?>, private val sortState: MutableState<Any?>, private val filterState: MutableState<Any?>, private val expandState: MutableState<Any?>, private val favoriteState: MutableState<Any?>, private val pinState: MutableState<Any?>, private val cardWidth: Float, private val cardHeight: Float) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // When the composer says this call can be skipped, it jumps to the group end and nothing
        // below runs. For example, p3 = 16 gives (p3 and 17) == 16, so the second argument is
        // false.
        if (!p2.skipping((p3 and 1).toInt(), (p3 and 17) != 16)) {
            p2.skipToGroupEnd()
            return
        }
        val modifier = BaseModifier.instance
        // The container fills the full width and is sized from paddingDp before it is decorated.
        val boxModifier = DrawModifiers.decorate(SizeModifiers.sized(SizeModifiers.fillWidth(modifier, 1.0f), paddingDp))
        val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
        // The key hash, the locals and the materialized modifier are read before the node is
        // started, because they are written onto it right after.
        val keyHash = p2.compoundKeyHash.hashCode()
        val locals = p2.currentLocals()
        val materialized = ModifierOps.materialize(boxModifier, p2)
        val factory = NodeOps.factory
        // Container node that holds the header and the animated section
        p2.startReusableNode()
        // On first composition a new node is created from the factory; on later passes the
        // existing node is reused.
        if (p2.inserting) {
            p2.createNode(factory)
        } else {
            p2.useNode()
        }
        ComposeUtils.update(measurePolicy, NodeOps.setMeasurePolicy, p2)
        ComposeUtils.update(locals, NodeOps.setLocals, p2)
        ComposeUtils.updateKeyHash(p2, keyHash, NodeOps.setKeyHash)
        ComposeUtils.reconcile(NodeOps.applyDeferred, p2)
        ComposeUtils.update(materialized, NodeOps.setModifier, p2)
        val childAlignment = Alignments.childAlignment
        val boxScope = StackScope.instance
        // The header shows only when showHeader is set and either nothing is selected or loading
        // is true. Both states must hold Booleans for these casts to succeed.
        if (showHeader && (!(selectedState.value as Boolean) || (loadingState.value as Boolean))) {
            p2.startReplaceGroup(-588027829)
            val size = items.size
            val sequence = items.asSequence()
            val empty = ComposerEmpty.value
            // The ComposerEmpty sentinel marks an unfilled slot, so ItemFilter(3) is created on
            // the first pass and the same instance is read back afterwards.
            var itemFilter = p2.rememberedValue()
            if (itemFilter === empty) {
                itemFilter = ItemFilter(3)
                p2.updateRememberedValue(itemFilter)
            }
            // The sequence is lazy. Nothing is filtered, sorted or mapped until toList runs below.
            val sorted = sequence.filter(itemFilter as (Any?) -> Boolean).sortedWith(KeyComparator(17) as Comparator<Any?>)
            var nameMapper = p2.rememberedValue()
            if (nameMapper === empty) {
                // The name mapper reads errorState as a map of String to String. It is remembered
                // once, so a different errorState instance on a later pass is not picked up.
                nameMapper = DisplayNameFunction(errorState as androidx.compose.runtime.MutableState<MutableMap<String, String>>)
                p2.updateRememberedValue(nameMapper)
            }
            val mapped = sorted.map(nameMapper as (Any?) -> Any?)
            var nameFilter = p2.rememberedValue()
            if (nameFilter === empty) {
                nameFilter = ItemFilter(4)
                p2.updateRememberedValue(nameFilter)
            }
            // For example, items mapping to A, A, B, C, D (all passing the filter) give the
            // preview [A, B, C]. take(3) stops evaluation once three names are found.
            val preview = mapped.filter(nameFilter as (Any?) -> Boolean).distinct().take(3).toList()
            val clickChanged = p2.changed(onItemClick)
            var clickAction = p2.rememberedValue()
            // The click action is rebuilt only when onItemClick changes or the slot is still
            // empty.
            if (clickChanged || clickAction === empty) {
                clickAction = ConstantCallbackAction(25, onItemClick)
                p2.updateRememberedValue(clickAction)
            }
            val onClick = clickAction as () -> Unit
            // Only listState, onMore and scope are tracked. If one of the captured state holders
            // changes on its own, the old header action is kept.
            val actionChanged = p2.changed(listState) or p2.changed(onMore) or p2.changedInstance(scope)
            var headerAction = p2.rememberedValue()
            if (actionChanged || headerAction === empty) {
                headerAction = HeaderClickAction(listState, onMore, scope, sortState, selectedState, loadingState, filterState, expandState, favoriteState, pinState)
                p2.updateRememberedValue(headerAction)
            }
            // The header gets the full item count, not the filtered count, plus the preview of up
            // to three names.
            PaymentUtils.chatListHeader(size, preview, onClick, headerAction as () -> Unit, SizeModifiers.fillWidth(boxScope.a(modifier, childAlignment), 1.0f), p2, 0, 0)
        } else {
            // When the header is hidden, this group stays empty so the slot layout is the same in
            // both branches.
            p2.startReplaceGroup(-1080174498)
        }
        p2.end(false)
        // The content area animates in when showEmpty is true and loading is false. Its content
        // lambda is remembered under a fixed key, capturing the card size, items, click callback
        // and the selection and favorite states.
        Visibility.animated(showEmpty && !(loadingState.value as Boolean), ModifierOps.layered(SizeModifiers.fillWidth(boxScope.a(modifier, childAlignment), 1.0f), 30.0f), EnterEffects.standard, ExitEffects.standard, null, ComposableLambdas.remember(-833365828, SectionContent3(cardWidth, cardHeight, items, onItemClick, selectedState, favoriteState), p2), p2, 196608, 16)
        // Closes the reusable box node opened above.
        p2.end(true)
        if (showHeader) {
            p2.startReplaceGroup(-1084456549)
            // The footer is emitted only when showHeader is set.
            ListFooter.show(modifier, 6, p2, false)
        } else {
            p2.startReplaceGroup(246877028)
            p2.end(false)
        }
    }
}
