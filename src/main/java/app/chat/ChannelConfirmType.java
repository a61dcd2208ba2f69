package app.chat;

/**
 * ChannelConfirmType as Java callers name it (PinOrDeleteAction). Kotlin callers see the typealias
 * ChannelConfirmType = LockType; Java cannot see a typealias, so this class hands out the enum's
 * entries under that name.
 */
public final class ChannelConfirmType {
    public static final LockType PIN = LockType.PIN;
    public static final LockType UNPIN = LockType.UNPIN;
    public static final LockType DELETE_FOR_ALL = LockType.DELETE_FOR_ALL;

    private ChannelConfirmType() {}
}
