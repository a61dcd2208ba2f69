package app.theme

import androidx.compose.runtime.Composable

/**
 * The dark-theme flag of the content below, for callers that read it through a holder
 * (`AppTheme.isDarkTheme` as a property, `ColorUtils.isDarkTheme()` as a call). Both read
 * LocalDarkTheme, which themedContent provides together with the colour scheme.
 */
object DarkTheme {
    val isDarkTheme: Boolean
        @Composable @JvmName("readDarkTheme") get() = LocalDarkTheme.current

    @Composable
    fun isDarkTheme(): Boolean = LocalDarkTheme.current
}

/** The same flag as lowered list items read it (ChatTheme.isDark(composer)): the theme's LocalDarkTheme. */
object ChatTheme {
    @JvmStatic
    fun isDark(composer: x2.s_2): Boolean = theme.ThemeMode.isDark(composer)
}
