package app.chat

/** A thread list row's check (kind 2, ThreadListContent2): whether the list may act on the thread (AppActions.canManageThread). */
class BooleanStateCallbacks(
    private val channelMode: Boolean,
    private val accessState: x2.d3_2<*>,
    @Suppress("unused") private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = AppActions.canManageThread(channelMode, accessState, p1 as HomeChatThread)
}
