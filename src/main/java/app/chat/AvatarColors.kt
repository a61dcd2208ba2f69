/*
 * Derives avatar styling from strings: a seed picks one of eight fixed color pairs for a gradient,
 * a name gives one uppercase initial, and blank input falls back to defaults.
 */
package app.chat

object AvatarColors {
    @JvmField
    val gradientColors: List<Pair<s3.w_2, s3.w_2>> = listOf(
        s3.w_2(s3.d0_2.d(0xFF8E54E9)) to s3.w_2(s3.d0_2.d(0xFF4776E6)),
        s3.w_2(s3.d0_2.d(0xFFFF7A59)) to s3.w_2(s3.d0_2.d(0xFFE84135)),
        s3.w_2(s3.d0_2.d(0xFF54B8F7)) to s3.w_2(s3.d0_2.d(0xFF2384D9)),
        s3.w_2(s3.d0_2.d(0xFF35C96F)) to s3.w_2(s3.d0_2.d(0xFF159E64)),
        s3.w_2(s3.d0_2.d(0xFFFFB547)) to s3.w_2(s3.d0_2.d(0xFFF27A1A)),
        s3.w_2(s3.d0_2.d(0xFFEF5DA8)) to s3.w_2(s3.d0_2.d(0xFFB145D7)),
        s3.w_2(s3.d0_2.d(0xFF00C6B8)) to s3.w_2(s3.d0_2.d(0xFF188DD9)),
        s3.w_2(s3.d0_2.d(0xFF6B7DFF)) to s3.w_2(s3.d0_2.d(0xFF4454D6))
    )

    @JvmStatic
    fun gradientForSeed(seed: String): s3.h0_2 {
        val key = seed.trim().ifBlank { "user" }.lowercase()
        // String hash masked to a non-negative value picks a stable gradient per seed
        val idx = key.fold(0) { acc: Int, c: Char -> acc * 31 + c.code } and Int.MAX_VALUE
        val (start, end) = gradientColors[idx % gradientColors.size]
        return s3.h0_2(listOf(s3.w_2(start.a), s3.w_2(end.a)), null, 0L, 9187343241974906880L)
    }

    @JvmStatic
    fun initialLetter(name: String): String {
        // The text after the first "@" is used, or the whole name if it has no "@": "@john doe"
        // gives "J". A first word with no letter or digit gives "U".
        var cleaned = name.trim().substringAfter("@")
        cleaned = cleaned.replace(Regex("\\s+"), " ")
        if (cleaned.isBlank()) return "U"
        val firstWord = cleaned.substringBefore(" ")
        val firstLetter = firstWord.filter { it.isLetterOrDigit() }.take(1).uppercase()
        return firstLetter.ifBlank { "U" }
    }
}
