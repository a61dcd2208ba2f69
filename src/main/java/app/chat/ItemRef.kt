package app.chat

/**
 * The home screen's tabs. The first commit names this enum twice: ItemRef (Chats, Profile,
 * Settings, Tools, values()) and HomeTab (HomeTab.Main, HomeNavSpec.tab), and SnapToStepLambda
 * hands a HomeNavSpec's tab to an (ItemRef) -> Unit callback, so both are one type.
 *
 * Order from the callers: ChatScreenContent3 switches on the ordinal with six branches (0 the chat
 * list checked against Chats, 1 the sign-out button, 2 the details page, 3 the tools header with
 * the economic calendar, 4 the settings pages keyed by AppTab, 5 the details screen), and
 * EnumSwitchMaps fills six slots. Main at 2 and Details at 5 are a choice: no caller names slot 5.
 * Tab slides (HomeTabContent, MappingFunction) go left towards a higher ordinal.
 */
enum class ItemRef { Chats, Profile, Main, Tools, Settings, Details }

/** Kotlin callers' name for the same enum; Java callers reach its entries through HomeTab.java. */
typealias HomeTab = ItemRef
