package app.story

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/**
 * The story screen's window (StoryScreenContent2 calls it first): its dialog window goes edge to edge, transparent
 * and without the system bars (WindowStyleEffect kind 0), for as long as the screen's view stays the same.
 */
object WindowEdgeToEdgeSetup {
    @JvmStatic
    fun setup(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) {
        val view = LocalView.current
        val effect = remember(view) { WindowStyleEffect(view, 0) }
        x2.m0.c(view, effect, currentComposer)
    }
}

/**
 * The story screen's viewers sheet closed (kind 0): unless a change is running ([busy]), the sheet's flag
 * ([sheetShown]) goes off and the viewer menu's selection ([viewer], [contact], [flag]) is cleared by
 * DraftStateAction kind 1.
 */
class StoryEditingAction(
    private val kind: Int,
    private val busy: x2.c1_2<Any?>,
    private val sheetShown: x2.c1_2<Any?>,
    private val viewer: x2.c1_2<Any?>,
    private val contact: x2.c1_2<Any?>,
    private val flag: x2.c1_2<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (readFlag(busy)) return
        sheetShown.value = false
        DraftStateAction(viewer, contact, flag, 1).invoke()
    }
}

/**
 * A story screen dialog dismissed outside its buttons: unless its change is running ([busy]), the state it shows
 * ([shown]: kind 0 the viewer and contact pair of the delete-contact dialog, kind 1 the story of the delete-story
 * dialog) is cleared, which closes it (the dismiss buttons, StateSyncAction kinds 0 and 1, are off meanwhile too).
 */
class DialogDismissAction(
    private val busy: x2.c1_2<Any?>,
    private val shown: x2.c1_2<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (readFlag(busy)) return
        shown.value = null
    }
}

/**
 * The delete-contact dialog's confirm button (StoryScreenContent2): off while [busy]; a tap deletes the saved
 * contact of [view]'s viewer (AppTaskContinuation case 14: a toast either way, the dialog's [selection] cleared
 * once it is gone). Numbered: ComposeBlockLambda is the doodle canvas's drag (same name, another shape).
 */
class ComposeBlockLambda2(
    private val busy: x2.c1_2<Any?>,
    private val scope: CoroutineScope,
    private val view: ChannelStoryView,
    private val selection: x2.c1_2<Any?>,
    private val context: Context,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val enabled = !readFlag(busy)
            val invalid = composer.i(scope) or composer.i(view) or composer.i(selection) or composer.i(context)
            var onClick = composer.Q()
            if (invalid || onClick === x2.o_2.a) {
                onClick = {
                    @Suppress("UNCHECKED_CAST")
                    scope.launch(block = AppTaskContinuation(context, view.viewerUid, selection) as suspend CoroutineScope.() -> Unit)
                    Unit
                }
                composer.n0(onClick)
            }
            app.buttons.ButtonComposables.button(
                onClick, null, enabled, null, null, null, VideoPickerFunctions.deleteButtonLabel, composer, 805306368, 506,
            )
        } else {
            composer.W()
        }
    }
}

/**
 * The delete-story dialog's confirm button (StoryScreenContent2): off while [busy]; a tap deletes [story]
 * (LaunchOnceAction kind 0: marks [busy], AppTaskContinuation case 1 deletes it through [repository] and clears
 * [pending], which closes the dialog).
 */
class StoryContentLambda(
    private val story: ChannelStory,
    private val scope: CoroutineScope,
    private val busy: x2.c1_2<Any?>,
    private val pending: x2.c1_2<Any?>,
    private val repository: StoryRepository,
    private val context: Context,
) : Function2<x2.s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val enabled = !readFlag(busy)
            val invalid = composer.i(story) or composer.i(scope) or composer.i(busy) or composer.i(pending) or
                composer.i(repository) or composer.i(context)
            var onClick = composer.Q()
            if (invalid || onClick === x2.o_2.a) {
                onClick = LaunchOnceAction(
                    0, story, scope, busy as app.state2.MutableState<Boolean>, pending as app.state2.MutableState<Boolean>,
                    repository, context,
                )
                composer.n0(onClick)
            }
            app.buttons.ButtonComposables.button(
                onClick, null, enabled, null, null, null, VideoPickerFunctions.deleteButtonLabel, composer, 805306368, 506,
            )
        } else {
            composer.W()
        }
    }
}
