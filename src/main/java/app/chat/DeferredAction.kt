/*
 * Packs several deferred UI actions into one no-argument callable. caseIndex picks the branch, and
 * the four Any? slots hold that branch's captured values, which are cast back to their types when
 * invoked. Case 1 stores the chosen name, then launches a list scroll. Case 2 hands its states to
 * ImageUtils2.bindState. Any other index looks up a rectangle by row id and stores both the
 * rectangle and the id.
 */
package app.chat

import app.focus.FocusControlImpl
import app.geometry.Rect2
import app.input.DelegatingKeyboardControl
import app.input.KeyboardControl
import app.scroll.ScrollController
import app.snapshot.PendingMap
import app.state2.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each branch casts the slots to fixed types, so the creator must fill them to match caseIndex or
 * invoke throws ClassCastException.
 */
class DeferredAction(@JvmField val caseIndex: Int, @JvmField val source: Any?, @JvmField val owner: Any?, @JvmField val state: Any?, @JvmField val target: Any?) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Hide the keyboard, drop focus, then report the chosen contact's uid (ThreadItemContent's share row).
                val keyboard = source as KeyboardControl?
                if (keyboard != null) {
                    (keyboard as DelegatingKeyboardControl).hide()
                }
                (owner as FocusControlImpl).clearFocus(true)
                (state as (Any?) -> Any?).invoke((target as ContactInfo).uid)
            }
            1 -> {
                val selection = state as MutableState<String?>
                val name = (source as NamedOption).name
                val sharedMap = SharedComposables.pendingMap
                // The new name is set before the scroll task is launched.
                selection.value = name
                (owner as CoroutineScope).launch(block = ListScrollTask(target as ScrollController, null, 1) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                ImageUtils2.bindState(owner as MutableState<Int>?, state as MutableState<Int>?, target as MutableState<String?>?, source as SavedMessageRow?)
            }
            else -> {
                val st = state as MutableState<Rect2?>
                val mid = source as PendingMap
                val global = owner as SavedMessageRow
                // When get yields null for the row id, null is stored, clearing the previous
                // rectangle.
                val rect = mid.get(global.id) as Rect2?
                val global2 = ImageUtils2.cache
                st.value = rect
                val holder = target as MutableState<String?>
                holder.value = global.id
            }
        }
    }
}
