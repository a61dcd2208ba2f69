// Stand-in: the Compose runtime's top-level helpers under the readable holder runtime.Holders
// (mutableStateOf), each handing on to x2.j_2, which calls the real runtime.
package runtime

import androidx.compose.runtime.Composer

object Holders {
    @JvmStatic fun <T> stateOf(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
}
