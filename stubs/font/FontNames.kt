// Stand-in: Compose ui-text FontWeight names (the weights by name) under the readable names package font uses; each hands on to the minified
// join in a5 (a5.l carries the real androidx.compose.ui.text.font.FontWeight).
package font

/** FontWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeight {
    companion object {
        @JvmField val BOLD: a5.l = a5.l.v
        @JvmField val Bold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        @JvmField val ExtraBold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold
        @JvmField val Medium: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Medium
        @JvmField val NORMAL: a5.l = a5.l.d
        @JvmField val Normal: a5.l = a5.l.d
        @JvmField val SEMI_BOLD: a5.l = a5.l.f
        @JvmField val SemiBold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
        @JvmField val bold: a5.l = a5.l.v
        @JvmField val f: a5.l = a5.l.f
        @JvmField val medium: a5.l = a5.l.e
    }
}

/** FontWeights: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeights {
    companion object {
        @JvmField val bold: a5.l = a5.l.v
        /** A heading's weight: SemiBold, as PinLockView's title (a5.l.f). */
        @JvmField val emphasized: a5.l = a5.l.f
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val semiBold: a5.l = a5.l.f
    }
}

/** Weight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface Weight {
    companion object {
        @JvmField val bold: a5.l = a5.l.v
        /** The dialog title weight: SemiBold, as app/story/ContentLambda's "Delete contact?" title (a5.l.f). */
        @JvmField val TITLE: a5.l = a5.l.f
    }
}

/** FontFamily: the generic families under their minified companion names (d = Monospace: the recovery code's digits). */
interface FontFamily {
    companion object {
        @JvmField val d: androidx.compose.ui.text.font.FontFamily = androidx.compose.ui.text.font.FontFamily.Monospace
    }
}
