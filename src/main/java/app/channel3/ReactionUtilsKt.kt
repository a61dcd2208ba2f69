/*
 * Converts ChannelReaction lists to and from loosely typed maps. Every reaction that is read or
 * written gets a count of at least 1. Toggling adds or removes one user's emoji and can cap that
 * user at three reactions by dropping the oldest. Merging swaps a user's entries for a cleaned
 * copy of their own list. Other helpers build reply fields and preview text, and normalize
 * usernames and handles.
 */
@file:JvmName("ReactionUtilsKt")
package app.channel3

import app.emoji.ChannelReaction
import app.emoji.Post
import ie.p_2
import java.util.Locale

/**
 * Anchored, so the whole string must be 3 to 20 lowercase letters, digits or underscores.
 */
val usernamePattern = Regex("^[a-z0-9_]{3,20}$")

/**
 * Unanchored, unlike usernamePattern; a whole-string match needs a letter followed by 4 to 31 more
 * characters.
 */
val handlePattern = Regex("[a-z][a-z0-9_]{4,31}")

fun Post.toAdminPost(): Post? {
    // A null or blank reply id yields null, so there is no admin post.
    val replyId = replyToPostId?.takeIf { it.isNotBlank() } ?: return null
    return Post(
        id = replyId,
        text = replyToText,
        imageUrl = replyToImageUrl,
        authorUid = "admin"
    )
}

fun List<ChannelReaction>.reactionsToMaps(): List<Map<String, Any?>> =
    map {
        mapOf(
            "emoji" to it.emoji,
            "byUid" to it.byUid,
            "createdAt" to it.createdAt,
            "count" to it.count.coerceAtLeast(1)
        )
    }

fun List<ChannelReaction>.mergeOwnReactions(
    uid: String,
    ownReactions: ArrayList<ChannelReaction>
): List<ChannelReaction> {
    val now = System.currentTimeMillis()
    // Keeps only this uid's non-blank emojis, and only the first entry per emoji.
    val cleanOwn = ownReactions
        .filter { it.byUid == uid && it.emoji.isNotBlank() }
        .distinctBy { it.emoji }
        .map {
            it.copy(
                byUid = uid,
                createdAt = it.createdAt.takeIf { createdAt -> createdAt > 0L } ?: now,
                count = it.count.coerceAtLeast(1)
            )
        }
    // All of uid's existing entries are dropped, and the cleaned list is appended after everyone
    // else's.
    return filterNot { it.byUid == uid } + cleanOwn
}

fun List<ChannelReaction>.toggleReaction(
    uid: String,
    emoji: String,
    ignoreEmojiLimit: Boolean
): List<ChannelReaction> {
    val cleanEmoji = emoji.trim()
    // A blank uid or emoji returns the receiver unchanged.
    if (uid.isBlank() || cleanEmoji.isBlank()) return this

    val withoutSameUserAndEmoji = filterNot { it.byUid == uid && it.emoji == cleanEmoji }
    // A shorter list means the user already had this emoji, so the toggle only removes it.
    if (withoutSameUserAndEmoji.size != size) return withoutSameUserAndEmoji
    val userReactions = withoutSameUserAndEmoji.filter { it.byUid == uid }
    // With the limit on, a user holding three or more reactions loses the oldest one
    val droppedReaction =
        if (!ignoreEmojiLimit && userReactions.size >= 3) {
            // Checked before adding, so the user ends with at most three. Example: 🔥 at t=10, 👍 at
            // t=5 and 😀 at t=20, then adding ❤ drops 👍.
            userReactions.minByOrNull { it.createdAt }
        } else {
            null
        }
    val storedReactions = droppedReaction?.let { dropped ->
        var removed = false
        // Removes only the first exact match, so an identical duplicate survives.
        withoutSameUserAndEmoji.filter { reaction ->
            if (!removed &&
                reaction.byUid == dropped.byUid &&
                reaction.emoji == dropped.emoji &&
                reaction.createdAt == dropped.createdAt
            ) {
                removed = true
                false
            } else {
                true
            }
        }
    } ?: withoutSameUserAndEmoji
    return storedReactions +
        ChannelReaction(
            emoji = cleanEmoji,
            byUid = uid,
            createdAt = System.currentTimeMillis(),
            count = 1
        )
}

/**
 * For example, " John.Doe_1 " becomes "johndoe_1". The length is not checked against
 * usernamePattern.
 */
fun normalizeUsername(value: String): String =
    value.trim().lowercase(Locale.US).replace(Regex("[^a-z0-9_]"), "")

fun Any?.parseReactions(): List<ChannelReaction> {
    // Non-list input gives an empty list. Non-map entries and missing or blank emojis are skipped.
    val rawList = this as? List<*> ?: return emptyList()
    return rawList.mapNotNull { raw ->
        val map = raw as? Map<*, *> ?: return@mapNotNull null
        val emoji = map["emoji"] as? String ?: return@mapNotNull null
        if (emoji.isBlank()) return@mapNotNull null
        // A Double is truncated, a p_2 value is read via b().time, and anything else becomes 0.
        val createdAt = when (val value = map["createdAt"]) {
            is Long -> value
            is Double -> value.toLong()
            is p_2 -> value.b().time
            else -> 0L
        }
        // A missing or unknown type defaults to 1, and the result is clamped to at least 1 below.
        val count = when (val value = map["count"]) {
            is Long -> value.toInt()
            is Int -> value
            is Double -> value.toInt()
            else -> 1
        }
        ChannelReaction(
            emoji = emoji,
            byUid = map["byUid"] as? String ?: "",
            createdAt = createdAt,
            count = count.coerceAtLeast(1)
        )
    }
}

fun MutableMap<String, Any?>.putReplyFields(message: Post?) {
    // A null message or one with a blank id writes nothing.
    if (message == null || message.id.isBlank()) return
    put("replyToPostId", message.id)
    put("replyToText", message.previewText().take(180))
    (message.imageUrl?.takeIf { it.isNotBlank() } ?: message.localImagePath?.takeIf { it.isNotBlank() })?.let {
        put("replyToImageUrl", it)
    }
}

fun Post.previewText(): String {
    val text = text
    val fileName = fileName
    // Checked in order, so a post with blank text and both video and image gives "Video".
    return when {
        text.isNotBlank() -> text.trim()
        // A sticker with no emoji trims to "Sticker".
        !stickerId.isNullOrBlank() -> (stickerEmoji.orEmpty() + " Sticker").trim()
        !fileName.isNullOrBlank() -> fileName
        !videoUrl.isNullOrBlank() || localVideoUri != null || !localVideoPath.isNullOrBlank() -> "Video"
        !imageUrl.isNullOrBlank() || !localImagePath.isNullOrBlank() -> "Photo"
        else -> "Channel post"
    }
}

fun normalizeHandle(value: String): String =
    value.trim().removePrefix("@").lowercase(Locale.US)

fun sortedEmojiCounts(
    uid: String,
    ownReactions: List<ChannelReaction>
): List<Pair<String, Int>> =
    ownReactions
        .filter { it.byUid == uid && it.emoji.isNotBlank() }
        .map { it.emoji to it.count.coerceAtLeast(1) }
        .sortedWith(compareByDescending<Pair<String, Int>> { it.second })
