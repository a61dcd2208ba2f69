// Stand-in: the Compose node helper under the readable name kotlin.collections.ComposeNodeUpdates (see c_2.v).
package kotlin.collections

object ComposeNodeUpdates {
    @JvmStatic
    fun updateKeyHashAndApply(hash: Int, composer: Any, setHash: Any, composer2: Any, block: Any) =
        c_2.v(hash, composer, setHash, composer2, block)
}
