// Stand-in: the Composer.Empty holder under the readable name runtime.ComposerDefaults: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package runtime

import x2.f_2

object ComposerDefaults {
    @JvmField val empty: f_2 = x2.o_2.a!!
    @JvmField val EMPTY: f_2 = x2.o_2.a!!
}
