// Stand-in: compose-ui's focus internals under the readable names package focus uses: DrawInvalidation =
// FocusTargetNode, FocusHandleImpl = FocusOwnerImpl (root = its rootFocusNode). The same classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE")

package focus

import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusTargetNode

typealias DrawInvalidation = FocusTargetNode
typealias FocusHandleImpl = FocusOwnerImpl

val FocusOwnerImpl.root: FocusTargetNode get() = rootFocusNode
