package app.chat

/**
 * The read block of a snapshot flow (UploadCoroutine.collectSuggestions, kind 4): the username typed in [query],
 * trimmed; [list] is the suggestion list it belongs to.
 */
class StateReader(
    private val list: v1.e0_2,
    private val query: x2.c1_2<*>,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = (query.value as? String).orEmpty().trim()
}
