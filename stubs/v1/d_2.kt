// Stand-in: a reader of a LazyListState under the minified name v1.d_2, as lowered code hands it to
// snapshotFlow (x2.j_2.C): kinds 5 and 6 (PendingMessageSync's two watchers) read the index of the
// first visible item of the list state's real LazyListState.
package v1

class d_2(private val state: e0_2, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = state.real.firstVisibleItemIndex
}
