@file:Suppress("UNCHECKED_CAST")

package app.menu

/** The story media menu's items (SwitchedComposableLambda's last body: kind 11 save, kind 12 edit): close the menu, then run. */
class MenuActions(val action: Function0<*>, val menuState: androidx.compose.runtime.MutableState<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        (menuState as androidx.compose.runtime.MutableState<Any?>).value = false
        action.invoke()
    }
}
