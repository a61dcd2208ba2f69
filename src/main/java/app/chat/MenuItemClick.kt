package app.chat

/**
 * A popup menu item's click: closes the menu ([onDismiss] with false) and runs the item's [action].
 * [kind] names the item (0-2 in AnchoredPopupMenuContent, 3-6 in AnchoredPopupMenuContent2); all
 * kinds do the same.
 */
class MenuItemClick(
    private val onDismiss: Function1<*, *>,
    private val action: Function0<*>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onDismiss as (Any?) -> Any?).invoke(false)
        action.invoke()
    }
}
