package app.chat

import androidx.compose.runtime.MutableState

/**
 * The home tabs' sub-screens and the one-line state writes the tab callbacks call on AppActions
 * (R8 outlined them there). ScreenStateUpdater resets the Profile tab's page to ProfileScreen.Main
 * and the Settings tab's page to SettingsScreen.Main when another tab is chosen; ChatsTabSelector
 * resets MainScreen and AppTab the same way when it opens Chats. HomeContentState carries the
 * profile page as a MainDispatcher and the settings page as an AppTab, so those are the types.
 */
typealias ProfileScreen = MainDispatcher
typealias MainScreen = MainDispatcher
typealias SettingsScreen = AppTab

/** Chats-tab flag writes (ScreenStateUpdater, StateAction, ChatsTabSelector): store [value]. */
fun AppActions.setBoolState(state: MutableState<in Boolean>, value: Boolean) { state.value = value }
fun AppActions.resetBoolState(state: MutableState<in Boolean>, value: Boolean) { state.value = value }
fun AppActions.setToggle(state: MutableState<in Boolean>, value: Boolean) { state.value = value }
fun AppActions.setVisibility(state: MutableState<in Boolean>, value: Boolean) { state.value = value }
fun AppActions.setZoom(state: MutableState<in Boolean>, value: Boolean) { state.value = value }
fun AppActions.setUiUrl(state: MutableState<in Boolean>, value: Boolean) { state.value = value }

/** ChatStateUpdater reads this and drops the value (an R8-kept read): the shared pending map. */
val AppActions.toolsPanel: j3.PendingMap get() = AppActions.pendingMap
