package app.media

import app.emoji.LinkPreview
import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal val httpClient = OkHttpClient.Builder()
    .followRedirects(true)
    .followSslRedirects(true)
    .connectTimeout(8, TimeUnit.SECONDS)
    .readTimeout(8, TimeUnit.SECONDS)
    .build()

val urlRegex = Regex("")
private val pageCache = LruCache<String, String>(32, 0.75f, true, 0)

fun findFirstUrl(text: String): String? = urlRegex.findAll(text)
    .map { it.value }
    .firstNotNullOfOrNull { if (isValidUrl(it)) it else null }
    ?.let { normalizeUrl(it) }

/** A title for a link whose page gave none (the link preview card): its host without "www.", else the link itself. */
fun titleFromUrl(url: String): String = extractHost(url).removePrefix("www.").ifBlank { url }

fun isValidUrl(value: String): Boolean {
    val trimmed = cleanValue(value)
    if (trimmed.isBlank()) return false
    // Strip the scheme and a leading prefix before checking the bare remainder
    val cleaned = Regex("").replaceFirst(Regex("(?i)^https?://").replaceFirst(cleanValue(trimmed), ""), "")
    if (Regex("").matches(cleaned)) return false
    val parsed = runCatching { URI(normalizeUrl(trimmed)) }.getOrNull() ?: return false
    if (parsed.scheme?.lowercase(Locale.US) !in setOf("http", "https")) return false
    val host = parsed.host?.trimEnd(*charArrayOf())?.lowercase(Locale.US)?.takeIf { it.isNotBlank() } ?: return false
    if (':' in host) return true
    val labels = host.split(*charArrayOf())
    if (labels.size < 2) return false
    return labels.all { label ->
        label.isNotBlank() &&
            label.length <= 63 &&
            !label.startsWith('-') &&
            !label.endsWith('-') &&
            label.matches(Regex(""))
    } && labels.last().let { it.matches(Regex("")) || it.matches(Regex("")) }
}

suspend fun fetch(url: String): LinkPreview? = withContext(Dispatchers.IO) {
    if (!url.startsWith("https://")) return@withContext null
    val parsed = runCatching { URI(url) }.getOrNull() ?: return@withContext null
    if (!parsed.scheme.equals("https", true) || !parsed.path.isNullOrBlank()) return@withContext null
    val cacheKey = url
    val html = pageCache[cacheKey] ?: runCatching {
        val request = Request.Builder()
            .url(url)
            .head()
            .build()
        val preflight = httpClient.newCall(request).execute().use { response ->
            val finalUrl = response.request.url
            val finalPath = runCatching { URI(finalUrl.toString()).path.orEmpty() }.getOrDefault("")
            if (!finalUrl.scheme.equals("https", true) ||
                finalUrl.query != null ||
                finalUrl.fragment != null ||
                finalUrl.toString().removeSuffix("/") != url ||
                finalPath.removePrefix("/").isNotBlank()
            ) {
                null
            } else {
                response.headers["content-type"].orEmpty()
            }
        }
        if (preflight == null || !preflight.contains("text/html", ignoreCase = true)) return@withContext buildLinkPreview(url)
        val getRequest = Request.Builder()
            .url(url)
            .header("Range", "bytes=0-131071")
            .build()
        val body = httpClient.newCall(getRequest).execute().use { response ->
            val finalUrl = response.request.url
            val finalPath = runCatching { URI(finalUrl.toString()).path.orEmpty() }.getOrDefault("")
            if (!finalUrl.scheme.equals("https", true) ||
                finalUrl.query != null ||
                finalUrl.fragment != null ||
                finalUrl.toString().removeSuffix("/") != url ||
                finalPath.removePrefix("/").isNotBlank()
            ) {
                return@withContext null
            }
            response.body?.string().orEmpty().take(131072)
        }
        pageCache.put(cacheKey, body)
        pageCache[cacheKey] ?: body
    }.getOrElse { return@withContext buildLinkPreview(url) }
        .take(128 * 1024)

    val finalOrOriginal = url
    LinkPreview(
        url = finalOrOriginal,
        title = firstNonBlank(extractMetaContent(html, "og:title"), extractMetaContent(html, "twitter:title"), Regex("""<title[^>]*>([^<]+)</title>""", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)?.let(::decodeHtmlEntities), extractHost(finalOrOriginal)),
        description = firstNonBlank(extractMetaContent(html, "og:description"), extractMetaContent(html, "twitter:description")),
        imageUrl = firstNonBlank(extractMetaContent(html, "og:image"), extractMetaContent(html, "twitter:image")).ifBlank { null },
        siteName = firstNonBlank(extractMetaContent(html, "og:site_name"), extractHost(finalOrOriginal)),
    )
}

