// Stand-in: foundation's LegacyTextFieldState (d2.i1_2) under the readable name textfield.NodeTree, as the text field's
// cursor modifier (ComposeBlockLambda case 0) reads it: isFocused() = hasFocus.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package textfield

typealias NodeTree = d2.i1_2

fun NodeTree.isFocused(): Boolean = hasFocus
