package app.chat;

/**
 * ThemeMode as Java callers name it (DefaultValueLambda: ThemeMode.Day). Kotlin callers see the
 * typealias ThemeMode = DayNightMode; Java cannot see a typealias, so this class hands out the
 * enum's entries under that name.
 */
public final class ThemeMode {
    public static final DayNightMode Day = DayNightMode.Day;
    public static final DayNightMode Night = DayNightMode.Night;

    private ThemeMode() {}
}
