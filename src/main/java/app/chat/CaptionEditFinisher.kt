/*
 * Wraps one call so it can be passed where a no-argument callback is expected: invoking it
 * forwards the four captured values to ChatUtils2.finishCaptionEditing. The superclass holds the
 * reference name and a signature string for that target.
 */
package app.chat

import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class CaptionEditFinisher(
    val keyboardController: m4.t2_2,
    val focusManager: q3.l,
    val captionState: x2.c1_2<*>,
    val editingState: x2.c1_2<*>
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "finishCaptionEditing",
    "ImagePreviewDialog\$finishCaptionEditing(Landroidx/compose/ui/platform/SoftwareKeyboardController;Landroidx/compose/ui/focus/FocusManager;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
    0
), Function0<Unit> {
    /**
     * Runs nothing of its own. Each invocation makes the same forwarding call with the values
     * fixed at construction.
     */
    override fun invoke() {
        ChatUtils2.finishCaptionEditing(keyboardController, focusManager, captionState, editingState)
    }
}
