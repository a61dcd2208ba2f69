package app.chat

import haptic.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableState

/**
 * The preview card's toggle (kind 2), and the wallpaper pager's full-screen button (kind 1, PreviewContentRenderer's
 * PreviewToggleHandler): a haptic tick, then the state flips (off when unset).
 */
class HapticToggleAction(
    @JvmField val feedback: HapticFeedback,
    @JvmField val previewState: MutableState<Any?>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        feedback.perform(0)
        previewState.value = previewState.value != true
    }
}

/**
 * The preview card's switch (kind 10): a haptic tick, then the new value goes to onSelect; switching the
 * setting off ends a running preview.
 */
class HapticSelectCallback(
    @JvmField val feedback: HapticFeedback,
    @JvmField val onSelect: (Any?) -> Unit,
    @JvmField val previewState: MutableState<Any?>,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(checked: Any?) {
        feedback.perform(0)
        onSelect(checked)
        if (checked != true) previewState.value = false
    }
}

/**
 * The preview card's reset button (kind 3), and the close button of the wallpaper pager's top controls (kind 2,
 * PreviewContentRenderer's PreviewActionHandler): the apply lock (jobState, UiActionTask kind 9's busy flag, which
 * WallpaperPageContent reads as a Boolean to stop paging) is released, the preview ends and the draft goes back to
 * the selected value.
 */
class PreviewResetAction(
    @JvmField val selectionState: MutableState<Any?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val jobState: MutableState<Any?>,
    @JvmField val previewState: MutableState<Any?>,
    @JvmField val draftState: MutableState<Any?>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (jobState.value as? Job)?.cancel()
        jobState.value = false
        previewState.value = false
        draftState.value = selectionState.value
    }
}

/**
 * A click that only keeps the tap from reaching what lies below (PreviewContentRenderer kind 0's menu box, kind 2).
 */
class MenuClickHandler(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
