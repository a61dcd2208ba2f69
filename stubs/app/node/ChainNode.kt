// Stand-in: Compose ui's Modifier.Node under the readable name app.node.ChainNode.
package app.node

typealias ChainNode = androidx.compose.ui.Modifier.Node
