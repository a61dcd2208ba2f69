// Stand-in: Compose runtime's slot table, as its R8-merged composition-trace case reads it, under the readable
// names package app.slots uses. The runtime keeps the table internal, so these are its shapes: a composition
// (CompositionHandle.composition) with its table and source trace, a reader of the table (groups, five ints a
// group, the fifth the group's first slot; slots; group data; parents and keys), a found location and the trace.
package app.slots

interface CompositionHandle {
    val composition: TracedComposition
}

interface TracedComposition {
    val slotTable: SlotTableView
    fun sourceTrace(): List<Any?>
}

interface SlotTableView {
    val groupsSize: Int
    fun openReader(): SlotReaderView
}

interface SlotReaderView {
    val groups: IntArray
    val groupsSize: Int
    val slotsSize: Int
    fun hasGroupData(group: Int): Boolean
    fun groupData(group: Int): Any?
    fun slot(group: Int, index: Int): Any?
    fun parent(group: Int): Int
    fun groupKey(group: Int): Int
    fun close()
}

class SlotLocation(@JvmField val group: Int, @JvmField val slot: Int?)

class SlotTrace(@JvmField val entries: List<Any?>)

object SlotPaths {
    /** The keys of [group] and of each of its parents up to the root (the slot index first when there is one). */
    @JvmStatic fun collect(reader: SlotReaderView, group: Int, slot: Int?): List<Any?> {
        val path = ArrayList<Any?>()
        if (slot != null) path.add(slot)
        var g = group
        while (g >= 0) {
            path.add(reader.groupKey(g))
            g = reader.parent(g)
        }
        return path
    }
}
