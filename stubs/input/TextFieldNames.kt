// Stand-in: ui-text's TextFieldValue and OffsetMapping (b5.c0_2, b5.u_2) under the readable names package input gives
// them (the text field's cursor modifier, ComposeBlockLambda case 0): the same types.
package input

typealias MessageUi = androidx.compose.ui.text.input.TextFieldValue
typealias OffsetMap = androidx.compose.ui.text.input.OffsetMapping
