// Stand-in: foundation's TextFieldPreparedSelection (internal there) under the minified name o2.r0_2, as the text
// field's key handling (app.ui2.EditorKeyLambda case 0) builds and reads it: r0_2(value, offsetMapping, layout,
// state) with the layout as d2's LayoutResultJoin; f = its selection (packed: start high 32 bits, end low), g = its
// annotated string.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
)

package o2

import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

typealias r0_2 = TextFieldPreparedSelection

fun r0_2(value: TextFieldValue, offsetMapping: OffsetMapping, layout: d2.LayoutResultJoin?, state: TextPreparedSelectionState) =
    TextFieldPreparedSelection(value, offsetMapping, layout?.real, state)

val TextFieldPreparedSelection.f: Long get() = (this.selection.start.toLong() shl 32) or (this.selection.end.toLong() and 0xFFFFFFFFL)

val TextFieldPreparedSelection.g: AnnotatedString get() = annotatedString
