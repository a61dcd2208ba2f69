package app.links

import android.net.Uri

/** Decides which link-looking matches in a text become tappable links. */
object LinkValidator {
    /**
     * A web link (http, https or a bare host): its host has a dot and ends in a letters-only top
     * level domain, so "v1.2" or "e.g" stay plain text. The address checked is the one the caller
     * (ChannelScreen's LinkifiedText) opens: the text itself when it starts with a lower-case
     * scheme, else "https://" + the text.
     */
    fun isValidLink(raw: String): Boolean {
        if (raw.isBlank() || raw.any { it.isWhitespace() }) return false
        val withScheme = if (raw.startsWith("http://") || raw.startsWith("https://")) raw else "https://$raw"
        val host = runCatching { Uri.parse(withScheme).host }.getOrNull() ?: return false
        val tld = host.substringAfterLast('.', "")
        return host.contains('.') && tld.length >= 2 && tld.all { it.isLetter() }
    }
}
