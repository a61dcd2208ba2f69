/*
 * Builds one preview page as a function of a composer and a change mask. It first chains
 * modifiers: fill width, a size callback when allMediaItems is non-empty, the caller's modifier, a
 * measure callback on the last page only, a shadow of 4 or 0, and a layer block keyed on hidden.
 * It then emits the box node and reads the current state values. Nine handler objects are built,
 * each rebuilt only when one of its own keys changes. Everything goes to ImagePreviewPage, with
 * itemModifier gaining a bounds callback when registerBounds is set.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import common.PairArgLambda
import common.SingleArgLambda
import handlers.ViewModelHandler
import media.MediaItem
import page.ImagePreviewPage
import viewmodel.ImagePreviewViewModel
import bare.J3 as j3

// Body of one preview page: builds the page modifier, emits the box node and renders the page content.
class PickerItemContent(
    val allMediaItems: List<*>,
    val modifier: l3.r_2,
    val pageIndex: Int,
    val pageItem: MediaItem,
    val host: v1.c_2,
    val elevated: Boolean,
    val hidden: Boolean,
    val measuredSize: MutableIntState,
    val measureLast: MutableState<Boolean>,
    val itemsState: MutableState<List<*>>,
    val lastItemTop: MutableState<Any?>,
    val lastItemBottom: MutableState<Any?>,
    val lastItemMeasured: MutableState<Any?>,
    val registerBounds: Boolean,
    val highlightedId: String?,
    val selectionEnabled: Boolean,
    val selection: MutableState<Any?>,
    val listState: v1.e0_2,
    val dragStart: MutableState<Any?>,
    val dragEnd: MutableState<Any?>,
    val menuOpen: MutableState<Boolean>,
    val viewModel: ImagePreviewViewModel,
    val context: Context,
    val onDismiss: Function1<*, *>,
    val accentColor: Long,
    val editDraft: MutableState<Any?>,
    val editSource: MutableState<Any?>,
    val isEditing: MutableState<Boolean>,
    val editResult: MutableState<Any?>,
    val sheetVisible: MutableState<Any?>,
    val sheetIndex: MutableIntState,
    val uris: List<*>,
    val boundsHolder: j3.y_2,
    val selectionActive: State<Boolean>,
    val playingId: MutableState<String?>,
    val isMuted: State<Boolean>,
    val isLoading: State<Boolean>,
    val caption: MutableState<String?>,
    val canShare: State<Boolean>,
    val canSave: State<Boolean>,
    val statusText: State<String?>,
    val editingId: MutableState<String?>,
    val focusHandle: j3.d0_2,
    val editError: MutableState<Any?>,
    val reorderFrom: MutableState<Any?>,
    val reorderTo: MutableState<Any?>,
    val reorderActive: MutableState<Any?>
) : (x2.s_2, Int) -> Unit {

    override fun invoke(composer: x2.s_2, changed: Int) {
        // Bit 0 of changed, and whether its low two bits differ from 2, go to composer.T. A false
        // result skips the whole page and runs composer.W() instead.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            var itemModifier: l3.r_2 = l3.o_2.a
            val fillModifier = t1.d2_2.d(itemModifier, 1.0f)
            // With an empty allMediaItems no size callback is attached, and sizeModifier stays the
            // bare base modifier. For example, zero items gives fillModifier.d(base).d(modifier).
            val empty = allMediaItems.isEmpty()
            val emptyMarker = x2.o_2.a
            val sizeModifier: l3.r_2
            if (!empty) {
                // Each branch of every if below pairs one c0 call with a q(false). The calls on
                // composer stay balanced whichever way the condition goes.
                composer.c0(829764804)
                var sizeCallback = composer.Q()
                // The SingleArgLambda over measuredSize is built only when the value read back
                // equals emptyMarker. It has no change keys, so the first instance is reused on
                // later calls.
                if (sizeCallback === emptyMarker) {
                    sizeCallback = SingleArgLambda(measuredSize, 3)
                    composer.n0(sizeCallback)
                }
                sizeModifier = j4.c0_2.m(itemModifier, sizeCallback as Function1<*, *>)
                composer.q(false)
            } else {
                composer.c0(830302995)
                composer.q(false)
                sizeModifier = itemModifier
            }
            // The order is fill, then size, then the caller's modifier. The last-item callback,
            // shadow and layer are appended after this.
            val boxModifier = fillModifier.d(sizeModifier).d(modifier)
            val lastModifier: l3.r_2
            // Only the last page reports its position while measuring is requested
            if (measureLast.value && pageIndex == itemsState.value.lastIndex) {
                composer.c0(830650350)
                // Kotlin's Boolean or evaluates both sides. Both g calls always run, even when the
                // first already reports a change, and every key set below works the same way.
                val keysChanged = composer.g(pageItem) or composer.g(host)
                var measureCallback = composer.Q()
                if (keysChanged || measureCallback === emptyMarker) {
                    // The callback writes into lastItemTop, lastItemBottom and lastItemMeasured.
                    // It is rebuilt when pageItem or host changes, so it never holds a stale item.
                    measureCallback = LastItemMeasureCallback(pageItem, host, lastItemTop, lastItemBottom, lastItemMeasured)
                    composer.n0(measureCallback)
                }
                lastModifier = j4.c0_2.l(itemModifier, measureCallback as Function1<*, *>)
                composer.q(false)
            } else {
                composer.c0(831609459)
                composer.q(false)
                lastModifier = itemModifier
            }
            // An elevated page gets 4.0f, any other page 0.0f. The shadow wraps the box chain,
            // including any last-item callback.
            val shadowModifier = l3.a_2.d(boxModifier.d(lastModifier), if (elevated) 4.0f else 0.0f)
            val hiddenChanged = composer.h(hidden)
            var layerBlock = composer.Q()
            // HiddenLayerBlock captures hidden by value. Without the rebuild on hiddenChanged, the
            // layer would keep the first visibility it saw.
            if (hiddenChanged || layerBlock === emptyMarker) {
                layerBlock = HiddenLayerBlock(hidden)
                composer.n0(layerBlock)
            }
            val layerModifier = s3.d0_2.s(shadowModifier, layerBlock as Function1<*, *>)
            // Box node: measure policy, composition locals, key hash and modifier
            val measurePolicy = t1.p_2.d(l3.c_2.a, false)
            // The node's key hash comes from composer.T. It is written third, after the measure
            // policy and the local map.
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(layerModifier, composer)
            val factory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, keyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            // The bounds callback is added to itemModifier after boxModifier was built from it. It
            // therefore only reaches the modifier passed to ImagePreviewPage, not the box node.
            if (registerBounds) {
                composer.c0(-1523955277)
                val itemChanged = composer.g(pageItem)
                var boundsCallback = composer.Q()
                if (itemChanged || boundsCallback === emptyMarker) {
                    boundsCallback = PairArgLambda(13, boundsHolder, pageItem)
                    composer.n0(boundsCallback)
                }
                itemModifier = j4.c0_2.l(itemModifier, boundsCallback as Function1<*, *>)
                composer.q(false)
            } else {
                composer.c0(-1523302975)
                composer.q(false)
            }
            // Every state is read once here, and ImagePreviewPage receives plain values. Later
            // changes reach it only through another invocation.
            val selectionShown = selectionActive.value
            val itemId = pageItem.id
            val isPlayingItem = itemId == playingId.value
            val muted = isMuted.value
            val loading = isLoading.value
            // A null caption is shown as an empty string.
            val captionText = caption.value ?: ""
            val menuShown = menuOpen.value
            val shareAvailable = canShare.value
            val saveAvailable = canSave.value
            val status = statusText.value
            // The && binds tighter than ||, so a match on editingId counts on its own. For
            // example, with isEditing false and editingId equal to itemId the result is still
            // true.
            val isHighlighted = isEditing.value && itemId == highlightedId || itemId == editingId.value
            // For an empty itemsState, lastIndex is -1, so no page index counts as last.
            val isLast = pageIndex == itemsState.value.lastIndex

            // focusHandle and selectionActive are captured but are not keys. A change to only
            // those keeps the earlier ItemClickHandler.
            val clickKeysChanged = composer.h(selectionEnabled) or composer.g(selection) or composer.g(itemsState) or
                composer.g(listState) or composer.g(pageItem) or composer.g(dragStart) or composer.g(dragEnd)
            var onItemClick = composer.Q()
            if (clickKeysChanged || onItemClick === emptyMarker) {
                onItemClick = ItemClickHandler(
                    selectionEnabled, focusHandle, pageItem, selectionActive, listState,
                    selection, itemsState, dragStart, dragEnd
                )
                composer.n0(onItemClick)
            }

            // The key set matches the click handler's, except that menuOpen replaces
            // selectionEnabled.
            val longClickKeysChanged = composer.g(menuOpen) or composer.g(selection) or composer.g(itemsState) or
                composer.g(listState) or composer.g(dragStart) or composer.g(dragEnd) or composer.g(pageItem)
            var onItemLongClick = composer.Q()
            if (longClickKeysChanged || onItemLongClick === emptyMarker) {
                onItemLongClick = ItemLongClickHandler(
                    focusHandle, pageItem, menuOpen, selectionActive, listState,
                    selection, itemsState, dragStart, dragEnd
                )
                composer.n0(onItemLongClick)
            }

            // The menu action is rebuilt when menuOpen changes or composer.i reports a new
            // viewModel or context.
            val menuKeysChanged = composer.g(menuOpen) or composer.i(viewModel) or composer.i(context)
            var onMenuAction = composer.Q()
            if (menuKeysChanged || onMenuAction === emptyMarker) {
                onMenuAction = ItemMenuAction2(viewModel, context, menuOpen)
                composer.n0(onMenuAction)
            }

            // This handler and the ViewModelHandler below depend only on viewModel. They keep
            // their first instance for as long as viewModel is unchanged.
            val eventKeyChanged = composer.i(viewModel)
            var onViewModelEvent = composer.Q()
            if (eventKeyChanged || onViewModelEvent === emptyMarker) {
                onViewModelEvent = SingleArgLambda(viewModel, 4)
                composer.n0(onViewModelEvent)
            }

            val actionKeyChanged = composer.i(viewModel)
            var onViewModelAction = composer.Q()
            if (actionKeyChanged || onViewModelAction === emptyMarker) {
                onViewModelAction = ViewModelHandler(viewModel, 3)
                composer.n0(onViewModelAction)
            }

            val color = s3.w_2(accentColor)

            // The caption state is captured but is not a key. Only viewModel or menuOpen trigger a
            // rebuild.
            val captionKeysChanged = composer.i(viewModel) or composer.g(menuOpen)
            var onCaptionChange = composer.Q()
            if (captionKeysChanged || onCaptionChange === emptyMarker) {
                onCaptionChange = CaptionChangeHandler(caption, menuOpen, viewModel)
                composer.n0(onCaptionChange)
            }

            // focusHandle and editError are captured without being keys. The handler is rebuilt
            // only for the six states listed here.
            val editKeysChanged = composer.g(editDraft) or composer.g(dragStart) or composer.g(dragEnd) or
                composer.g(editSource) or composer.g(isEditing) or composer.g(editResult)
            var onEditCommit = composer.Q()
            if (editKeysChanged || onEditCommit === emptyMarker) {
                onEditCommit = EditCommitHandler(
                    focusHandle, editDraft, dragStart, dragEnd, editSource, isEditing, editResult, editError
                )
                composer.n0(onEditCommit)
            }

            // The sheet action depends only on menuOpen, sheetVisible and sheetIndex.
            val sheetKeysChanged = composer.g(menuOpen) or composer.g(sheetVisible) or composer.g(sheetIndex)
            var onSheetAction = composer.Q()
            if (sheetKeysChanged || onSheetAction === emptyMarker) {
                // This ItemMenuAction3 is built from menuOpen, sheetVisible and sheetIndex, unlike
                // the one taking viewModel and context above.
                onSheetAction = ItemMenuAction3(menuOpen, sheetVisible, sheetIndex)
                composer.n0(onSheetAction)
            }

            // reorderFrom, reorderTo and reorderActive are captured but not checked. Only menuOpen
            // or itemsState rebuild the handler.
            val reorderKeysChanged = composer.g(menuOpen) or composer.g(itemsState)
            var onReorder = composer.Q()
            if (reorderKeysChanged || onReorder === emptyMarker) {
                onReorder = ReorderHandler(menuOpen, itemsState, reorderFrom, reorderTo, reorderActive)
                composer.n0(onReorder)
            }

            // The literal false after isPlayingItem is the same for every page. The cached
            // handlers are cast back to the function arities ImagePreviewPage takes.
            ImagePreviewPage(
                itemModifier, pageItem, selectionEnabled, selectionShown,
                onItemClick as Function1<*, *>, onItemLongClick as Function1<*, *>,
                onMenuAction as Function1<*, *>, onViewModelEvent as Function1<*, *>,
                onDismiss, isPlayingItem, false, muted, loading, onViewModelAction as Function3<*, *, *, *>,
                isHighlighted, captionText, menuShown, shareAvailable, saveAvailable, color,
                status, onCaptionChange as Function2<*, *, *>, onEditCommit as Function1<*, *>,
                onSheetAction as Function1<*, *>, uris, onReorder as Function3<*, *, *, *>, isLast,
                composer, 0, 0, 1024
            )
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
