// Stand-in: the Composer.Empty holder under the readable name app.state2.ComposerCompanion: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package app.state2

import x2.f_2

object ComposerCompanion {
    @JvmField val empty: f_2 = x2.o_2.a!!
}
