// Stand-in: foundation's CoreTextField pieces under the readable names app.ui2's text field content lambda
// (TextFieldContentLambda, CoreTextField's inner layout) uses: TextInputState = LegacyTextFieldState (handleMode() =
// handleState, attachedCoordinates() = layoutCoordinates), HandleMode = HandleState, a LayoutCoordinates'
// isAttached(); TextFieldMeasurePolicy = CoreTextField's own measure policy for the field (built by reflection), and
// TextFieldKt.selectionHandles / cursorHandle = its SelectionToolbarAndHandles / TextFieldCursorHandle, called by
// reflection with the composer. StateUpdateLambda kind 0 (CoreTextField's onGloballyPositioned) reads: coordinates =
// layoutCoordinates, layoutResult() = layoutResult as a TextLayoutView (innerCoordinates / outerCoordinates / textLayout = its
// innerTextFieldCoordinates / decorationBoxCoordinates / value), cursorHandleVisible / startHandleVisible /
// endHandleVisible / focusState = the snapshot states behind showCursorHandle / showSelectionHandleStart /
// showSelectionHandleEnd / showFloatingToolbar, hasFocus(), the window's isWindowFocused(), the manager's
// showToolbar()/hideToolbar() = show/hideSelectionToolbar, TextFieldKt.syncInputState = CoreTextField's private
// notifyFocusedRect, boundsOf = localBoundingBoxOf, and on the input session: service (its TextInputService),
// currentSession (that service's current session slot), platformInput (its PlatformTextInputService) and
// updateLayout = updateTextLayoutResult.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
)

package app.ui2

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.platform.WindowInfoImpl
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import app.reflect.LibraryPrivates
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicReference

typealias TextInputState = LegacyTextFieldState

typealias HandleMode = HandleState

/** handleState, as a plain value: callers compare it with HandleMode entries. */
fun LegacyTextFieldState.handleMode(): Any = handleState

fun LegacyTextFieldState.attachedCoordinates(): LayoutCoordinates? = layoutCoordinates

fun LayoutCoordinates.isAttached(): Boolean = isAttached

var LegacyTextFieldState.coordinates: LayoutCoordinates?
    get() = layoutCoordinates
    set(value) { layoutCoordinates = value }

fun LegacyTextFieldState.layoutResult(): TextLayoutView? = layoutResult?.let(::TextLayoutView)

fun LegacyTextFieldState.hasFocus(): Boolean = hasFocus

@Suppress("UNCHECKED_CAST")
private fun LegacyTextFieldState.delegate(name: String) = LibraryPrivates.field(this, "$name\$delegate") as MutableState<Boolean>

val LegacyTextFieldState.cursorHandleVisible: MutableState<Boolean> get() = delegate("showCursorHandle")
val LegacyTextFieldState.startHandleVisible: MutableState<Boolean> get() = delegate("showSelectionHandleStart")
val LegacyTextFieldState.endHandleVisible: MutableState<Boolean> get() = delegate("showSelectionHandleEnd")
val LegacyTextFieldState.focusState: MutableState<Boolean> get() = delegate("showFloatingToolbar")

/** The field's TextLayoutResultProxy (internal to foundation) as layoutResult() hands it to app code. */
class TextLayoutView(private val proxy: TextLayoutResultProxy) {
    var innerCoordinates: LayoutCoordinates?
        get() = proxy.innerTextFieldCoordinates
        set(value) { proxy.innerTextFieldCoordinates = value }
    val outerCoordinates: LayoutCoordinates? get() = proxy.decorationBoxCoordinates
    val textLayout: TextLayoutResult get() = proxy.value
}

fun WindowInfoImpl.isWindowFocused(): Boolean = isWindowFocused

fun TextFieldSelectionManager.showToolbar() = showSelectionToolbar()
fun TextFieldSelectionManager.hideToolbar() = hideSelectionToolbar()

fun LayoutCoordinates.boundsOf(other: LayoutCoordinates, clip: Boolean): Rect = localBoundingBoxOf(other, clip)

val TextInputSession.service: TextInputService get() = LibraryPrivates.field(this, "textInputService") as TextInputService
@Suppress("UNCHECKED_CAST")
val TextInputService.currentSession: AtomicReference<TextInputSession?>
    get() = javaClass.let { var c: Class<*> = it; while (c != TextInputService::class.java) c = c.superclass; c }
        .getDeclaredField("_currentInputSession").apply { isAccessible = true }.get(this) as AtomicReference<TextInputSession?>
val TextInputSession.platformInput: PlatformTextInputService
    get() = LibraryPrivates.field(this, "platformTextInputService") as PlatformTextInputService

fun PlatformTextInputService.updateLayout(
    value: TextFieldValue, offsetMapper: OffsetMapping, textLayout: TextLayoutResult, transform: (Matrix) -> Unit,
    innerBounds: Rect, outerBounds: Rect,
) = updateTextLayoutResult(value, offsetMapper, textLayout, transform, innerBounds, outerBounds)

/** CoreTextField's measure policy for the field: lays the text out, keeps the result in the state, places nothing. */
fun TextFieldMeasurePolicy(
    state: LegacyTextFieldState,
    onLayout: (Any?) -> Unit,
    value: TextFieldValue,
    offsetMapper: OffsetMapping,
    density: Density,
    maxLines: Int,
): MeasurePolicy {
    val constructor = Class.forName("androidx.compose.foundation.text.CoreTextFieldKt\$CoreTextField\$5\$1\$1\$2").declaredConstructors.single()
    constructor.isAccessible = true
    return constructor.newInstance(state, onLayout, value, offsetMapper, density, maxLines) as MeasurePolicy
}

object TextFieldKt {
    private val coreTextField = Class.forName("androidx.compose.foundation.text.CoreTextFieldKt")

    private fun call(name: String, vararg args: Any?) {
        val method = coreTextField.declaredMethods.first { it.name == name && it.parameterCount == args.size }
        method.isAccessible = true
        try {
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    @JvmStatic fun selectionHandles(manager: TextFieldSelectionManager, show: Boolean, composer: Composer, changed: Int) =
        call("SelectionToolbarAndHandles", manager, show, composer, changed)

    @JvmStatic fun syncInputState(state: LegacyTextFieldState, value: TextFieldValue, offsetMapper: OffsetMapping) =
        call("notifyFocusedRect", state, value, offsetMapper)

    @JvmStatic fun cursorHandle(manager: TextFieldSelectionManager, composer: Composer, changed: Int) =
        call("TextFieldCursorHandle", manager, composer, changed)
}
