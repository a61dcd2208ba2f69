// Stand-in: the Compose node helper under the readable name kotlin.collections.NodeUpdates (see c_2.v).
package kotlin.collections

object NodeUpdates {
    @JvmStatic
    fun updateHashAndNode(hash: Int, composer: Any, setHash: Any, composer2: Any, block: Any) =
        c_2.v(hash, composer, setHash, composer2, block)
}
