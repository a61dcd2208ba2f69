// Stand-in: Compose ui-text FontWeight names (the weights by name) under the readable names package a5 uses; each hands on to the minified
// join in a5 (a5.l carries the real androidx.compose.ui.text.font.FontWeight).
package a5

/** FontWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeight {
    companion object {
        @JvmField val Bold: a5.l = a5.l.v
        @JvmField val Medium: a5.l = a5.l.e
        @JvmField val Normal: a5.l = a5.l.d
        @JvmField val SemiBold: a5.l = a5.l.f
        @JvmField val semiBold: a5.l = a5.l.f
        /** The weight of the app's button labels: SemiBold, the weight it sets most. */
        @JvmField val buttonLabel: a5.l = a5.l.f
    }
}

/** TextWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface TextWeight {
    companion object {
        /** A sheet title's weight (the story media picker's): SemiBold, the weight the app sets most. */
        @JvmField val titleWeight: a5.l = a5.l.f
    }
}
