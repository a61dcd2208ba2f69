// Stand-in: the Compose runtime's slot-table reader and writer, anchors and movable-content references under
// the readable names ActionThunk's R8-merged runtime cases (kinds 10 and 11) use, and the composer's private
// state those cases swap (ComposerImpl's change-list writer, reader, node-count overrides, provider updates,
// composeContent). The runtime keeps all of these internal or private and runs its own copies of those cases,
// so nothing in the app reaches them: shapes only, and the composer's private members are not reachable.
package app.state2

import app.changes.ChangeListWriter

/** A position in the slot table that survives edits. */
interface Anchor

/** A movable content's reference (its content, its anchor, its composition). */
interface ContentReference

/** A reader of the slot table. */
interface SlotReader

/** A writer of the slot table: its current group, moving forward, an anchor's group index, the trace of a group. */
interface SlotWriter {
    val currentGroup: Int
    fun advanceBy(amount: Int)
    fun anchorIndex(anchor: Anchor): Int
    fun collectEntries(child: Any?, group: Int, parent: Int?): List<app.trace.TraceEntry>
}

private fun unreachable(member: String): Nothing =
    throw UnsupportedOperationException("the Compose runtime keeps the composer's $member private")

val Composer.changeListWriter: ChangeListWriter get() = unreachable("change-list writer")

var Composer.reader: SlotReader
    get() = unreachable("reader")
    set(@Suppress("UNUSED_PARAMETER") value) = unreachable("reader")

var Composer.nodeCountOverrides: IntArray?
    get() = unreachable("node-count overrides")
    set(@Suppress("UNUSED_PARAMETER") value) = unreachable("node-count overrides")

var Composer.providerUpdates: Any?
    get() = unreachable("provider updates")
    set(@Suppress("UNUSED_PARAMETER") value) = unreachable("provider updates")

fun Composer.composeContent(@Suppress("UNUSED_PARAMETER") invalidations: Any?, @Suppress("UNUSED_PARAMETER") content: Any?): Nothing =
    unreachable("composeContent")
