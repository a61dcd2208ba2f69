// Stand-in: ui-text's TextInputService (b5.d0_2), ImeOptions (b5.o_2) and TextInputSession (b5.i0_2) under their
// minified names, as foundation's restart-input effect (story/SwitchLambda kind 1) reads them: d0_2.a = the
// platformTextInputService it holds and b = its current-session reference (both private there: read by
// reflection); PlatformTextInputService.e(value, imeOptions, onEditCommand, onImeActionPerformed) = startInput.
package b5

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import java.util.concurrent.atomic.AtomicReference

typealias d0_2 = TextInputService

typealias o_2 = ImeOptions

typealias i0_2 = TextInputSession

private fun TextInputService.field(name: String): Any? =
    TextInputService::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

val d0_2.a: PlatformTextInputService get() = field("platformTextInputService") as PlatformTextInputService

@Suppress("UNCHECKED_CAST")
val d0_2.b: AtomicReference<TextInputSession?> get() = field("_currentInputSession") as AtomicReference<TextInputSession?>

fun PlatformTextInputService.e(
    value: TextFieldValue,
    imeOptions: ImeOptions,
    onEditCommand: (List<EditCommand>) -> Unit,
    onImeActionPerformed: (ImeAction) -> Unit,
) = startInput(value, imeOptions, onEditCommand, onImeActionPerformed)

/** OffsetMapping under the minified name b5.u_2 (CoreTextField's bringSelectionEndIntoView): v = originalToTransformed. */
typealias u_2 = androidx.compose.ui.text.input.OffsetMapping

fun u_2.v(offset: Int): Int = originalToTransformed(offset)
