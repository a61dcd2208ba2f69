// Stand-in: the Compose runtime's Latch under the invented name b8.SyncGroup, as its await's cancellation handler
// (app.chat.CropAttachmentAction's last kind) reads it: lock and waiters are the latch's own lock and awaiters.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package b8

import androidx.compose.runtime.Latch
import app.reflect.LibraryPrivates

class SyncGroup(@JvmField val real: Latch) {
    /** The latch's lock. */
    val lock: Any get() = LibraryPrivates.field(real, "lock")!!

    /** The continuations waiting for the latch to open (the list await adds to). */
    val waiters: MutableList<*> get() = LibraryPrivates.field(real, "awaiters") as MutableList<*>
}
