package app.chat

/**
 * A click that raises a screen flag (R8 merged such clicks under one name; [kind] tells them apart). Only the
 * kind that a file in the build constructs is written: 2, the wallet guide card's "View 10X program details"
 * (WalletScreen), which turns its state on.
 */
class StateTrigger(private val state: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (state as x2.c1_2<Any?>).value = true
            else -> throw UnsupportedOperationException("StateTrigger($kind) is not joined")
        }
    }
}
