/*
 * Rolls back a state change after a failed task. Mode 0 removes a set of ids from one of two set
 * states. Mode 1 writes enabled for the email into pendingMap and SettingsStore, sets state to
 * false and shows a toast.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.chat.AppActions.hideEmailByUid as pendingMap
import app.emoji.SettingsStore
import com.google.android.gms.tasks.OnFailureListener

@Suppress("UNCHECKED_CAST")
class FailureHandler private constructor(
    val mode: Int,
    val data: Any, // Set of ids or the email key
    val enabled: Boolean,
    val extra: Any, // second set state or Context
    val state: MutableState<Any?>
) : OnFailureListener {
    constructor(email: String, enabled: Boolean, context: Context, state: MutableState<Any?>) :
        this(1, email, enabled, context, state)

    /**
     * Note the order: other is stored in extra and state in state, so mode 0 reads other as its
     * second set.
     */
    constructor(enabled: Boolean, ids: Set<*>, state: MutableState<Any?>, other: MutableState<Any?>) :
        this(0, ids, enabled, other, state)

    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                val ids = data as Set<Any?>
                val map = extra as MutableState<Any?>
                // enabled picks which set loses the ids, e.g. state {a, b} minus {a} leaves {b}.
                if (enabled) {
                    state.value = (state.value as Set<Any?>) - ids
                } else {
                    map.value = (map.value as Set<Any?>) - ids
                }
            }
            else -> {
                val email = data as String
                val ctx = extra as Context
                pendingMap[email] = enabled
                SettingsStore.saveHideEmail(ctx, email, enabled)
                state.value = false
                Toast.makeText(ctx, "Could not update email privacy.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
