package app.chat

/**
 * Kind 17 (the only call, UriPickAction's): clears [state], the id of the post the media sheet was opened
 * for, once that post has been published again with the picked photo (ChatUtils2.openPickedUri hands it to
 * ChannelViewModel.resendPost as its onDone).
 */
class OpenSettingsAction(private val state: x2.c1_2<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
