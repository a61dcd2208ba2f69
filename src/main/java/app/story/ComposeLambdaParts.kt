package app.story

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

// The pieces of ComposeLambda's input row (kind 0), discard dialog (kind 2) and name dialog (kind 4), written from
// its calls.

/**
 * The input field's placement (kind 0's onGloballyPositioned): [state] holds whether the field is placed (attached),
 * which shows the send button. GUESS: the call hands a placement callback this state; no file shows more.
 */
class PositionCallbacks(@JvmField val state: State<*>, @JvmField val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(coordinates: Any?): Any? {
        val placed = (coordinates as LayoutCoordinates).isAttached
        if (state.value != placed) (state as MutableState<Any?>).value = placed
        return Unit
    }
}

/** The keyboard's Done on the input field (kind 0): runs [onAction] (the send). */
class KeyboardCallbacks(@JvmField val onAction: Function0<*>, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        onAction.invoke()
        return Unit
    }
}

/** The input field's decoration (kind 0): a "Message" hint while [input] is empty, under the field itself. */
class FieldPlaceholder(@JvmField val input: String, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerTextField: Any?, composer: Any?, changed: Any?): Any? {
        val inner = innerTextField as @Composable () -> Unit
        ComposeBridge.call(composer as Composer, changed as Int) {
            Box {
                if (input.isEmpty()) Text("Message", color = Color.White.copy(alpha = 0.5f), fontSize = 16.sp)
                inner()
            }
        }
        return Unit
    }
}

/** The send button's icon (kind 0): white while there is input to send, dimmed while there is none. */
class SendIcon(@JvmField val kind: Int, @JvmField val hasInput: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, changed as Int) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = if (hasInput) Color.White else Color.White.copy(alpha = 0.5f))
        }
        return Unit
    }
}

/**
 * The discard dialog's Discard (kind 7): the dialog in [dialogVisible] closes, the [selection] is emptied, the menu
 * in [menuOpen] closes and [onDiscard] runs.
 */
class ConfirmCallbacks(
    @JvmField val kind: Int,
    @JvmField val onDiscard: Function0<*>,
    @JvmField val dialogVisible: State<*>,
    @JvmField val selection: State<*>,
    @JvmField val menuOpen: State<*>,
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (dialogVisible as MutableState<Any?>).value = false
        (selection as MutableState<Any?>).value = emptySet<Any?>()
        (menuOpen as MutableState<Any?>).value = false
        onDiscard.invoke()
        return Unit
    }
}

/** The name dialog's Save label (kind 8; [busy] while the dialog is locked). */
class ButtonLabels(@JvmField val kind: Int, @JvmField val busy: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, changed as Int) { Text(if (busy) "Saving…" else "Save") }
        return Unit
    }
}
