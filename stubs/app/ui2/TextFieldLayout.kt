// Stand-in: foundation's CoreTextField pieces under the readable names app.ui2's text field content lambda
// (TextFieldContentLambda, CoreTextField's inner layout) uses: TextInputState = LegacyTextFieldState (handleMode() =
// handleState, attachedCoordinates() = layoutCoordinates), HandleMode = HandleState, a LayoutCoordinates'
// isAttached(); TextFieldMeasurePolicy = CoreTextField's own measure policy for the field (built by reflection), and
// TextFieldKt.selectionHandles / cursorHandle = its SelectionToolbarAndHandles / TextFieldCursorHandle, called by
// reflection with the composer.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
)

package app.ui2

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import java.lang.reflect.InvocationTargetException

typealias TextInputState = LegacyTextFieldState

typealias HandleMode = HandleState

/** handleState, as a plain value: callers compare it with HandleMode entries. */
fun LegacyTextFieldState.handleMode(): Any = handleState

fun LegacyTextFieldState.attachedCoordinates(): LayoutCoordinates? = layoutCoordinates

fun LayoutCoordinates.isAttached(): Boolean = isAttached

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

    @JvmStatic fun cursorHandle(manager: TextFieldSelectionManager, composer: Composer, changed: Int) =
        call("TextFieldCursorHandle", manager, composer, changed)
}
