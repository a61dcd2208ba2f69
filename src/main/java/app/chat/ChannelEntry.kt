/*
 * Runs one of three suspend bodies chosen by kind. The two secondary constructors spread their
 * arguments over the same four slots, first to fourth, plus flag, and invoke casts them back by
 * position. Kinds 0 and 1 save a channel subscription flag through SettingsStore and then show a
 * short toast. Kind 2 sends a post only when it is enabled, visible and not already sending: it
 * dispatches two screen actions, sets the sending state, then calls the callback held in one state
 * with the post held in another.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.download.ChannelFileUtils
import app.download.ScreenActionFunction
import app.emoji.Post
import app.emoji.SettingsStore
import app.state2.Dispatchers2
import app.state2.MutableState
import app.state2.ReadableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

/** Coroutine body for several launched blocks; [kind] picks the one that runs. */
class ChannelEntry private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flag: Boolean,
    @JvmField val fourth: Any?
) {

    /**
     * Puts context, key, value and message into first to fourth. The kind passed in must be 0 or
     * 1, because any other value reaches the else branch, whose casts expect MutableState fields.
     */
    constructor(
        context: Context,
        key: String,
        value: String,
        flag: Boolean,
        message: String,
        kind: Int
    ) : this(kind, context, key, value, flag, message)

    /**
     * Always uses kind 2, so invoke takes the else branch; enabled is stored in flag.
     */
    constructor(
        enabled: Boolean,
        visibleState: MutableState<*>,
        sendingState: MutableState<*>,
        callbackState: MutableState<*>,
        postState: MutableState<*>
    ) : this(2, visibleState, sendingState, callbackState, enabled, postState)

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "UNUSED_PARAMETER")
    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val context = first as Context
                // The flag is saved as the subscribed value for this key and value, and the toast
                // is shown only after the save call returns.
                SettingsStore.saveChannelSubscribed(context, second as String, third as String, flag)
                Toast.makeText(context, fourth as String, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val context = first as Context
                SettingsStore.saveChannelSubscribed(context, second as String, third as String, flag)
                Toast.makeText(context, fourth as String, Toast.LENGTH_SHORT).show()
            }
            else -> {
                val sendingState = second as MutableState<Boolean>
                // A disabled entry returns here before it reads or changes any state.
                if (!flag) return
                val visibleState: ReadableState<*> = first as MutableState<*>
                val scale = ChannelFileUtils.scale
                // Both checks must pass: for example, visible=true and sending=true returns at
                // once, so a second run while a send is still marked in progress dispatches
                // nothing.
                if (!(visibleState.value as Boolean) || sendingState.value) return
                // Actions 1 and 2 go, in that order, to the dispatcher found from the current
                // coroutine context, and both are sent before sending is set.
                Dispatchers2.forContext(coroutineContext).dispatch(ScreenActionFunction(1))
                Dispatchers2.forContext(coroutineContext).dispatch(ScreenActionFunction(2))
                val scaleAfter = ChannelFileUtils.scale
                // Sending is set before the callback runs, so any later run stops at the guard
                // above until something clears it.
                sendingState.value = true
                ((third as MutableState<*>).value as (Post) -> Any?)
                    .invoke((fourth as MutableState<*>).value as Post)
            }
        }
    }
}
