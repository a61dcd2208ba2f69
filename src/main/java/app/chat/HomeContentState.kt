package app.chat

/**
 * Only profileMode has a default, so tab and settingsMode must always be passed.
 */
data class HomeContentState(
    val tab: ItemRef,
    val profileMode: MainDispatcher = MainDispatcher.Main,
    val settingsMode: AppTab,
) {
    /** The settings page queued for the Settings tab (ChatScreenContent3's name for settingsMode). */
    val queue: AppTab get() = settingsMode

    /** The page shown within the tab (MappingFunction ranks tab, then page, to choose a slide's side). */
    val page: AppTab get() = settingsMode
}
