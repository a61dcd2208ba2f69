// Stand-in: Compose ui-text's TextFieldValue, OffsetMapping and TextInputSession under the readable names
// app.input.TextValue, app.input.OffsetMapper and app.input.InputSession.
package app.input

typealias TextValue = androidx.compose.ui.text.input.TextFieldValue

typealias OffsetMapper = androidx.compose.ui.text.input.OffsetMapping

typealias InputSession = androidx.compose.ui.text.input.TextInputSession
