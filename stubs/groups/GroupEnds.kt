// Stand-in: an R8 outline of lowered code under the readable name groups.GroupEnds: endGroups(composer, a, b, c)
// closes three groups in turn, each as x2.s_2.endGroup(isNode) (a node when its flag is true).
package groups

object GroupEnds {
    @JvmStatic fun endGroups(composer: x2.s_2, first: Boolean, second: Boolean, third: Boolean) {
        composer.endGroup(first)
        composer.endGroup(second)
        composer.endGroup(third)
    }
}
