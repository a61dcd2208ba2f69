package app.chat

/**
 * The doodle's text bar Cancel (ChannelAnimatedContent, [kind] 7): the only state it holds is the typed text
 * ([textState], the text CommitTextAction commits), which it empties.
 */
class HandlerAnim7Callback(
    private val textState: x2.c1_2<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        textState.value = ""
    }
}
