package app.menu

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics-layer blocks of list rows; [kind] picks which. Kind 12: a sticker row's label (ItemListContent2), drawn
 * in full while [selected], dimmed otherwise.
 */
class ContextMenuLambda(private val kind: Int, private val selected: Boolean) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        (scope as GraphicsLayerScope).alpha = if (selected) 1f else 0.6f
    }
}
