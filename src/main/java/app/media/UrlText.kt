package app.media

import java.net.URI

/** Short forms of URLs for labels (the in-app browser's address bar). */
object UrlText {
    /**
     * The host of [url] without a leading "www.", e.g. "https://www.example.com/a?b" gives
     * "example.com". Blank when the text has no host (not a URL, or unparsable), so callers fall
     * back to the full text.
     */
    fun displayHost(url: String): String {
        val host = runCatching { URI(url.trim()).host }.getOrNull() ?: return ""
        return host.removePrefix("www.")
    }
}
