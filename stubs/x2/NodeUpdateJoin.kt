// Stand-in part of kotlin.collections.c_2.v (the Compose node helper that sets the composite key hash and
// reconciles the node), on the side of the loader that loads Compose: x2.j_2.m, then x2.j_2.x.
package x2

import androidx.compose.runtime.Composer

object NodeUpdateJoin : (Int, Any, Any, Any, Any) -> Unit {
    override fun invoke(hash: Int, composer: Any, setHash: Any, composer2: Any, block: Any) {
        j_2.m(composer as Composer, hash, setHash)
        j_2.x(block, composer2 as Composer)
    }
}
