package app.actions

/** A thread list's swipe (kind 18, ThreadListContent2): the swiped thread becomes the dialog's target and the dialog opens. */
class StatePairCallbacks(
    private val dialogState: x2.c1_2<Any?>,
    private val targetState: x2.c1_2<Any?>,
    @Suppress("unused") private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        targetState.value = p1
        dialogState.value = true
        return Unit
    }
}
