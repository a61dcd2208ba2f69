/*
 * Packs two one-argument callbacks into one class. The private constructor stores a kind, and each
 * public constructor fixes it to 0 or 1 along with the types that invoke later casts back. Kind 0
 * turns an index, shifted by offset, into a story group and selects its story. Kind 1 places each
 * placeable of a row, using heights for the second coordinate.
 */
package app.story
import bare.X2 as x2
import j4.B
import j4.a
import t1.a

class IndexedAction private constructor(
    val kind: Int,
    val items: Any,
    val offset: Int,
    val state1: Any,
    val state2: Any,
    val extra: Any,
) : (Any?) -> Any? {
    constructor(
        items: ArrayList<*>,
        offset: Int,
        state1: x2.c1_2,
        state2: x2.c1_2,
        extra: () -> Unit,
    ) : this(0, items, offset, state1, state2, extra)

    constructor(
        items: Array<j4.j1_2>,
        state1: t1.y_2,
        offset: Int,
        state2: j4.w0_2,
        extra: IntArray,
    ) : this(1, items, offset, state1, state2, extra)

    override fun invoke(index: Any?): Any {
        return when (kind) {
            0 -> {
                val channels = items as ArrayList<ChannelStoryGroup>
                val activeGroupId = state1 as x2.c1_2
                val activeStoryId = state2 as x2.c1_2
                val onAllSeen = extra as () -> Unit
                val offsetIndex = index as Int
                // getOrNull turns an out-of-range position into null. For example, offset 2 and
                // index 3 read element 5, which gives null for a list of five groups.
                val group = channels.getOrNull(offset + offsetIndex)
                if (group != null) {
                    val sorted = group.stories
                    activeGroupId.value = group.channel.id
                    // Picks the first story whose id is not in seenIds and falls back to the first
                    // story when all have been seen. first() throws if the group has no stories.
                    activeStoryId.value = sorted.firstOrNull { it.storyId !in group.seenIds }?.storyId
                        ?: sorted.first().storyId
                } else if (offsetIndex > 0) {
                    onAllSeen()
                }
                Unit
            }
            else -> {
                // heights[i] gives each placeable its second coordinate, so heights must be at
                // least as long as placeables.
                val placeables = items as Array<j4.j1_2>
                val policy = state1 as t1.y_2
                val scope = state2 as j4.w0_2
                val heights = extra as IntArray
                (index as j4.i1_2).let { placeScope ->
                    placeables.forEachIndexed { i, p ->
                        with(placeScope) { p.place(
                            ((p.B() as? t1.x1_2)?.c?.let { it.i.a(p.a, offset, scope.layoutDirection) } ?: policy.b.a(p.a, offset, scope.layoutDirection)),
                            heights[i],
                        ) }
                    }
                    Unit
                }
            }
        }
    }
}
