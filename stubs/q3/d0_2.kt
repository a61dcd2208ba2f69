// Stand-in: compose-ui's FocusTargetNode under the minified name q3.d0_2 (the same class): X0() = invalidateFocus (the
// focus properties read again, the focus state refreshed). Which member X0 is, no file shows: invalidateFocus is the
// node's one no-argument step a Function0 runs (a guess).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package q3

import androidx.compose.ui.focus.FocusTargetNode

typealias d0_2 = FocusTargetNode

fun FocusTargetNode.X0() = invalidateFocus()
