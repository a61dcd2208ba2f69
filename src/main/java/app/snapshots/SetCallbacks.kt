package app.snapshots

/**
 * SwitchedComposableLambda kind 8's selection callback (kind 3): NoticeComposables.selectionList hands it
 * (item, checked); a checked item goes to [onSelect], an unchecked one to [onDeselect].
 */
class SetCallbacks(val onSelect: Function1<*, *>, val onDeselect: Function1<*, *>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(change: Any?) {
        val (item, checked) = change as Pair<*, *>
        ((if (checked == true) onSelect else onDeselect) as Function1<Any?, Any?>).invoke(item)
    }
}
