/*
 * Builds the grid cell for one attachment by looking the item up in uris by index. It binds the
 * leading, trailing and remove callbacks to that item, works out the item's 1-based place in the
 * current selection, and passes everything to ChatUtils2.R1 filling the cell. Each bound callback
 * is remembered and rebuilt only when its source callback or the item instance changes, so R1 gets
 * stable lambdas across recompositions.
 */
package app.chat

import android.net.Uri
import app.helpers.ItemAction
import app.layout.PaddingModifiers
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import app.state2.ComposerDefaults
import app.state2.NodeComposer
import app.ui.ModifierCompanion

/**
 * Staggered-grid item (LiveGridContent's tiles) for the attachment at the given index, with per-item click and remove callbacks.
 */
class UriListItemContent(
    private val uris: List<AttachmentMediaItem>,
    private val selectable: Boolean,
    private val spacing: Long,
    private val onLeadingClick: Function2<Any?, Any?, Unit>,
    private val onTrailingClick: Function2<Any?, Any?, Unit>,
    private val selectedUris: List<Uri>,
    private val onRemove: Function1<Any?, Unit>,
) : Function4<LazyStaggeredGridItemScope, Int, NodeComposer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: LazyStaggeredGridItemScope, index: Int, composer: NodeComposer, changed: Int) {
        // Unset change bits are filled by composer.changed: for the receiver 4 means changed and 2
        // means same, and for the index bits 32 and 16 do the same.
        var flags = if ((changed and 6) == 0) {
            (if (composer.changed(receiver)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        if (composer.shouldExecute(flags and 1, (flags and 0x93) != 146)) {
            // index must lie within uris; an out-of-range index throws.
            val item = uris[index]
            // The three remembered callbacks live in this replace group, which end(false) closes.
            // They are read back by position, so their order must stay the same.
            composer.startReplaceGroup(-597064355)
            val onLeadingClick = this.onLeadingClick
            // Rebuilding when either the callback or the item changes keeps the bound lambda from
            // firing with a stale item.
            val leadingChanged = composer.changed(onLeadingClick) or composer.changedInstance(item)
            var leadingContent = composer.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (leadingChanged || leadingContent === empty) {
                leadingContent = ItemCallback(onLeadingClick, item, 0)
                composer.updateRememberedValue(leadingContent)
            }
            val onLeading = leadingContent as (Any?) -> Unit
            val onTrailingClick = this.onTrailingClick
            val trailingChanged = composer.changed(onTrailingClick) or composer.changedInstance(item)
            var trailingContent = composer.rememberedValue()
            if (trailingChanged || trailingContent === empty) {
                trailingContent = ItemCallback(onTrailingClick, item, 1)
                composer.updateRememberedValue(trailingContent)
            }
            val onTrailing = trailingContent as (Any?) -> Unit
            // Finds the first selected Uri equal to this item's uri, or -1 when the item is not
            // selected.
            val position = run {
                selectedUris.forEachIndexed { itemIndex, value ->
                    if (value == item.uri) {
                        return@run itemIndex
                    }
                }
                -1
            }
            // Turns the zero-based position into a 1-based selection number, or null when the item
            // is unselected. For example, position 2 becomes 3.
            val selectionIndex = if (position < 0) null else position + 1
            val onRemove = this.onRemove
            val removeChanged = composer.changed(onRemove) or composer.changedInstance(item)
            var removeAction = composer.rememberedValue()
            if (removeChanged || removeAction === empty) {
                // Like the other callbacks, the remove action is tied to this item, so the cell
                // never removes a different attachment.
                removeAction = ItemAction(4, onRemove, item)
                composer.updateRememberedValue(removeAction)
            }
            val onRemoveItem = removeAction as () -> Unit
            val modifier = PaddingModifiers.fillMaxSize(ModifierCompanion.instance, 1.0f)
            ChatUtils2.R1(
                item,
                selectable,
                spacing,
                onLeading,
                onTrailing,
                selectionIndex,
                onRemoveItem,
                modifier,
                false,
                composer,
                12582912,
                256,
            )
            composer.end(false)
        } else {
            // Neither the receiver nor the index changed, so the existing cell is kept.
            composer.skipToGroupEnd()
        }
    }
}
