/*
 * Holds the sticker catalog, a fixed list of built-in stickers plus stickers read from a JSON
 * asset, and finds stickers by id or by emoji text. getAllStickers loads the asset list on its
 * first call and caches it; findStickerById and findStickersForText both go through it, and
 * findStickersForText also caches a copy sorted longest emoji first. Both caches are filled under
 * a lock on this object and are never reset, so the asset is read at most once per process.
 */
package app.emoji

import android.content.Context
import kotlin.text.Charsets
import org.json.JSONArray

object EmojiCatalog {

    /**
     * The emoji picker's categories and sections (ChatLambda kinds 2 and 4): the built-in stickers by pack, each
     * under its first emoji.
     */
    val categories: List<app.chat.ChannelEmojiCategory> by lazy {
        // Every built-in sticker has packId 24, so this yields one category named "24", shown with
        // the first sticker's emoji and listing all twelve emoji.
        builtInStickers.groupBy { it.packId }.map { (pack, stickers) ->
            app.chat.ChannelEmojiCategory(stickers.first().emoji, pack.toString(), stickers.map { it.emoji })
        }
    }
    /**
     * A getter over the same lazily built list, with no separate grouping.
     */
    val sections: List<app.chat.ChannelEmojiCategory> get() = categories

    val builtInStickers = listOf(
        AnimatedSticker(
            id = "heart",
            name = "Heart",
            packId = 24,
            emoji = "\u2764\uFE0F",
            assetPath = null
        ),
        AnimatedSticker(
            id = "fire",
            name = "Fire",
            packId = 24,
            emoji = "\uD83D\uDD25",
            assetPath = null
        ),
        AnimatedSticker(
            id = "party",
            name = "Party Face",
            packId = 24,
            emoji = "\uD83E\uDD73",
            assetPath = null
        ),
        AnimatedSticker(
            id = "laugh",
            name = "Laugh",
            packId = 24,
            emoji = "\uD83D\uDE02",
            assetPath = null
        ),
        AnimatedSticker(
            id = "love",
            name = "Heart Eyes",
            packId = 24,
            emoji = "\uD83D\uDE0D",
            assetPath = null
        ),
        AnimatedSticker(
            id = "thumbs_up",
            name = "Thumbs Up",
            packId = 24,
            emoji = "\uD83D\uDC4D",
            assetPath = null
        ),
        AnimatedSticker(
            id = "panic_chart",
            name = "Mind Blown",
            packId = 24,
            emoji = "\uD83E\uDD2F",
            assetPath = null
        ),
        AnimatedSticker(
            id = "coffee_crash",
            name = "Screaming",
            packId = 24,
            emoji = "\uD83D\uDE31",
            assetPath = null
        ),
        AnimatedSticker(
            id = "bonk_star",
            name = "Money Face",
            packId = 24,
            emoji = "\uD83E\uDD11",
            assetPath = null
        ),
        AnimatedSticker(
            id = "moon_rocket",
            name = "Woozy Face",
            packId = 24,
            emoji = "\uD83E\uDD74",
            assetPath = null
        ),
        AnimatedSticker(
            id = "money_rain",
            name = "Clown Face",
            packId = 24,
            emoji = "\uD83E\uDD21",
            assetPath = null
        ),
        AnimatedSticker(
            id = "loading_drama",
            name = "Suspicious",
            packId = 24,
            emoji = "\uD83E\uDD28",
            assetPath = null
        )
    )

    /**
     * Null until the first getAllStickers call. After that it holds the loaded list, which is
     * empty if the asset could not be read, so a failed load is not retried.
     */
    @Volatile
    private var remoteCatalog: List<AnimatedSticker>? = null

    /** Stickers used to match emoji text, built once on first use. */
    @Volatile
    private var sortedCatalog: List<AnimatedSticker>? = null

    fun getAllStickers(context: Context): List<AnimatedSticker> {
        // Double-checked: the volatile read skips the lock once the list is set, and the second
        // check inside the lock keeps two threads from both loading it.
        val remote = remoteCatalog ?: synchronized(this) {
            remoteCatalog ?: loadRemoteCatalog(context.applicationContext).also {
                remoteCatalog = it
            }
        }
        // Built-ins come first, so when an id is shared findStickerById returns the built-in
        // sticker.
        return builtInStickers + remote
    }

    /**
     * @param packId ignored when null or blank; otherwise it must be "quatetix_animated_emoji".
     */
    fun findStickerById(context: Context, stickerId: String?, packId: String?): AnimatedSticker? {
        if (stickerId.isNullOrBlank()) return null
        // Any other non-blank pack id means the sticker is not from this catalog.
        if (!packId.isNullOrBlank() && packId != "quatetix_animated_emoji") return null
        return getAllStickers(context).firstOrNull { it.id == stickerId }
    }

    /**
     * Strips whitespace from [text]; if the rest is made up entirely of sticker emoji (at most 8),
     * returns the matching stickers in order. Otherwise null.
     */
    fun findStickersForText(context: Context, text: String): List<AnimatedSticker>? {
        val compact = text.filterNot { it.isWhitespace() }
        if (compact.isBlank()) return null

        // Built cache must be ordered by emoji length descending (longest-match greedy).
        val sorted = sortedCatalog ?: synchronized(this) {
            // distinctBy keeps the first sticker for each emoji, built-ins before asset entries,
            // and the stable sort keeps that order among emoji of equal length.
            sortedCatalog ?: getAllStickers(context)
                .asSequence()
                .filter { it.emoji.isNotEmpty() }
                .distinctBy { it.emoji }
                .sortedByDescending { it.emoji.length }
                .toList()
                .also { sortedCatalog = it }
        }

        val out = ArrayList<AnimatedSticker>()
        var i = 0
        while (i < compact.length) {
            // Greedy match at i: the first emoji the text continues with, which is also the
            // longest. Example: with a 4-char emoji E and a 2-char emoji P that is its prefix, the
            // text E+P splits as E then P, instead of P and then a failure. Any position that no
            // emoji matches means the whole text is not sticker-only.
            val hit = sorted.firstOrNull { s -> compact.startsWith(s.emoji, i) }
                ?: return null
            out.add(hit)
            // A ninth match rejects the text, so at most eight stickers are returned.
            if (out.size > 8) return null
            i += hit.emoji.length
        }
        return out.takeIf { it.isNotEmpty() }
    }

    /**
     * Any failure, such as a missing asset, bad JSON or a missing field, gives an empty list
     * instead of an exception.
     */
    private fun loadRemoteCatalog(context: Context): List<AnimatedSticker> = runCatching {
        val text = context.assets.open("stickers/quatetix_animated_emoji/noto_catalog.json")
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }

        val array = JSONArray(text)
        // Asset stickers all get packId 8 and a non-null assetPath, unlike the built-ins.
        buildList(array.length()) {
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                add(
                    AnimatedSticker(
                        id = item.getString("id"),
                        name = item.getString("name"),
                        packId = 8,
                        emoji = item.getString("emoji"),
                        assetPath = item.getString("assetPath")
                    )
                )
            }
        }
    }.getOrElse { emptyList() }
}
