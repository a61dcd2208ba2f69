package app.chat

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import media.MediaItem
import viewmodel.ImagePreviewViewModel

// The handlers of one page of the image preview list (PickerItemContent remembers each with these values).

/** The last page's placement: its top and bottom in the window, and the id of the item measured. */
class LastItemMeasureCallback(
    private val item: MediaItem,
    private val scope: v1.c_2,
    private val top: MutableState<Any?>,
    private val bottom: MutableState<Any?>,
    private val measured: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        val bounds = j4.c0_2.e(coordinates as androidx.compose.ui.layout.LayoutCoordinates, false)
        top.value = bounds.b
        bottom.value = bounds.d
        measured.value = item.id
    }
}

/** The page's layer: not drawn while [hidden]. */
class HiddenLayerBlock(private val hidden: Boolean) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        (layer as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = if (hidden) 0f else 1f
    }
}

/**
 * A tap on a page: while selecting, the item joins or leaves the selected ids ([selected]); else it opens
 * ([opened]). A drag selection in progress ends.
 */
class ItemClickHandler(
    private val selectionEnabled: Boolean,
    private val selected: j3.d0_2<Any?>,
    private val item: MediaItem,
    private val selecting: State<Boolean>,
    private val listState: v1.e0_2,
    private val opened: MutableState<Any?>,
    private val items: MutableState<List<*>>,
    private val dragStart: MutableState<Any?>,
    private val dragEnd: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        dragStart.value = null
        dragEnd.value = null
        if (selectionEnabled && selecting.value) {
            if (!selected.remove(item.id)) selected.add(item.id)
        } else {
            opened.value = item
        }
    }
}

/**
 * A long press on a page: the item is selected and a drag selection starts at its place in the list; the
 * page's menu closes.
 */
class ItemLongClickHandler(
    private val selected: j3.d0_2<Any?>,
    private val item: MediaItem,
    private val menuOpen: MutableState<Boolean>,
    private val selecting: State<Boolean>,
    private val listState: v1.e0_2,
    private val opened: MutableState<Any?>,
    private val items: MutableState<List<*>>,
    private val dragStart: MutableState<Any?>,
    private val dragEnd: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        menuOpen.value = false
        selected.add(item.id)
        val index = items.value.indexOf(item)
        dragStart.value = index
        dragEnd.value = index
    }
}

/** The page menu's share: the menu closes and the item goes to the share sheet. */
class ItemMenuAction2(
    private val viewModel: ImagePreviewViewModel,
    private val context: Context,
    private val menuOpen: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        menuOpen.value = false
        viewModel.share(context, item as MediaItem)
    }
}

/** The page menu's entry that opens the sheet on page [value]: the menu closes, the sheet shows that page. */
class ItemMenuAction3(
    private val menuOpen: MutableState<Boolean>,
    private val sheetVisible: MutableState<Any?>,
    private val sheetIndex: MutableIntState,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        menuOpen.value = false
        sheetIndex.intValue = value as Int
        sheetVisible.value = true
    }
}

/** A caption typed under a page: kept shown ([caption]) and in the model; the menu closes. */
class CaptionChangeHandler(
    private val caption: MutableState<String?>,
    private val menuOpen: MutableState<Boolean>,
    private val viewModel: ImagePreviewViewModel,
) : (Any?, Any?) -> Unit {
    override fun invoke(item: Any?, text: Any?) {
        caption.value = text as String
        menuOpen.value = false
        viewModel.setCaption((item as MediaItem).id, text)
    }
}

/** The caption's edit ends: its text is the result, and the draft, its source, the error and the drag go. */
class EditCommitHandler(
    private val selected: j3.d0_2<Any?>,
    private val draft: MutableState<Any?>,
    private val dragStart: MutableState<Any?>,
    private val dragEnd: MutableState<Any?>,
    private val source: MutableState<Any?>,
    private val editing: MutableState<Boolean>,
    private val result: MutableState<Any?>,
    private val error: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        result.value = text
        editing.value = false
        draft.value = null
        source.value = null
        error.value = null
        dragStart.value = null
        dragEnd.value = null
    }
}

/** A page moved from [from] to [to] in the list: the list takes the new order and the move is kept. */
class ReorderHandler(
    private val menuOpen: MutableState<Boolean>,
    private val items: MutableState<List<*>>,
    private val reorderFrom: MutableState<Any?>,
    private val reorderTo: MutableState<Any?>,
    private val reorderActive: MutableState<Any?>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(item: Any?, from: Any?, to: Any?) {
        menuOpen.value = false
        val list = items.value.toMutableList()
        val start = from as Int
        val end = to as Int
        if (start !in list.indices || end !in list.indices) return
        list.add(end, list.removeAt(start))
        items.value = list
        reorderFrom.value = start
        reorderTo.value = end
        reorderActive.value = false
    }
}
