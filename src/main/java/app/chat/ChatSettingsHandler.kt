/*
 * Handles one setting callback, where kind decides what value means: 0 is a preset string, 1 is a
 * pin string and anything else is a Boolean. The secondary constructor reorders its arguments and
 * fixes kind at 2.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.story.BackgroundTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.navigation2.PreferenceSaver

class ChatSettingsHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val state: x2.c1_2<Boolean>,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Callers of this constructor always get the Boolean branch.
     */
    constructor(scope: CoroutineScope, state: x2.c1_2<Boolean>, context: Context) : this(scope, context, state, 2)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val preset = value as String
                scope.launch(block = PreferenceSaver(context, preset, 3))
                // Any unrecognized preset falls through to the last label.
                val label = when (preset) {
                    "ultra" -> "Lumira Ultra"
                    "signature" -> "Lumira signature"
                    "signature_2" -> "Lumira signature 2"
                    else -> "Lumira smoothie"
                }
                // Duration 0 is Toast.LENGTH_SHORT, and because launch does not wait for the save,
                // the toast can appear before the save finishes.
                Toast.makeText(context, "$label applied", 0).show()
                state.value = false
            }
            1 -> {
                val pin = value as String
                @Suppress("UNCHECKED_CAST")
                scope.launch(block = PasscodeEnableTask(context, pin, state as x2.c1_2<Any?>))
            }
            else -> {
                val hasPin = value as Boolean
                // true only sets the state, while false starts BackgroundTasks and leaves the
                // state unchanged.
                if (hasPin) {
                    state.value = true
                } else {
                    scope.launch(block = BackgroundTasks(context, null, 20))
                }
            }
        }
    }
}
