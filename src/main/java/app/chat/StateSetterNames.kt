package app.chat

import app.state2.MutableState

/** A switch's checked value written into its state (StateSetter mode 4). */
object ChatSwitches {
    @JvmStatic fun setChecked(state: MutableState<Any?>, checked: Boolean) { state.value = checked }
}

/** An option's checked value written into its state (StateSetter mode 26). */
object ChatOptions {
    @JvmStatic fun setChecked(state: MutableState<Any?>, checked: Boolean) { state.value = checked }
}

/** What StateSetter mode 6's effect hands back: on dispose, kind 0 sets the state back to false (a choice). */
class StateDisposeResult(private val state: MutableState<Any?>, private val kind: Int) : x2.j0_2 {
    override fun dispose() { if (kind == 0) state.value = false }
}

/** The value StateSetter modes 27 and 28 store: a chat list's state (nothing reads a member of it). */
class ChatListState

/** The value StateSetter's last mode stores (nothing reads a member of it). */
class EnableCrashProtectionContent
