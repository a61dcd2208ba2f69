// Stand-in: Compose runtime's MutableVector of Modifier.Node (the stack of ui's node traversals) under the
// readable name app.collections.NodeStack; NodeStack(content) = MutableVector(content, 0).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

typealias NodeStack = MutableVector<Modifier.Node>

fun NodeStack(content: Array<Modifier.Node?>): NodeStack = MutableVector(content, 0)
