// Stand-in: foundation's KeyCommand (internal there) under the minified name app.ui2.a1_2, as the text field's key
// handling (EditorKeyLambda case 0) names it: the real enum, a = editsText.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.ui2

import androidx.compose.foundation.text.KeyCommand

typealias a1_2 = KeyCommand

val KeyCommand.a: Boolean get() = editsText
