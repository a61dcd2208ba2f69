package app.refresh

/** What RepeatingRefresh refreshes on each 25 s tick (through AppActions.refresh); [force] is true on every tick. */
fun interface RefreshTarget {
    fun refresh(force: Boolean)
}
