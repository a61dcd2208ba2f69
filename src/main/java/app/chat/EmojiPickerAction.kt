package app.chat

/**
 * The channel header's buttons as PageListContent builds them (one merged lambda, kinds 0 to 4, each given its
 * own flag state): a tap opens the button's panel by setting its flag. [kind] only tells the buttons apart.
 */
class EmojiPickerAction(private val flag: x2.c1_2<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
