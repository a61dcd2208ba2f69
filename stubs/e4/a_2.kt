// Stand-in: Compose UI's NestedScrollConnection under the minified name e4.a_2.
package e4

typealias a_2 = androidx.compose.ui.input.nestedscroll.NestedScrollConnection
