// Stand-in: foundation's context menu under minified names (d2.LambdaDispatcher kind 4, ContextMenuPopup's content).
// ContextMenuColors and ContextMenuScope are internal to Kotlin callers, so o1.c_2 is the colours object as handed on
// (Any) and o1.d_2 holds a real ContextMenuScope (made and called through ContextMenuCalls): a = its list of items
// (clear() empties it), a(colors, composer, changed) = Content(colors).
package o1

import androidx.compose.runtime.Composer

typealias c_2 = Any

class d_2 {
    @JvmField val scope: Any = ContextMenuCalls.newScope()

    /** The scope's item list, as far as its callers touch it: clear() empties it. */
    @JvmField val a: Items = Items()

    fun a(colors: Any?, composer: Composer, changed: Int) = ContextMenuCalls.content(scope, colors, composer, changed)

    inner class Items {
        fun clear() = ContextMenuCalls.clear(scope)
    }
}
