package app.media

import app.emoji.LinkPreview

/**
 * The preview LinkPreviewSender stores on a sent message: the page's own preview when [fetch] reads
 * one, otherwise the plain preview of the link (host as title) that [buildLinkPreview] makes, so the
 * message always gets one.
 */
suspend fun fetchContent(url: String): LinkPreview = fetch(url) ?: buildLinkPreview(url)
