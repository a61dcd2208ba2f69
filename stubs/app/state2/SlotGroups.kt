// Stand-in: Compose runtime's slot-table helpers under the readable names app.state2 uses: SlotGroups.dataIndex
// is the first slot of a group (the fifth of its five ints), ObserverHolder = the RememberObserverHolder that
// wraps a remembered observer.
package app.state2

object SlotGroups {
    @JvmStatic fun dataIndex(group: Int, groups: IntArray): Int = groups[group * 5 + 4]
}

class ObserverHolder(@JvmField val wrapped: Any?)
