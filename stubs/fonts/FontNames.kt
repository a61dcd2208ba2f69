// Stand-in: Compose ui-text FontWeight names (the weights by name) under the readable names package fonts uses; each hands on to the minified
// join in a5 (a5.l carries the real androidx.compose.ui.text.font.FontWeight).
package fonts

/** FontWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeight {
    companion object {
        @JvmField val Normal: a5.l = a5.l.d
        @JvmField val bold: a5.l = a5.l.v
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val semiBold: a5.l = a5.l.f
        @JvmField val semibold: a5.l = a5.l.f
    }
}

/** FontWeights: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeights {
    companion object {
        /** Bold (a dialog title's weight). */
        @JvmField val strong: a5.l = a5.l.v
    }
}
