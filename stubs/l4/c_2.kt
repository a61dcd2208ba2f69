// Stand-in: compose-ui's BackwardsCompatNode (the node of a Modifier.Element written before Modifier.Node) under the
// minified name l4.c_2 (the same class).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package l4

import androidx.compose.ui.node.BackwardsCompatNode

typealias c_2 = BackwardsCompatNode
