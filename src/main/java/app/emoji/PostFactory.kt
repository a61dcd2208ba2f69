package app.emoji

/**
 * Post as ReactionUtilsKt.toAdminPost builds it: a reply target known only by id, text and image,
 * written by [authorUid] (the channel's "admin"). It has no views and no creation time of its own, so both
 * are 0; the author goes into authorRole, which channel posts carry as "admin".
 */
fun Post(id: String, text: String, imageUrl: String?, authorUid: String): Post =
    Post(id = id, text = text, imageUrl = imageUrl, views = 0L, createdAt = 0L, authorRole = authorUid)
