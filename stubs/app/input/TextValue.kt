// Stand-in: Compose ui-text's TextFieldValue and OffsetMapping under the readable names app.input.TextValue and
// app.input.OffsetMapper.
package app.input

typealias TextValue = androidx.compose.ui.text.input.TextFieldValue

typealias OffsetMapper = androidx.compose.ui.text.input.OffsetMapping
