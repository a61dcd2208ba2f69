// Stand-in: the Compose runtime's top-level helpers under the readable holder app.state2.ChangedFlags
// (updateChangedFlags), each handing on to x2.j_2, which calls the real runtime.
package app.state2

import androidx.compose.runtime.Composer

object ChangedFlags {
    @JvmStatic fun update(flags: Int): Int = x2.j_2.G(flags)
}
