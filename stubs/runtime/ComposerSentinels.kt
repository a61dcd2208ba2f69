// Stand-in: the Composer.Empty holder under the readable name runtime.ComposerSentinels: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package runtime

import x2.f_2

object ComposerSentinels {
    @JvmField val empty: f_2 = x2.o_2.a!!
}
