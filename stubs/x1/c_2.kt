// Stand-in: ui's DelegatableNode (a Modifier.Node seen as a node that can find its coordinator and layout
// node) under the minified name x1.c_2, which the frame registry keys its callbacks by.
package x1

typealias c_2 = androidx.compose.ui.node.DelegatableNode
