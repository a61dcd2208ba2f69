// Stand-in: the Compose runtime's change lists under the readable names ActionThunk's two R8-merged runtime
// cases (kinds 10 and 11: moving movable content, its composition trace) use. The runtime keeps these
// internal and runs its own copies of those cases, so nothing in the app reaches them: these are their shapes.
package app.changes

/** A list of recorded changes to the slot table. */
interface ChangeList

/** The composer's writer of changes: the list it records into, and whether it starts at an implicit root. */
interface ChangeListWriter {
    var changeList: ChangeList
    var implicitRootStart: Boolean
}

/** The trace entries recorded after a group (the parent composition's part of a trace). */
interface EntryLookup {
    fun entriesAfter(group: Int?): List<app.trace.TraceEntry>
}
