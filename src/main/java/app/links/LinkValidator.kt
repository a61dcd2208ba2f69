package app.links

import android.net.Uri

/** Decides which link-looking matches in a text become tappable links. */
object LinkValidator {
    /**
     * A web link (http, https or a bare host): its host has a dot and ends in a letters-only top
     * level domain, so "v1.2" or "e.g" stay plain text.
     */
    fun isValidLink(raw: String): Boolean {
        if (raw.isBlank() || raw.any { it.isWhitespace() }) return false
        val withScheme = if (raw.startsWith("http://", true) || raw.startsWith("https://", true)) raw else "https://$raw"
        val host = runCatching { Uri.parse(withScheme).host }.getOrNull() ?: return false
        val tld = host.substringAfterLast('.', "")
        return host.contains('.') && tld.length >= 2 && tld.all { it.isLetter() }
    }
}
