// Stand-in: foundation text's TextDragObserver (internal) under the minified name d2.s1_2, as the app's pools
// call it: e = onDrag(delta), the delta a packed Offset.
package d2

interface s1_2 {
    fun e(delta: Long)
}
