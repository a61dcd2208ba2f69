package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/** The preview card's pieces that ChatPreviewContent calls from lowered code. */
object ChatComponents {
    /**
     * The card's "Preview" toggle: a small raised chip at [elevation] dp that runs [onClick] while [enabled].
     * [defaults] bit 3 leaves [modifier] out.
     */
    @JvmStatic
    fun settingToggle(elevation: Float, enabled: Boolean, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, changed) {
            Surface(
                onClick = onClick,
                modifier = if (defaults and 8 != 0 || modifier == null) Modifier else modifier,
                enabled = enabled,
                shape = RoundedCornerShape(50),
                tonalElevation = elevation.dp,
                shadowElevation = elevation.dp,
            ) {
                Text("Preview", Modifier.padding(horizontal = 10.dp, vertical = 4.dp), fontSize = 12.sp)
            }
        }
}

/** The preview card's button labels: Reset (outlined) and Apply. */
object ChatPreviewLambdas {
    @JvmField val outlinedButtonContent: @Composable RowScope.() -> Unit = { Text("Reset") }
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text("Apply") }
}
