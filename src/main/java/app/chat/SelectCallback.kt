package app.chat

/**
 * Two more of the channel header's buttons as PageListContent builds them (kinds 28 and 29 of a merged lambda,
 * each given its own flag state): a tap opens the button's panel by setting its flag.
 */
class SelectCallback(private val flag: x2.c1_2<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
