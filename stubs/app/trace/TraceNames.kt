// Stand-in: the Compose runtime's composition trace under the readable names ActionThunk's kind 11 (the trace
// of moved movable content) uses: an entry (a group's key, its slot, the group) and the trace. The runtime
// keeps these internal; collectEntries hands on to the slot writer, which builds a group's trace.
package app.trace

class TraceEntry(@JvmField val key: Any?, @JvmField val slot: Any?, @JvmField val group: Int)

class TraceResult(@JvmField val entries: List<TraceEntry>)

fun collectEntries(writer: app.state2.SlotWriter, child: Any?, group: Int, parent: Int?): List<TraceEntry> =
    writer.collectEntries(child, group, parent)
