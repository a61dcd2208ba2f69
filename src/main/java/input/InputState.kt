package input

/** The state of a text input (the text and selection a field edits). */
typealias InputState = androidx.compose.foundation.text.input.TextFieldState
