// Stand-in: Compose ui-text FontWeight names (the weights by name) under the readable name app.font.FontWeight;
// each is the minified join a5.l, which carries the real androidx.compose.ui.text.font.FontWeight.
package app.font

/** FontWeight: FontWeight under this name (a5.l is one); its companion holds the weights by name. */
interface FontWeight {
    companion object {
        @JvmField val Normal: a5.l = a5.l.d
        @JvmField val NORMAL: a5.l = a5.l.d
        @JvmField val medium: a5.l = a5.l.e
        @JvmField val SemiBold: a5.l = a5.l.f
        @JvmField val SEMI: a5.l = a5.l.f
        @JvmField val SEMI_BOLD: a5.l = a5.l.f
        @JvmField val bold: a5.l = a5.l.v
    }
}
