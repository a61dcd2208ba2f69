// Stand-in: compose-ui's NestedScrollNode (internal) under the minified name e4.i_2 (the same class): V0() = its private
// nestedCoroutineScope getter (the parent's scope, else its dispatcher's).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package e4

import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import app.reflect.LibraryPrivates
import kotlinx.coroutines.CoroutineScope

typealias i_2 = NestedScrollNode

fun NestedScrollNode.V0(): CoroutineScope = LibraryPrivates.call(this, "getNestedCoroutineScope") as CoroutineScope
