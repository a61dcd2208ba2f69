package app.chat

import androidx.compose.ui.graphics.Color

/** The text, secondary-text and accent colours that the holder objects' composables draw with. */
internal object HolderColors {
    val Ink = Color(0xFF1F2329)
    val Muted = Color(0xFF8A9099)
    val Accent = Color(0xFF2F80ED)
}
