package app.chat

import androidx.compose.runtime.State

/** Reads of the chat screens' plain states. */
object ChatStates {
    /** Whether a Boolean state holds true (ListDefaults.readFlag). */
    @JvmStatic
    fun readFlag(state: State<*>): Boolean = ListDefaults.readFlag(state)
}
