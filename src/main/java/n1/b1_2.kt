package n1

/**
 * The click handler of the lowered home's message overlay (kind 17): the full-size box under the
 * message takes taps so that they do not reach the screen below, and does nothing with them.
 */
class b1_2(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
