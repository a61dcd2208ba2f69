// Stand-in: foundation's TextContextMenuGestureNode (internal there) under the minified name j2.g_2, as its
// tryShowContextMenu (app.ui2.EditorKeyLambda case 1) reads it: f_2(node, position) = its click data provider
// (ClickTextContextMenuDataProvider, private: built by reflection) and J0() = a modifier node's coroutineScope.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE",
)

package j2

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

typealias g_2 = TextContextMenuGestureNode

fun Modifier.Node.J0(): CoroutineScope = coroutineScope

/** The node's data provider for a click at [position] (a packed Offset). */
fun f_2(node: g_2, position: Long): TextContextMenuDataProvider {
    val provider = Class.forName(
        "androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode\$ClickTextContextMenuDataProvider"
    ).declaredConstructors.single { it.parameterCount == 3 }.apply { isAccessible = true }
    return provider.newInstance(node, position, null) as TextContextMenuDataProvider
}
