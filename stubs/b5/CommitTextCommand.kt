// Stand-in: ui-text's CommitTextCommand under the minified name b5.a_2 (the text field's typed character,
// app.ui2.EditorKeyLambda case 0): the real class.
package b5

typealias a_2 = androidx.compose.ui.text.input.CommitTextCommand
