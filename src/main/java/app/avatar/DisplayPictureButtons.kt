package app.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The contents of the display picture's two round buttons (AvatarBoxContent): the leading one closes
 * the picture (CallActionReference kind 26), the trailing one edits it (kind 27). Each draws its icon
 * in the middle of the 34 dp button.
 */
object DisplayPictureButtons {
    @JvmField
    val leadingButtonContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Close, "Close", Modifier.size(18.dp), tint = Color.White)
            }
        }
    }, false, 1127514802)

    @JvmField
    val trailingButtonContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Edit, "Edit", Modifier.size(18.dp), tint = Color.White)
            }
        }
    }, false, -1846238771)
}
