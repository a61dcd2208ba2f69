package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * Holder of the doodle overlay's state helpers that the editor's handlers call by the facade name
 * DoodleOverlayKt. Offsets are kept in states as boxed packed offsets (r3.b_2: x in the high 32
 * bits, y in the low 32 bits, as float bits).
 */
object DoodleOverlayKt {
    /** The packed offset held by [state]. */
    @JvmStatic
    fun getOffsetValue(state: androidx.compose.runtime.State<*>): Long = (state.value as r3.b_2).a

    /** [getOffsetValue] under its second name. */
    @JvmStatic
    fun offsetValue(state: androidx.compose.runtime.State<*>): Long = getOffsetValue(state)

    /** Stores the packed offset [packed] in [state]. */
    @JvmStatic
    fun setOffsetValue(state: androidx.compose.runtime.MutableState<Any?>, packed: Long) {
        state.value = r3.b_2(packed)
    }

    /**
     * Clears the editor's selection flag held by [state] to false; TextModeAction clears it when the
     * editor switches to text mode. The flags are Booleans: the top-level callers type them so
     * (ConfirmActionHandler's selection, CommitTextAction's focus) and SearchStateAction reads them so.
     */
    @JvmStatic
    fun clearSelection(state: androidx.compose.runtime.MutableState<in Boolean>) {
        state.value = false
    }

    /** Clears the editor's pending flag held by [state] to false, as [clearSelection] does. */
    @JvmStatic
    fun clearPending(state: androidx.compose.runtime.MutableState<in Boolean>) {
        state.value = false
    }

    /** True while the overlay is in doodle (drawing) mode: the Boolean held by [state]. */
    @JvmStatic
    fun isDoodling(state: androidx.compose.runtime.State<*>): Boolean = state.value == true

    /** Stores [value] in the int state [state] (the editor's selected item index, -1 for none). */
    @JvmStatic
    fun setIntState(value: Int, state: androidx.compose.runtime.MutableIntState) {
        state.intValue = value
    }

    /** Stores the selected index [index] in [state], as [setIntState] does. */
    @JvmStatic
    fun setSelectedIndex(index: Int, state: app.state2.IntState) {
        state.value = index
    }

