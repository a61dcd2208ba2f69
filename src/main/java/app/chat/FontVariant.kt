package app.chat

/**
 * The text tool's font choices for a doodle label, each listed under its [displayName] (TitleTextLambda
 * draws the name in its own font). Italic is the one slanted choice; DoodleOverlayKt.fontFamilyFor and
 * fontWeightFor give the weight and family each is drawn with.
 */
enum class FontVariant(@JvmField val displayName: String) : LabelFont {
    Regular("Regular"),
    Bold("Bold"),
    Italic("Italic"),
}
