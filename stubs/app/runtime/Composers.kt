// Stand-in: the Composer.Empty holder under the readable name app.runtime.Composers: its fields hold the
// runtime's own Composer.Empty (x2.o_2.a).
package app.runtime

import x2.f_2

object Composers {
    @JvmField val empty: f_2 = x2.o_2.a!!
    @JvmField val Empty: f_2 = x2.o_2.a!!
}
