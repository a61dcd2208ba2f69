/*
 * Offers two fixed Material 3 color schemes and picks one by a boolean. That same boolean is
 * published through LocalDarkTheme, so any composable inside themedContent can ask isDarkTheme
 * which scheme is in force. AppTheme just forwards to themedContent.
 */
@file:JvmName("AppTheme")
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The transparent surfaceTint keeps elevated Material 3 surfaces black instead of tinting them
 * with primary. The light scheme leaves surfaceTint at its default.
 */
val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF7C9EFF),
    background = Color.Black,
    onBackground = Color.White,
    surface = Color.Black,
    onSurface = Color.White,
    surfaceVariant = Color(0xFF121212),
    onSurfaceVariant = Color(0xFFE0E0E0),
    surfaceTint = Color.Transparent,
)

val LightColorScheme = lightColorScheme(
    primary = Color(0xFF6650A4),
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
    surfaceVariant = Color(0xFFF2F2F2),
    onSurfaceVariant = Color.Black,
)

// Whether the dark color scheme is in use for the content below.
val LocalDarkTheme = staticCompositionLocalOf { false }

@Composable
fun themedContent(isDarkMode: Boolean, content: @Composable () -> Unit) {
    // The local is static, so changing isDarkMode recomposes the whole content subtree, not only
    // the composables that read it.
    CompositionLocalProvider(LocalDarkTheme provides isDarkMode) {
        MaterialTheme(
            colorScheme = if (isDarkMode) DarkColorScheme else LightColorScheme,
            content = content,
        )
    }
}

@Composable
fun isDarkTheme(): Boolean {
    // Gives the default false when no themedContent ancestor provides a value.
    return LocalDarkTheme.current
}

@Composable fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) = themedContent(darkTheme, content)
