// Stand-in: Compose ui-text FontWeight names (the weights by name) under the readable names package app.text uses; each hands on to the minified
// join in a5 (a5.l carries the real androidx.compose.ui.text.font.FontWeight).
package app.text

/** FontWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeight {
    companion object {
        @JvmField val Bold: a5.l = a5.l.v
        @JvmField val Normal: a5.l = a5.l.d
        @JvmField val bold: a5.l = a5.l.v
        @JvmField val heavy: a5.l = a5.l.w
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val semiBold: a5.l = a5.l.f
    }
}

/** FontWeights: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeights {
    companion object {
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val semiBold: a5.l = a5.l.f
    }
}

/** TextWeights: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface TextWeights {
    companion object {
        /** A settings row's title line (ColorItemContent): semibold, as the other rows' titles. */
        @JvmField val titleWeight: a5.l = a5.l.f
    }
}
