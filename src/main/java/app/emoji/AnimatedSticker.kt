package app.emoji

/**
 * One animated sticker of EmojiCatalog: its id, display name, pack number (24 for the built-ins,
 * 8 for entries of the bundled Noto catalog), the emoji it stands for, and the Lottie asset path
 * inside the app's assets (null for a built-in without its own asset). Sending a sticker stores
 * id, emoji and assetPath on the message. Java callers (SelectItemAction, ValueForwarder,
 * ChatActionRunner) read the fields directly.
 */
data class AnimatedSticker(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val packId: Int,
    @JvmField val emoji: String,
    @JvmField val assetPath: String?,
) {
    /** The Lottie asset the sticker's image plays (story ComposeLambda2 kind 28). */
    val source: String? get() = assetPath

    /** The asset a placed copy of the sticker keeps (StickerPlacer), empty for a built-in without one. */
    val uri: String get() = assetPath.orEmpty()
}
