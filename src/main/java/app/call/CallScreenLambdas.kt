package app.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/** The call screens' fixed content lambdas, as lowered code hands them to the controls. */
object CallScreenLambdas {
    /** The Flip control's icon: the camera-switch glyph, in CallUiKt's white. */
    @JvmField
    val flip: Function2<Composer, Int, Unit> = { composer, changed ->
        ComposeBridge.call(composer, changed) { Icon(Icons.Default.Cameraswitch, contentDescription = null, tint = Color.White) }
    }
}
