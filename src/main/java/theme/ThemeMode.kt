package theme

import app.theme.LocalDarkTheme

/**
 * The app's day or night look as lowered code reads it (ImageUtils: ThemeMode.isDark(composer)): the
 * LocalDarkTheme flag that the app's theme provides with its colour scheme.
 */
object ThemeMode {
    @JvmStatic
    fun isDark(composer: x2.s_2): Boolean = composer.consume(LocalDarkTheme)
}

/** The same day or night look under the name AppUtils reads it by. */
object ThemeFlags {
    @JvmStatic
    fun isDarkTheme(composer: x2.s_2): Boolean = ThemeMode.isDark(composer)
}
