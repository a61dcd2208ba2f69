package app.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/** Overlays drawn over media inside a box (DialogButtonContent kinds 8 and 10). */
object MediaOverlays {
    /** A dark veil over the whole box. */
    @JvmStatic
    fun overlay(changed: Int, composer: Composer) {
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize().background(Color(0x99000000)))
        }
    }
}
