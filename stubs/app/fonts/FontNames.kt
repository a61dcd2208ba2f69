// Stand-in: Compose ui-text FontWeight names under package app.fonts: IS package fonts' look-alike (a typealias);
// FontWeights.Emphasized is the message editor's title weight (SemiBold: a choice, the name tells no number).
package app.fonts

typealias FontWeight = fonts.FontWeight

object FontWeights {
    @JvmField val Emphasized: a5.l = a5.l.f
}
