package app.emoji

/**
 * The preview card of the first link in a message or post: the page's url, title, description,
 * optional image and site name. Only imageUrl may be null; missing text fields are kept as "".
 * Java readers (ComposeContentLambda, CallbackAction, SearchStateAction) read the fields directly,
 * hence @JvmField. Stored as a map/JSON under the keys url, title, description, imageUrl, siteName.
 */
data class LinkPreview(
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val imageUrl: String?,
    @JvmField val siteName: String,
)
