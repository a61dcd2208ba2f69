// Stand-in: the Composer.Empty holder under the readable name app.state2.ComposerDefaults: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package app.state2

import x2.f_2

object ComposerDefaults {
    @JvmField val Empty: f_2 = x2.o_2.a!!
}
