package app.chat

/**
 * Helpers of the channel forms. Only sanitizeName is written: the channel editor's other composables
 * that callers name here (ActionButton, BlockContent, LabeledTextField, ScrollToTargetEffect) are not.
 */
object BlockRenderer {
    /**
     * A channel's public handle made from free text: lower case, only a-z, 0-9 and underscore, the
     * characters of the handle pattern ChannelViewModel checks ([a-z][a-z0-9_]{4,31}). The callers
     * collapse whitespace to "_" before and cut the result to 24 characters after.
     */
    @JvmStatic
    fun sanitizeName(name: String): String = normalizeUsername(name)
}
