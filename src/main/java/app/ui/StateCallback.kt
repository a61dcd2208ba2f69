package app.ui

/**
 * The channel editor's two row clicks (ComposerContent: kind 2 subscribers, kind 3 admins): each runs its
 * [callback]; [state], the editor's shared state, is kept as given (what the first commit wrote into it is unknown).
 */
class StateCallback(
    private val callback: Function0<*>,
    @Suppress("unused") private val state: x2.c1_2<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
