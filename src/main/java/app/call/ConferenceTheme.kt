package app.call

import androidx.compose.ui.graphics.Color
import s3.bits

/** The conference screens' colours as lowered callers pass them (packed): text is white on their dark pages. */
object ConferenceTheme {
    @JvmField
    val textColor: Long = Color.White.bits()
}
