package app.ui

/** A callback that writes its argument into [state], by kind: 22 the channel picker's selection (ChannelPostLambda). */
class StateUpdateLambda(private val state: x2.c1_2<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            22 -> (state as x2.c1_2<Any?>).value = value
            else -> error("StateUpdateLambda kind $kind")
        }
    }
}
