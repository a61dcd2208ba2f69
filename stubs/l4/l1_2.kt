// Stand-in: ui's LayoutCoordinates under the minified name l4.l1_2 (the child coordinates a bring-into-view
// responder gets).
package l4

typealias l1_2 = androidx.compose.ui.layout.LayoutCoordinates
