// Stand-in: compose-ui's SubcomposeLayout internals under the minified names package app.compose.lambdas holds them by:
// w1_2 = SubcomposeLayoutState (a() = its private state, the LayoutNodeSubcompositionsState: a = root, Z =
// reusableCount, f = nodeToNodeState) and i0_2 = LayoutNodeSubcompositionsState.NodeState (g = activeState, c =
// composition, d = forceRecompose). The same classes; their private members are read through LibraryPrivates.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.compose.lambdas

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReusableComposition
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.node.LayoutNode
import app.reflect.LibraryPrivates

typealias w1_2 = SubcomposeLayoutState

typealias i0_2 = LayoutNodeSubcompositionsState.NodeState

fun SubcomposeLayoutState.a(): LayoutNodeSubcompositionsState =
    LibraryPrivates.call(this, "getState") as LayoutNodeSubcompositionsState

val LayoutNodeSubcompositionsState.a: LayoutNode get() = LibraryPrivates.field(this, "root") as LayoutNode

val LayoutNodeSubcompositionsState.Z: Int get() = LibraryPrivates.field(this, "reusableCount") as Int

@Suppress("UNCHECKED_CAST")
val LayoutNodeSubcompositionsState.f: MutableScatterMap<LayoutNode, Any?>
    get() = LibraryPrivates.field(this, "nodeToNodeState") as MutableScatterMap<LayoutNode, Any?>

@Suppress("UNCHECKED_CAST")
val LayoutNodeSubcompositionsState.NodeState.g: MutableState<Boolean> get() = activeState

val LayoutNodeSubcompositionsState.NodeState.c: ReusableComposition? get() = this.composition

var LayoutNodeSubcompositionsState.NodeState.d: Boolean
    get() = forceRecompose
    set(value) { forceRecompose = value }
