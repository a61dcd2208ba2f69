// Stand-in: foundation's TextContextMenuGestureNode.tryShowContextMenu coroutine under the minified name d2.b2_2
// (app.ui2.EditorKeyLambda case 1): the library's own suspend block (onPreShowContextMenu, then the provider shows
// the menu of [dataProvider]), built by reflection; [position] is already in the data provider.
package d2

import kotlin.coroutines.Continuation

@Suppress("UNUSED_PARAMETER")
fun b2_2(node: Any, position: Long, provider: Any, dataProvider: Any, continuation: Continuation<*>?): Any {
    val block = Class.forName(
        "androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuGestureNode\$tryShowContextMenu\$1"
    ).declaredConstructors.single().apply { isAccessible = true }
    return block.newInstance(node, provider, dataProvider, continuation)
}
