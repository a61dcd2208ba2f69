package app.media

/** The sized copies of an uploaded image that RemoteFetch asks for (a thumbnail, a full-screen copy). */
object MediaUploaderHelper {
    /** [url] asking for an image of at most [width] x [height]: the size goes in its query as w and h. */
    fun imageUrlForSize(width: Int, height: Int, url: String): String =
        url + (if ('?' in url) "&" else "?") + "w=$width&h=$height"
}
