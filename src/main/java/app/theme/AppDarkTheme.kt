package app.theme

import androidx.compose.runtime.Composable

/**
 * Whether the app's own dark scheme is in use for the content below: the flag themedContent
 * provides (the user's choice), not the system setting. Screens pick their hand-written colors
 * from it so they agree with MaterialTheme.
 */
@Composable
fun isAppInDarkTheme(): Boolean = isDarkTheme()
