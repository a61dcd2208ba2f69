// Stand-in: Compose UI's Alignment.Companion under the readable name app.layout.Alignment (topStart = Alignment.TopStart
// through the minified join l3.c_2, as app.layout.Alignment2's companion).
package app.layout

object Alignment {
    @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
}
