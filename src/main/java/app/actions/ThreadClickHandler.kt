package app.actions

import app.chat.HomeChatThread

/**
 * A tap on a thread list's row (ThreadListContent2; while threads are selected the screen toggles instead): any
 * selection ends, the thread becomes the opened one, [onThreadAction] acts on it, [onThreadSelected] reports it and
 * [onDismiss] closes the list.
 */
class ThreadClickHandler(
    private val onThreadAction: Function1<*, *>,
    private val openedThread: x2.c1_2<Any?>,
    private val onDismiss: Function0<*>,
    private val onThreadSelected: Function1<*, *>,
    private val selectionState: x2.c1_2<Any?>,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val thread = p1 as HomeChatThread
        selectionState.value = emptyMap<String, HomeChatThread>()
        openedThread.value = thread
        (onThreadAction as Function1<Any?, Any?>).invoke(thread)
        (onThreadSelected as Function1<Any?, Any?>).invoke(thread)
        onDismiss.invoke()
        return Unit
    }
}
