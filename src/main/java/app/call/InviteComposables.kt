package app.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** The add-people sheet's fixed pieces (InviteSheetLambda). */
object InviteComposables {
    /** The row that shares the call (a2.g_2 kind 8): a share icon and its label, in the accent colour. */
    @JvmField
    val addPeopleRowContent: Function2<Composer, Int, Unit> = { composer, changed ->
        ComposeBridge.call(composer, changed) {
            Row(Modifier.padding(horizontal = 14.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Share, contentDescription = null, tint = AccentColor)
                Text("Share call link", color = AccentColor)
            }
        }
    }
}
