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
    fun getOffsetValue(state: x2.c1_2<*>): Long = (state.value as r3.b_2).a

    /** [getOffsetValue] under its second name. */
    @JvmStatic
    fun offsetValue(state: x2.c1_2<*>): Long = getOffsetValue(state)

    /** Stores the packed offset [packed] in [state]. */
    @JvmStatic
    fun setOffsetValue(state: x2.c1_2<Any?>, packed: Long) {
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
    fun setIntState(value: Int, state: app.state2.IntState) {
        state.value = value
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
}
