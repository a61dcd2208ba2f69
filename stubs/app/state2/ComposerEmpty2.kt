// Stand-in: the Composer.Empty holder under the readable name app.state2.ComposerEmpty2: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package app.state2

import x2.f_2

object ComposerEmpty2 {
    @JvmField val EMPTY: f_2 = x2.o_2.a!!
    @JvmField val empty: f_2 = x2.o_2.a!!
    @JvmField val Empty: f_2 = x2.o_2.a!!
    @JvmField val a: f_2 = x2.o_2.a!!
}
