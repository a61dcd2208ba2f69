package app.chat;

/**
 * HomeTab as Java callers name it (ResetStateAction2: HomeTab.Main). Kotlin callers see the
 * typealias HomeTab = ItemRef in ItemRef.kt; Java cannot see a typealias, so this class hands out
 * the enum's entries under the same name.
 */
public final class HomeTab {
    public static final ItemRef Main = ItemRef.Main;
    public static final ItemRef Chats = ItemRef.Chats;
    public static final ItemRef Profile = ItemRef.Profile;
    public static final ItemRef Tools = ItemRef.Tools;
    public static final ItemRef Settings = ItemRef.Settings;
    public static final ItemRef Details = ItemRef.Details;

    private HomeTab() {}
}
