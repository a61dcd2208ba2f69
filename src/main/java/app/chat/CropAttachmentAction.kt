/*
 * Implements a single (Any?) -> Any? whose kind picks one of several small callbacks, with first
 * and second holding the captured values. Kind 0 raises an IntState by one when a list is
 * non-empty, and kind 1 records incoming bounds in a PendingMap under a target's key. Kinds 2 to 4
 * look up a list element by a numeric index and pass it on. Kind 5 and the default handle a
 * completion argument: one deletes a file, the other removes a continuation from a SyncGroup's
 * waiters.
 */
package app.chat

import app.chat.state.ItemMapper
import app.state2.IntState
import app.util2.MathHelpers
import b8.SyncGroup
import i5.IntSize
import j3.PendingMap
import kotlinx.coroutines.CancellableContinuation
import r3.Rect2
import java.io.File

/** Several small callbacks sharing one class; [kind] picks the one that runs. */
class CropAttachmentAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * The arguments are swapped on the way in: the list becomes first and the function second,
     * which is the layout kinds 2 to 4 cast against.
     */
    constructor(function: Function<*>, list: List<*>, kind: Int) : this(kind, list, function)

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val size = (arg as IntSize).packedValue
                if ((first as List<*>).isNotEmpty()) {
                    val state = second as IntState
                    val cache = SharedRegistry.cache
                    // Adds 1 only when the list is non-empty, so an empty list leaves the state
                    // unchanged.
                    MathHelpers.incrementValue(1, state)
                }
                Unit
            }
            1 -> {
                val bounds = arg as Rect2
                (first as PendingMap).put((second as BoundsTarget).key, bounds)
                Unit
            }
            2 -> {
                val index = (arg as Number).toInt()
                (second as IndexedItemFunction).invoke(index, (first as List<*>)[index])
            }
            3 -> {
                val index = (arg as Number).toInt()
                (second as IndexedItemFunction).invoke(index, (first as List<*>)[index])
            }
            4 -> {
                val index = (arg as Number).toInt()
                (second as ItemMapper).invoke((first as List<*>)[index])
            }
            5 -> {
                val error = arg as Throwable?
                (first as com.google.firebase.storage.c_2).g(intArrayOf(256, 32), true)
                (second as File).delete()
                Unit
            }
            else -> {
                val error = arg as Throwable?
                val group = first as SyncGroup
                val lock = group.lock
                val continuation = second as CancellableContinuation<*>
                // The waiters list is changed only while the group's lock is held. Removing a
                // continuation that is absent returns false and changes nothing.
                synchronized(lock) {
                    (group.waiters as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
        }
    }
}
