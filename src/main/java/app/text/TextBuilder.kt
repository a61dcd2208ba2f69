package app.text

/** A list key built from its prefix and an id (NavRouteLambda's keys such as "direct-chat-<id>"). */
object TextBuilder {
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value
}