    /** The doodle overlay's sticker sheet: the app's sticker picker, handing the chosen sticker on. */
    @JvmStatic
    fun StickerPicker(onStickerSelected: (Any?) -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { app.download.StickerPicker(onStickerSelected = { onStickerSelected(it) }) }

    /**
     * The doodle's brush size slider: [size] (0 to 1, as CommitTextAction scales it) in a padded box;
     * a move hands the new size to [onValueChange], the release runs [onFinish].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PaddedBox(size: Float, onValueChange: Function1<*, *>, onFinish: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(modifier.padding(horizontal = 16.dp)) {
                Slider(size, { (onValueChange as Function1<Any?, Any?>).invoke(it) }, onValueChangeFinished = { onFinish.invoke() })
            }
        }
    /** The font weight a label in [font] is drawn with (a5.l: Bold for Bold, Normal otherwise). */
    @JvmStatic
    fun fontFamilyFor(font: FontVariant): a5.l = if (font == FontVariant.Bold) a5.l.v else a5.l.d

    /** The font family a label in [font] is drawn with (the default family for each choice). */
    @JvmStatic
    fun fontWeightFor(font: FontVariant): a5.n_2 = a5.n_2(androidx.compose.ui.text.font.FontFamily.Default)

    /** Writes [value] to the Boolean flag [state]. */
    @JvmStatic
    fun writeBoolState(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Leaves the doodle overlay when nothing is left to cancel: the keyboard hides, the focus clears, and
     * [selectedState] turns true (isDoodling then holds, so a second back press does nothing) before
     * [onDismiss] closes the overlay. The other flags stay as they are.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun beginDoodling(
        onDismiss: () -> Unit,
        keyboardController: m4.t2_2?,
        focusManager: q3.l,
        selectedState: androidx.compose.runtime.MutableState<in Boolean>,
        editingState: androidx.compose.runtime.MutableState<*>,
        undoState: androidx.compose.runtime.MutableState<*>,
        draftState: androidx.compose.runtime.MutableState<*>,
        redoState: androidx.compose.runtime.MutableState<*>,
        flagState: androidx.compose.runtime.MutableState<*>
    ) {
        keyboardController?.hide()
        focusManager.clearFocus(true)
        selectedState.value = true
        onDismiss()
    }

    /** The packed position (x in the high 32 bits, y in the low) of [sticker], as Java reads an Offset. */
    @JvmStatic
    fun stickerPosition(sticker: Sticker): Long = sticker.position.packedValue

    /** The doodle's pen colours (ARGB), in the order the colour row shows them. */
    @JvmField
    val presetColors: List<Int> = listOf(
        0xFFFFFFFF.toInt(), 0xFF000000.toInt(), 0xFFE53935.toInt(), 0xFFFB8C00.toInt(),
        0xFFFDD835.toInt(), 0xFF43A047.toInt(), 0xFF1E88E5.toInt(), 0xFF8E24AA.toInt()
    )

    /** The pen radius in dp for the brush size [size] (0 to 1, the size slider's value). */
    @JvmStatic
    fun scaleFontSize(size: Float): Float = 2f + size * 14f

    /**
     * Opens the doodle's text editor. Given [index] (bit 15 of [defaults] set: [packedOffset] left out), the
     * editor takes the label at [index] of [items]: its position, text, colour, size and styles, and [index]
     * becomes the selected and edited label. Given [packedOffset] (bit 14 set: [index] left out), a new label
     * starts there with empty text and the editor's current colour and styles. Either way the editor shows
     * with the focus and keyboard requested, and drawing pauses; CommitTextAction undoes these on commit.
     * The label size maps back to the size slider as CommitTextAction maps it forward (0.038 + 0.075 x).
     */
    @JvmStatic
    fun resetEditorState(
        items: Collection<*>,
        positionState: androidx.compose.runtime.MutableState<Any?>,
        selectedIndex: androidx.compose.runtime.MutableIntState,
        editIndex: androidx.compose.runtime.MutableIntState,
        textState: androidx.compose.runtime.MutableState<Any?>,
        colorState: androidx.compose.runtime.MutableIntState,
        backgroundState: androidx.compose.runtime.MutableState<Any?>,
        alignmentState: androidx.compose.runtime.MutableState<Any?>,
        fontState: androidx.compose.runtime.MutableState<Any?>,
        sizeState: androidx.compose.runtime.MutableFloatState,
        visibleState: androidx.compose.runtime.MutableState<Any?>,
        focusState: androidx.compose.runtime.MutableState<Any?>,
        keyboardState: androidx.compose.runtime.MutableState<Any?>,
        enabledState: androidx.compose.runtime.MutableState<Any?>,
        index: Int,
        packedOffset: Long,
        defaults: Int
    ) {
        val label = if (defaults and 16384 != 0) null else items.elementAtOrNull(index) as? Label
        if (label != null) {
            setOffsetValue(positionState, label.position)
            selectedIndex.intValue = index
            editIndex.intValue = index
            textState.value = label.text
            colorState.intValue = label.color
            backgroundState.value = label.background
            alignmentState.value = label.alignment
            fontState.value = label.font
            sizeState.floatValue = ((label.sizeFraction - 0.038f) / 0.075f).coerceIn(0f, 1f)
        } else {
            setOffsetValue(positionState, packedOffset)
            selectedIndex.intValue = -1
            editIndex.intValue = -1
            textState.value = ""
        }
        visibleState.value = true
        focusState.value = true
        keyboardState.value = true
        enabledState.value = false
    }
}

// The same helpers as top-level functions, for the Kotlin handlers that call them unqualified.

/** The packed position held by the text editor's position state [state] (a boxed Offset). */
fun currentFont(state: androidx.compose.runtime.State<*>): Long = DoodleOverlayKt.getOffsetValue(state)

/** Stores [value] in the pending index state [state] (-1 for none). */
fun setPendingIndex(value: Int, state: androidx.compose.runtime.MutableIntState) { state.intValue = value }

/** Stores [value] in the pending id state [state] (-1 for none). */
fun setPendingId(value: Int, state: androidx.compose.runtime.MutableIntState) { state.intValue = value }

/** [DoodleOverlayKt.clearSelection] for unqualified callers. */
@Suppress("UNCHECKED_CAST")
fun clearSelection(state: androidx.compose.runtime.MutableState<*>) =
    DoodleOverlayKt.clearSelection(state as androidx.compose.runtime.MutableState<Any?>)

/** [DoodleOverlayKt.clearPending] for unqualified callers. */
@Suppress("UNCHECKED_CAST")
fun clearPending(state: androidx.compose.runtime.MutableState<*>) =
    DoodleOverlayKt.clearPending(state as androidx.compose.runtime.MutableState<Any?>)
