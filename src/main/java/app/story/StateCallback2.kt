package app.story

/**
 * The three-argument StateCallback (kind and two states) that AppTaskContinuation case 18 hands to handleRequest
 * as its completion; StateCallback (kind, press pair, selected and enabled states) does not fit it. Kind 9 here has
 * no other caller showing what it does with the states, so it is not joined.
 */
class StateCallback2(private val kind: Int, @Suppress("unused") private val first: x2.c1_2<*>, @Suppress("unused") private val second: x2.c1_2<*>) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("StateCallback2($kind) is not joined")
}
