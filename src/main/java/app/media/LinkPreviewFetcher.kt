/*
 * Builds a preview for one URL. It returns a cached entry when there is one. Otherwise it fetches
 * the page, reads at most 524288 characters, and takes the title, description, image and site name
 * each from the first non-blank of several sources, in priority order. Any exception during
 * fetching or parsing yields buildLinkPreview's result instead. Whatever comes out is cached under
 * both the normalized request URL and the final URL after redirects.
 */
package app.media

import app.emoji.LinkPreview
import java.net.URI
import okhttp3.Request

class LinkPreviewFetcher(private val url: String) {

    suspend fun fetch(): LinkPreview {
        val cleanUrl = normalizeUrl(url)
        // The cache is shared by every instance, so reads and writes lock on it; a hit returns
        // without any network call.
        synchronized(pageCache) { pageCache[cleanUrl] }?.let { return it }
        val preview = runCatching {
            val request = Request.Builder()
                .url(cleanUrl)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/124 Mobile Safari/537.36")
                .build()
            // The call runs synchronously on the coroutine's current thread.
            httpClient.newCall(request).execute().use { res ->
                val resolvedUrl = res.request.url.toString()
                // Only the first 524288 characters of the page are read
                val maxChars = 524_288
                // The builder starts at 16384 characters and grows as needed. Each chunk is capped
                // by the room left, so the text never exceeds maxChars. For example, with 524000
                // characters read, the next read asks for only 288.
                val html = res.body?.charStream()?.use { reader ->
                    val builder = StringBuilder(minOf(maxChars, 16_384))
                    val buffer = CharArray(8192)
                    while (builder.length < maxChars) {
                        val read = reader.read(buffer, 0, minOf(8192, maxChars - builder.length))
                        // A result of -1 at end of stream, or 0, ends the loop.
                        if (read <= 0) break
                        builder.append(buffer, 0, read)
                    }
                    builder.toString()
                }.orEmpty()
                val host = extractHost(resolvedUrl)
                // Candidates in order: image meta tags, a link with rel image_src, a JSON
                // thumbnailUrl, a video poster, a YouTube link, then the page URL itself when
                // hasMatchingPath accepts it. The first non-blank value is resolved against the
                // final URL, so a relative path such as /img/a.png becomes absolute on that host.
                // If resolving throws, the raw value is kept.
                val imageUrl = listOf(
                    extractMetaContent(html, "og:image"),
                    extractMetaContent(html, "og:image:secure_url"),
                    extractMetaContent(html, "twitter:image"),
                    extractMetaContent(html, "twitter:image:src"),
                    Regex("""<link\b(?=[^>]*rel\s*=\s*["'][^"']*image_src[^"']*["'])(?=[^>]*href\s*=\s*["']([^"']+)["'])[^>]*>""", RegexOption.IGNORE_CASE).find(html)?.groupValues?.getOrNull(1)?.let(::decodeHtmlEntities).orEmpty(),
                    Regex("""["']thumbnailUrl["']\s*:\s*(?:\[\s*)?["']([^"']+)["']""", RegexOption.IGNORE_CASE).find(html)?.groupValues?.getOrNull(1)?.let(::decodeHtmlEntities).orEmpty(),
                    Regex("""<video\b[^>]*poster\s*=\s*["']([^"']+)["'][^>]*>""", RegexOption.IGNORE_CASE).find(html)?.groupValues?.getOrNull(1)?.let(::decodeHtmlEntities).orEmpty(),
                    youtubeVideoLink(resolvedUrl),
                    resolvedUrl.takeIf { hasMatchingPath(it) }
                ).firstNotNullOfOrNull { value ->
                    value?.takeIf { it.isNotBlank() }?.let { runCatching { URI(resolvedUrl).resolve(it).toString() }.getOrDefault(it) }
                }
                // The title falls back to the host, so it is blank only when no tag, no <title>
                // and no host gives text.
                val title = listOf(
                    extractMetaContent(html, "og:title"),
                    extractMetaContent(html, "twitter:title"),
                    Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).find(html)?.groupValues?.getOrNull(1)?.let(::decodeHtmlEntities),
                    host
                ).firstNotNullOfOrNull { it?.takeIf(String::isNotBlank) }.orEmpty()
                LinkPreview(
                    url = resolvedUrl,
                    title = title,
                    description = listOf(
                        extractMetaContent(html, "og:description"),
                        extractMetaContent(html, "twitter:description"),
                        extractMetaContent(html, "description")
                    ).firstNotNullOfOrNull { it.takeIf(String::isNotBlank) }.orEmpty(),
                    imageUrl = imageUrl,
                    siteName = listOf(extractMetaContent(html, "og:site_name"), host).firstNotNullOfOrNull { it.takeIf(String::isNotBlank) }.orEmpty()
                )
            }
        }.getOrElse { buildLinkPreview(cleanUrl) }
        // Storing under both keys lets a later request for either the short link or its redirect
        // target hit the cache. A fallback preview from a failed fetch is cached the same way, so
        // the next call returns it without refetching.
        synchronized(pageCache) {
            pageCache[cleanUrl] = preview
            pageCache[preview.url] = preview
        }
        return preview
    }

    private companion object {
        /** Previews by requested and final URL, fallbacks included (the page cache of UrlUtils keeps pages). */
        val pageCache = LruCache<String, LinkPreview>(32, 0.75f, true, 0)
    }
}
