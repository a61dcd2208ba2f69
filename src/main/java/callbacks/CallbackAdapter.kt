package callbacks

/**
 * A click that hands on to a one-argument callback (kind 9: the channel settings' notifications button, which
 * gets Unit, as a click has no value of its own; kinds 2 and 4: the close buttons of the photo viewer and of
 * BoxConstraintsContent2's panel, whose dismiss handler gets true, a dismissal by button rather than by gesture;
 * kind 24: ThreadListContent2's back, which gets Unit).
 */
class CallbackAdapter(private val kind: Int, private val callback: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as Function1<Any?, Any?>)(if (kind == 2 || kind == 4) true else Unit)
    }
}
