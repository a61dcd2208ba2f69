package app.story

/**
 * A story-media cache key taken apart: "story-media-v1|account|channel|story|media|expiresAt",
 * each id as SHA-256 hex. parseCacheKey builds it; CacheManager matches leases and cached spans by
 * the account, channel and story hashes, and isValidIdentity checks the account hash and expiry.
 */
data class CacheIdentity(
    val expiresAt: Long,
    val cacheKey: String,
    val keyHash: String,
    val urlHash: String,
    val urlQueryHash: String,
) {
    /** The full key the media is cached under. */
    val key: String get() = cacheKey

    /** Second part of the key: the signed-in account's id, hashed. */
    val accountHash: String get() = keyHash

    /** Third part: the channel that owns the story. */
    val channelHash: String get() = urlHash

    /** Fourth part: the story. */
    val storyHash: String get() = urlQueryHash
}

/** A cache lease is the identity a data source reads under plus its evicted flag. */
typealias CacheLease = IdentityState
