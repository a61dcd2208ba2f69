// Stand-in: the runtime's RememberEventDispatcher (androidx.compose.runtime.internal) under the minified name f3.z_2,
// with the private members the slot walks of SlotWriter.removeCurrentGroup (ActionPairHandler kind 3) and
// deactivateCurrentGroup (ComposeLambda2 kind 19) read: h = releasing (the node callbacks to release, made on first
// use), f = leaving (b = add), e(holder) = forgetting. The runtime keeps the fields private: read by reflection.
// Kotlin callers import the members (import f3.h ...).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package f3

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.RememberEventDispatcher
import app.reflect.LibraryPrivates

typealias z_2 = RememberEventDispatcher

/** releasing: the ComposeNodeLifecycleCallbacks whose nodes leave, null until the first one. */
var RememberEventDispatcher.h: MutableScatterSet<Any?>?
    get() = LibraryPrivates.field(this, "releasing") as MutableScatterSet<Any?>?
    set(value) = LibraryPrivates.setField(this, "releasing", value)

/** leaving: the objects leaving the composition, in order. */
val RememberEventDispatcher.f: MutableVector<Any?> get() = LibraryPrivates.field(this, "leaving") as MutableVector<Any?>

/** add(element) of the leaving list. */
fun MutableVector<Any?>.b(element: Any?): Boolean = add(element)

/** forgetting(holder). */
fun RememberEventDispatcher.e(holder: RememberObserverHolder) = forgetting(holder)
