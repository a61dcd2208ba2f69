// Stand-in: Compose ui-text FontWeight names (the weights by name) under the readable names package text uses; each hands on to the minified
// join in a5 (a5.l carries the real androidx.compose.ui.text.font.FontWeight).
package text

/** FontWeights: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeights {
    companion object {
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val semiBold: a5.l = a5.l.f
        /** A card's heading (the wallet's "Protection" card title). */
        @JvmField val headingWeight: a5.l = a5.l.f
        /** A text button's label ("Clear", "Done"). */
        @JvmField val actionWeight: a5.l = a5.l.f
        /** A large glyph drawn as text (the "+" of an add tile). */
        @JvmField val glyphWeight: a5.l = a5.l.b
        /** A section heading ("Channel bio", app.chat.ChannelMenuContent 4). */
        @JvmField val heading: a5.l = a5.l.v
        /** An emphasised notice ("Unable to play this video", ChannelMenuContent 16). */
        @JvmField val emphasis: a5.l = a5.l.f
    }
}

/** TextWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface TextWeight {
    companion object {
        @JvmField val bold: a5.l = a5.l.v
        @JvmField val medium: a5.l = a5.l.e
    }
}

/** FontWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeight {
    companion object {
        @JvmField val Bold: a5.l = a5.l.v
        @JvmField val Normal: a5.l = a5.l.d
        @JvmField val SEMI_BOLD: a5.l = a5.l.f
        @JvmField val bold: a5.l = a5.l.v
        @JvmField val heavy: a5.l = a5.l.w
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val semiBold: a5.l = a5.l.f
    }
}
