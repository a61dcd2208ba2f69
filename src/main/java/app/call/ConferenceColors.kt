package app.call

import androidx.compose.ui.graphics.Color

/** The conference screens' accent: the app's call blue (CallUiKt draws its ring and button in it). */
val AccentColor = Color(0xFF3390EC)

/** The same accent as a packed colour, as the lowered conference rows read it (a participant allowed to chat). */
object ConferenceColors {
    @JvmField val accent: Long = AccentColor.value.toLong()
}
