package app.call.controls

import androidx.compose.ui.graphics.Color

/** The call screens' colours as packed Color values: text is white on the call's dark backgrounds (as ConferenceOverlay draws it). */
object CallColors {
    @JvmField val textColor: Long = Color.White.value.toLong()
}