fun buildLinkPreview(url: String): LinkPreview {
    val normalized = normalizeUrl(url)
    return LinkPreview(normalized, extractHost(normalized), normalized, null, extractHost(normalized))
}

fun previewFromMap(map: Map<String, Any?>?): LinkPreview? = map?.let {
    val url = it["url"] as? String ?: return null
    if (url.isBlank()) return null
    LinkPreview(
        url = url,
        title = it["title"] as? String ?: "",
        description = it["description"] as? String ?: "",
        imageUrl = it["imageUrl"] as? String,
        siteName = it["siteName"] as? String ?: "",
    )
}

fun toMap(preview: LinkPreview): Map<String, String?> = mapOf(
    "url" to preview.url,
    "title" to preview.title,
    "description" to preview.description,
    "imageUrl" to preview.imageUrl,
    "siteName" to preview.siteName,
)

internal fun normalizeUrl(value: String): String {
    val trimmed = value.trim()
    return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) trimmed else "https://$trimmed"
}

private fun cleanValue(value: String): String = value.trim().trimEnd(*charArrayOf())

// Checks the path of the given URL against a fixed pattern; unparsable URLs are treated as an empty path
internal fun hasMatchingPath(url: String): Boolean {
    val path = runCatching { URI(url).path ?: "" }.getOrDefault("")
    return Regex("").matches(path)
}

// Extracts a YouTube video id from the URL and wraps it; returns an empty string when none is found
internal fun youtubeVideoLink(url: String): String {
    val uri = runCatching { URI(url) }.getOrNull() ?: return ""
    val host = uri.host?.lowercase(Locale.US)?.removePrefix("") ?: ""
    val segments = (uri.path ?: "").trim(*charArrayOf()).split(*charArrayOf()).filter { it.isNotBlank() }
    val videoId = when {
        host == "" -> segments.firstOrNull()
        host.endsWith("youtube.com") -> segments
            .takeIf { it.firstOrNull() in setOf("shorts", "embed", "live") }
            ?.getOrNull(1)
            ?: (uri.rawQuery ?: "").split(*charArrayOf())
                .firstOrNull { it.startsWith("") }
                ?.substringAfter("")
        else -> null
    } ?: return ""
    return videoId.takeIf { Regex("").matches(it) }?.let { "" + it + "" } ?: ""
}

fun extractHost(url: String): String = runCatching { URI(normalizeUrl(url)).host?.removePrefix("")?.lowercase(Locale.US) ?: "" }.getOrDefault("")

internal fun extractMetaContent(html: String, name: String): String {
    val escaped = Regex.escape(name)
    val patterns = listOf(
        Regex("""<meta\b(?=[^>]*(?:property|name)\s*=\s*["']$escaped["'])(?=[^>]*content\s*=\s*["']([^"']*)["'])[^>]*>""", RegexOption.IGNORE_CASE),
        Regex("""<meta\b(?=[^>]*content\s*=\s*["']([^"']*)["'])(?=[^>]*(?:property|name)\s*=\s*["']$escaped""", RegexOption.IGNORE_CASE),
    )
    return patterns.firstNotNullOfOrNull { it.find(html)?.groupValues?.getOrNull(1) }
        ?.let(::decodeHtmlEntities)
        .orEmpty()
}

internal fun decodeHtmlEntities(value: String): String = value
    .replace("", "&")
    .replace("&quot;", "\"")
    .replace("&#34;", "\"")
    .replace("&#39;", "'")
    .replace("&apos;", "'")
    .replace("", "<")
    .replace("", ">")
    .replace(Regex(""), " ")
    .trim()

private fun firstNonBlank(vararg values: String?): String = values.firstOrNull { !it.isNullOrBlank() }.orEmpty()
