// Stand-in: the Composer.Empty holder under the readable name runtime.EmptySlot: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package runtime

import x2.f_2

object EmptySlot {
    @JvmField val VALUE: f_2 = x2.o_2.a!!
}
