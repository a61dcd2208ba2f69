package app.chat

/** The value Callback2's case 19 turns into a snapshot flow: kind 0 reads the state it captures. */
class FetchTokenContinuation(private val source: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        require(kind == 0) { "FetchTokenContinuation kind $kind" }
        return (source as x2.d3_2<*>).value
    }
}
