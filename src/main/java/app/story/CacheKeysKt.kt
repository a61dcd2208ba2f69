/*
 * Builds and checks cache keys of six '|'-separated fields: a fixed version tag, four lowercase
 * SHA-256 hex digests and a numeric expiry. parseCacheKey turns a key string into a CacheIdentity,
 * and isValidIdentity accepts an identity only if it is unexpired, its keyHash is the hash of the
 * given source URL, and reparsing its key yields an equal identity. Query values are normalized by
 * URL-decoding and lowercasing.
 */
package app.story

import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Locale

private val sha256HexPattern = Regex("[0-9a-f]{64}")
/**
 * Up to 19 digits with no leading zero, so the expiry is at least 1.
 */
private val numericIdPattern = Regex("[1-9][0-9]{0,18}")
internal val sensitiveParamNames =
    setOf(
        "token",
        "access_token",
        "id_token",
        "auth_token",
        "auth",
        "authorization",
        "signature",
        "sig",
        "awsaccesskeyid",
        "googleaccessid",
        "x-amz-algorithm",
        "x-amz-credential",
        "x-amz-date",
        "x-amz-expires",
        "x-amz-signedheaders",
        "x-amz-signature",
        "x-amz-security-token",
        "x-goog-algorithm",
        "x-goog-credential",
        "x-goog-date",
        "x-goog-expires",
        "x-goog-signedheaders",
        "x-goog-signature",
    )

/**
 * Hashes the UTF-8 bytes and prints each byte as two lowercase hex digits, giving 64 characters
 * that match sha256HexPattern.
 */
internal fun sha256Hex(value: String): String =
    MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray(Charsets.UTF_8)).joinToString(separator = "") { "%02x".format(it) }

internal fun isValidIdentity(
    identity: CacheIdentity,
    sourceUrl: String?,
    now: Long,
): Boolean =
    !sourceUrl.isNullOrBlank() &&
        now >= 0L &&
        identity.expiresAt > now &&
        identity.keyHash == sha256Hex(sourceUrl) &&
        parseCacheKey(identity.cacheKey) == identity

internal fun parseCacheKey(cacheKey: String): CacheIdentity? {
    // The tag (14 chars), five separators and four 64-char hashes give 275 characters, and the
    // 1–19 digit expiry makes 276–294.
    if (cacheKey.length !in 276..294) return null
    val parts = cacheKey.split('|')
    return if (parts.size == 6 &&
        parts[0] == "story-media-v1" &&
        parts.drop(1).take(n = 4).all(sha256HexPattern::matches) &&
        numericIdPattern.matches(parts[5])
    ) {
        CacheIdentity(
            expiresAt = parts[5].toLongOrNull() ?: return null,
            cacheKey = cacheKey,
            keyHash = parts[1],
            urlHash = parts[2],
            urlQueryHash = parts[3],
        )
    } else {
        null
    }
}

internal fun decodeQueryValue(value: String): String {
    // Keeps the text after the first '=', or the whole string if there is none. Malformed
    // percent-encoding falls back to the undecoded text.
    val encodedValue = value.substringAfter('=', value)
    return runCatching { URLDecoder.decode(encodedValue, "UTF-8") }
        .getOrDefault(encodedValue)
        .lowercase(Locale.ROOT)
}
