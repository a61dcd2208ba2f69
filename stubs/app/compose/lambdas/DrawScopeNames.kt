// Stand-in: compose-ui's layout and draw-scope names under the readable names package app.compose.lambdas uses:
// LayoutChild = Placeable, MeasureContext = MeasureScope, NavBackStackEntry = LayoutNodeDrawScope (internal; owner =
// its private drawNode, read and written through LibraryPrivates).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.compose.lambdas

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutNodeDrawScope
import app.reflect.LibraryPrivates

typealias LayoutChild = androidx.compose.ui.layout.Placeable
typealias MeasureContext = androidx.compose.ui.layout.MeasureScope
typealias NavBackStackEntry = LayoutNodeDrawScope

var LayoutNodeDrawScope.owner: DrawModifierNode?
    get() = LibraryPrivates.field(this, "drawNode") as DrawModifierNode?
    set(value) { LibraryPrivates.setField(this, "drawNode", value) }

