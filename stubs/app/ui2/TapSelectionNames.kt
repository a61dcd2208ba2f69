// Stand-in: foundation's legacy text field state (LegacyTextFieldState, internal there) as app.ui2.TapSelectionHandler
// reads it from Java: NodeTree wraps the real state; its fields are taken when it is wrapped (the keyboard, the
// processor's value, onValueChange, the text), hasFocus()/handleState()/layoutResult() read the state live and
// handleStateHolder sets its handle state; detached (isLayoutResultStale) and the text delegate's density are taken
// at wrap too, layoutCoordinates() is read live (app.ui2.SelectionMeasureFunction). HandleState: the real handle states for Java (None, Selection, Cursor).
// LayoutResultHolder: the state's TextLayoutResultProxy (offsetForPosition = getOffsetForPosition; value its result). TextValueCallback:
// onValueChange as Java calls it.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE",
)

package app.ui2

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import app.platform.ActionCallback
import app.reflect.LibraryPrivates

class NodeTree(@JvmField val real: LegacyTextFieldState) {
    @JvmField val keyboardController: ActionCallback? = keyboardOf(real)
    @JvmField val processor = app.input.EditProcessor(real.processor)
    @JvmField val onValueChange: TextValueCallback = ValueChange(real.onValueChange)
    @JvmField val textDelegate = Delegate(Text(real.textDelegate.text.text), densityOf(real))
    @JvmField val detached: Boolean = LibraryPrivates.call(real, "isLayoutResultStale") as Boolean
    @JvmField val handleStateHolder = HandleStateHolder(real)

    fun hasFocus(): Boolean = real.hasFocus

    fun layoutCoordinates(): LayoutCoordinates? = LibraryPrivates.call(real, "getLayoutCoordinates") as LayoutCoordinates?

    fun handleState(): HandleState = HandleState.of(real.handleState)

    fun layoutResult(): LayoutResultHolder? {
        val result = real.layoutResult ?: return null
        return LayoutResultHolder(result)
    }

    class Delegate(@JvmField val text: Text, @JvmField val density: Density)

    class Text(@JvmField val plainText: String)

    class HandleStateHolder(private val real: LegacyTextFieldState) {
        fun setValue(value: HandleState) {
            real.handleState = value.real
        }
    }

    private class ValueChange(private val change: (TextFieldValue) -> Unit) : TextValueCallback {
        override fun invoke(value: TextFieldValue) = change(value)
    }

    private companion object {
        fun keyboardOf(real: LegacyTextFieldState): ActionCallback? {
            val keyboard = real.keyboardController ?: return null
            return keyboard as? ActionCallback ?: m4.KeyboardJoin.wrap(keyboard) as ActionCallback
        }

        fun densityOf(real: LegacyTextFieldState): Density =
            LibraryPrivates.call(LibraryPrivates.call(real, "getTextDelegate")!!, "getDensity") as Density
    }
}

class HandleState private constructor(internal val real: androidx.compose.foundation.text.HandleState) {
    companion object {
        @JvmField val None = HandleState(androidx.compose.foundation.text.HandleState.None)
        @JvmField val Selection = HandleState(androidx.compose.foundation.text.HandleState.Selection)
        @JvmField val Cursor = HandleState(androidx.compose.foundation.text.HandleState.Cursor)

        fun of(real: androidx.compose.foundation.text.HandleState): HandleState = when (real) {
            androidx.compose.foundation.text.HandleState.None -> None
            androidx.compose.foundation.text.HandleState.Selection -> Selection
            androidx.compose.foundation.text.HandleState.Cursor -> Cursor
        }
    }
}

class LayoutResultHolder(@JvmField val real: TextLayoutResultProxy) {
    /** The proxy's TextLayoutResult. */
    @JvmField val value: TextLayoutResult? = LibraryPrivates.call(real, "getValue") as TextLayoutResult?

    fun offsetForPosition(position: Long, coerceInVisibleBounds: Boolean): Int =
        real.getOffsetForPosition(Offset(position), coerceInVisibleBounds)
}

fun interface TextValueCallback {
    fun invoke(value: TextFieldValue)
}
