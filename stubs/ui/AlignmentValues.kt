// Stand-in: Compose UI's Alignment values under the readable name ui.AlignmentValues (through the minified join
// l3.c_2): rowAlignment = Alignment.CenterVertically, boxAlignment = Alignment.CenterStart.
package ui

object AlignmentValues {
    @JvmField val rowAlignment: l3.i_2 = l3.c_2.k
    @JvmField val boxAlignment: l3.j_2 = l3.c_2.d
}
