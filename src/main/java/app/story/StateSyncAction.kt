/*
 * Acts as one two-argument callback whose branch is chosen by kind. Kinds 0, 1, 4 and 5 treat the
 * arguments as a Composer and a change mask and emit a button. Kinds 2, 3, 6 and 10 store a
 * rectangle when a Uri matches, and the rest write both arguments into the two states. Each kind
 * fixes which argument types it accepts, and a mismatch throws ClassCastException. Button kinds
 * keep their click handler in the composer's remembered slot, so one handler is reused across
 * recompositions.
 */
package app.story

import android.net.Uri
import app.buttons.ButtonComposables
import app.chat.readBoolean
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.StateResetLambda2
import app.download.ChannelFileUtils
import app.geometry.Rect2
import app.state2.Composer
import app.state2.ComposerEmpty
import app.state2.MutableState

/**
 * Both states are read or written differently by each kind; kind is set once at construction and
 * selects the same branch on every call.
 */
class StateSyncAction(
    val primaryState: MutableState<Any?>,
    val secondaryState: MutableState<Any?>,
    val kind: Int
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        // Any value with no branch of its own, including negative ones, takes the else branch.
        when (kind) {
            0 -> {
                val first = first as Composer;val changed = second as Int
                // Passes bit 0 of the mask and whether its low two bits are something other than
                // 2; for changed = 6 that gives 0 and false, because 6 and 3 is 2.
                if (first.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The button is enabled only while primaryState holds false; a null or
                    // non-Boolean value throws on the cast.
                    val enabled = !(primaryState.value as Boolean)
                    var onClick = first.rememberedValue()
                    // Built only when the remembered slot is still empty, so later recompositions
                    // reuse the first handler instead of allocating a new one.
                    if (onClick === ComposerEmpty.empty) {
                        onClick = StateClickLambda(secondaryState, 4)
                        first.updateRememberedValue(onClick)
                    }
                    // Kinds 0, 4 and 5 pass the same two trailing integers; kind 1 differs only in
                    // the first of them.
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        VideoPickerFunctions.toggleButtonLabel,
                        first,
                        805306374,
                        506
                    )
                } else {
                    // When the button is not emitted, the composer must still move past this
                    // group's contents.
                    first.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val first = first as Composer;val changed = second as Int
                if (first.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Here the enabled flag comes from secondaryState, while the handler captures
                    // primaryState, the reverse of kind 0.
                    val enabled = !StoriesScreenKt.readFlagValue(secondaryState)
                    // Called before rememberedValue because composer slots are consumed in call
                    // order, and swapping the calls would pair each value with the wrong slot.
                    val stateChanged = first.changed(primaryState)
                    var onClick = first.rememberedValue()
                    // A new click handler is needed whenever the captured state changed
                    if (stateChanged || onClick === ComposerEmpty.empty) {
                        onClick = StateClickLambda(primaryState, 3)
                        first.updateRememberedValue(onClick)
                    }
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        VideoPickerFunctions.flagButtonLabel,
                        first,
                        805306368,
                        506
                    )
                } else {
                    first.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Kinds 2, 3, 6 and 10 share this body: the rectangle is stored only when
                // primaryState already holds one and the Uri argument matches secondaryState.
                val uri = first as Uri
                val rect = second as Rect2
                // Uris are compared by their string form, so two different Uri objects with the
                // same text match; a null stored Uri never matches, and then nothing is written.
                if ((primaryState.value as Rect2?) != null && (secondaryState.value as Uri?)?.toString() == uri.toString()) {
                    primaryState.value = rect
                    return Unit
                }
                return Unit
            }
            3 -> {
                val uri = first as Uri
                val rect = second as Rect2
                if ((primaryState.value as Rect2?) != null && (secondaryState.value as Uri?)?.toString() == uri.toString()) {
                    primaryState.value = rect
                    return Unit
                }
                return Unit
            }
            4 -> {
                val first = first as Composer;val changed = second as Int
                if (first.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val enabled = !(primaryState.value as Boolean)
                    var onClick = first.rememberedValue()
                    if (onClick === ComposerEmpty.empty) {
                        // This follows kind 0, but the handler is a StateResetLambda2 over
                        // secondaryState and the label comes from ChatComposables.
                        onClick = StateResetLambda2(secondaryState, 19)
                        first.updateRememberedValue(onClick)
                    }
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        ChatComposables.toggleButtonLabel,
                        first,
                        805306374,
                        506
                    )
                } else {
                    first.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val first = first as Composer;val changed = second as Int
                if (first.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // readBoolean needs primaryState as the Compose runtime MutableState type; if
                    // the object is not of that type, the cast throws.
                    val enabled = !readBoolean(primaryState as androidx.compose.runtime.MutableState<Boolean>)
                    var onClick = first.rememberedValue()
                    if (onClick === ComposerEmpty.empty) {
                        onClick = StateResetLambda2(secondaryState, 17)
                        first.updateRememberedValue(onClick)
                    }
                    ButtonComposables.button(
                        onClick as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        ChatComposables.flagButtonLabel,
                        first,
                        805306374,
                        506
                    )
                } else {
                    first.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val uri = first as Uri
                val rect = second as Rect2
                if ((primaryState.value as Rect2?) != null && (secondaryState.value as Uri?)?.toString() == uri.toString()) {
                    primaryState.value = rect
                    return Unit
                }
                return Unit
            }
            7 -> {
                // Kind 7 requires a non-null String, while kind 8 also accepts null; both require
                // a Boolean as the second argument.
                primaryState.value = first as String
                secondaryState.value = second as Boolean
                return Unit
            }
            8 -> {
                primaryState.value = first as String?
                secondaryState.value = second as Boolean
                return Unit
            }
            9 -> {
                // Both Doubles are stored as given, with no range check.
                primaryState.value = first as Double
                secondaryState.value = second as Double
                return Unit
            }
            10 -> {
                val uri = first as Uri
                val rect = second as Rect2
                if ((primaryState.value as Rect2?) != null && (secondaryState.value as Uri?)?.toString() == uri.toString()) {
                    primaryState.value = rect
                    return Unit
                }
                return Unit
            }
            11 -> {
                val first = first as Long
                val second = second as Long
                primaryState.value = first
                // secondaryState keeps its old value when second is zero or negative; for example,
                // (500, 0) updates only primaryState, while (500, 2000) updates both.
                if (second > 0L) {
                    secondaryState.value = second
                    return Unit
                }
                return Unit
            }
            else -> {
                // Kinds from 12 upward and any negative kind land here and store both Longs
                // unconditionally.
                val first = first as Long
                val second = second as Long
                val edgePadding = ChannelFileUtils.edgePadding
                primaryState.value = first
                secondaryState.value = second
                return Unit
            }
        }
    }
}
