// Stand-in: compose-ui's node names under the readable names package node uses: Owner = DrawModifierNode (the node a
// draw scope draws for), TreeNode = LayoutNode (internal; host = its owner).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE")

package node

import androidx.compose.ui.node.LayoutNode

typealias Owner = androidx.compose.ui.node.DrawModifierNode
typealias TreeNode = LayoutNode

val LayoutNode.host: androidx.compose.ui.node.Owner? get() = owner
