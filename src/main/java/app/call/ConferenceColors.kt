package app.call

import androidx.compose.ui.graphics.Color

/** The conference screens' accent: the app's call blue (CallUiKt draws its ring and button in it). */
val AccentColor = Color(0xFF3390EC)
