// Stand-in: navigation-compose's DialogNavigator (whose dialog host's disposes complete an entry's transition) under the
// readable name navgraph.NavGraph.
package navgraph

typealias NavGraph = androidx.navigation.compose.DialogNavigator
