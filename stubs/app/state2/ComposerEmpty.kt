// Stand-in: the type of Composer.Empty under the readable name app.state2.ComposerEmpty (the marker is
// the runtime's Composer.Empty, x2.o_2.a). R8 also merged node-update helpers into the holder: set,
// setKeyHash and runUpdate are x2.j_2's B, m and x.
package app.state2

import androidx.compose.runtime.Composer

interface ComposerEmpty {
    companion object {
        @JvmField val EMPTY: x2.f_2 = x2.o_2.a!!
        @JvmField val empty: x2.f_2 = x2.o_2.a!!
        @JvmField val value: x2.f_2 = x2.o_2.a!!

        @JvmStatic fun set(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
        @JvmStatic fun setKeyHash(composer: Composer, hash: Int, block: Any) = x2.j_2.m(composer, hash, block)
        @JvmStatic fun runUpdate(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    }
}
