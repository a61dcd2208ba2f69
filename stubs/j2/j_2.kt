// Stand-in: foundation's TextContextMenuToolbarHandlerNode (internal there) under the minified name j2.j_2, as
// app.bringintoview.ScopedTaskLambda kind 11 (its show coroutine) reads it: the menu's data provider, with g0 =
// onShow and h0 = onHide, run before the toolbar shows and after it closes.
package j2

interface j_2 : k2.d_2 {
    val g0: (suspend () -> Unit)?
    val h0: (suspend () -> Unit)?
}
