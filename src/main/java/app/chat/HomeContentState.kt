package app.chat

/**
 * Only profileMode has a default, so tab and settingsMode must always be passed.
 */
data class HomeContentState(
    val tab: ItemRef,
    val profileMode: MainDispatcher = MainDispatcher.Main,
    val settingsMode: AppTab,
)
