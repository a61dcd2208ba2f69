// Stand-in: Compose UI's Modifier.Element and Modifier.Node under the readable names l3.LayoutNode and l3.ChainNode
// that the node chain's differ (app.collections.ObservableValue's second form) holds.
package l3

typealias LayoutNode = androidx.compose.ui.Modifier.Element
typealias ChainNode = androidx.compose.ui.Modifier.Node
