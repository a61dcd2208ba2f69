// Stand-in: ui-text's FontWeight values under the readable name ui.font.FontWeights (a5.l carries the real
// androidx.compose.ui.text.font.FontWeight).
package ui.font

object FontWeights {
    @JvmField val semiBold: a5.l = a5.l.f
    @JvmField val bold: a5.l = a5.l.v
}
