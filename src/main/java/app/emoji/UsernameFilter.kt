package app.emoji

import com.google.firebase.auth.FirebaseAuth
import java.util.Locale
import qe.AuthUser

object UsernameFilter {

    // Brand names are rejected wherever they appear in the username.
    val brandNames = setOf(
        "quatetix",
        "telegram",
        "whatsapp",
        "instagram",
        "facebook",
        "meta",
        "messenger",
        "youtube",
        "google",
        "gmail",
        "apple",
        "icloud",
        "android",
        "microsoft",
        "windows",
        "amazon",
        "tiktok",
        "snapchat",
        "twitter",
        "discord",
        "reddit",
        "linkedin",
        "netflix",
        "paypal",
        "stripe",
        "binance",
        "coinbase",
        "bybit",
        "openai",
        "chatgpt",
        "gemini",
        "claude",
        "copilot",
        "signal",
        "wechat"
    )

    // Fake staff / impersonation names.
    // Contains inside a longer username is not blocked.
    val staffNames = setOf(
        "admin",
        "administrator",
        "support",
        "helpdesk",
        "official",
        "verified",
        "verification",
        "moderator",
        "security",
        "system",
        "staff",
        "service",
        "customerservice"
    )

    /** The names held back for the brand and its staff (ChannelVisibilityContent's reserved-link message). */
    @JvmField
    val reservedNames: Set<String> = brandNames + staffNames

    // Hard blocked words.
    // Matched anywhere, so words inside full usernames are still caught.
    val blockedWords = setOf(
        "scam",
        "scammer",
        "fraud",
        "phishing",
        "porn",
        "porno",
        "xxx",
        "nude",
        "nudes",
        "fuck",
        "fucker",
        "shit",
        "bitch",
        "cunt",
        "dick",
        "pussy",
        "asshole",
        "bastard",
        "motherfucker"
    )

    /**
     * Maps digit and symbol look-alikes one character at a time, so the output length matches the
     * input length. For example, "5c4m" becomes "scam".
     */
    fun normalizeLeetspeak(input: String): String {
        return buildString(input.length) {
            input.forEach { char ->
                append(
                    when (char) {
                        '0' -> 'o'
                        '1' -> 'i'
                        '!' -> 'i'
                        '3' -> 'e'
                        '4' -> 'a'
                        '5' -> 's'
                        '7' -> 't'
                        '$' -> 's'
                        '8' -> 'b'
                        '9' -> 'g'
                        else -> char
                    }
                )
            }
        }
    }

    fun isReservedForCurrentUser(raw: String): Boolean {
        // Reads the current FirebaseAuth user on every call, so the exemption follows whoever is
        // signed in at that moment.
        return isReservedName(raw, exempt = isCurrentUserExempt(FirebaseAuth.getInstance().e()))
    }

    /**
     * Returns false when the name is empty after cleanup or any rule rejects it, and true
     * otherwise.
     */
    fun isReservedName(raw: String, exempt: Boolean): Boolean {
        val displayForm = raw.trim().removePrefix("@")
        val compact = displayForm
            .lowercase(Locale.US)
            .filter { it.isLetterOrDigit() }

        // The compact form has already lost '!' and '$' because they are neither letters nor
        // digits, so only the digit mappings take effect here.
        val deLeet = normalizeLeetspeak(compact)
        if (deLeet.isBlank()) {
            return false
        }

        // Splits the lowercased input on non-ASCII-alphanumerics and drops trailing digits from
        // each piece. For example, "Scam_99" yields the segment "scam".
        val raw = raw.trim().lowercase(Locale.US)
        val segments = raw
            .split(Regex("[^a-z0-9]+"))
            .map { normalizeLeetspeak(it) }
            .map { it.dropLastWhile { ch -> ch.isDigit() } }
            .filter { it.isNotBlank() }

        // Hard blocked words — catches words hidden inside full usernames.
        if (blockedWords.any { needle ->
                deLeet.contains(needle) || segments.contains(needle)
            }
        ) {
            return false
        }

        // Brand names anywhere in the username are rejected; the app's own name is checked below.
        if (brandNames.asSequence().filterNot { it == "quatetix" }.any { needle -> deLeet.contains(needle) }) {
            return false
        }

        // The app's own name and staff-like names are rejected; only the exempt
        // account may use the exact support handle.
        val isStaffLike = deLeet.contains("quatetix") ||
            staffNames.any { needle ->
                segments.contains(needle) ||
                    deLeet == needle ||
                    deLeet.startsWith(needle) ||
                    deLeet.endsWith(needle)
            }
        // Separators are stripped first, so "@quatetix_support" also counts as the exact handle.
        if (isStaffLike && !(exempt && deLeet == "quatetixsupport")) {
            return false
        }

        return true
    }

    private val exemptEmailHash =
        "a5425de75e680a03cd4740dd03e4a69fd3c8a88710a311235451cbf3f307fbb4"

    /**
     * Hashes only when exempt and the input is not blank. The trimmed, lowercased UTF-8 input is
     * compared as lowercase hex SHA-256.
     */
    fun matchesBlockedHash(input: String?, exempt: Boolean): Boolean {
        if (exempt && !input?.trim()?.lowercase(Locale.US).isNullOrBlank()) {
            val digest = java.security.MessageDigest.getInstance("SHA-256")
                .digest(input!!.trim().lowercase(Locale.US).toByteArray(Charsets.UTF_8))
            val hex = digest.joinToString("") { "%02x".format(it) }
            return hex == exemptEmailHash
        }
        return false
    }

    fun isCurrentUserExempt(user: AuthUser?): Boolean {
        // A missing or unverified email is never exempt.
        return matchesBlockedHash(user?.profile?.email, user?.profile?.emailVerified == true)
    }
}

fun isNameReserved(raw: String): Boolean = isNameRestricted(raw)

fun isNameRestricted(raw: String): Boolean {
    return app.emoji.UsernameFilter.isReservedForCurrentUser(raw)
}
