/*
 * Draws one icon row through ComposeBridge: a 24dp icon beside a column of a label and a smaller
 * detail line, with the icon and the detail sharing one colour.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vector.VectorIcon
import x2.ComposeBridge

/** A row of an icon in [color], its [label] and the [detail] under it (ScreenContentLambda5 kind 4). */
object IconRows {
    @JvmStatic
    fun iconRow(icon: VectorIcon, color: Long, label: String, detail: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                // [color] goes to Color's ULong constructor, so it is read as Compose's packed
                // colour bits, not as ARGB. Callers pass a Color's value. The icon has no content
                // description.
                Icon(icon.real, null, Modifier.size(24.dp), tint = Color(color.toULong()))
                Column(Modifier.padding(start = 16.dp)) {
                    Text(label, fontSize = 16.sp)
                    // The detail line takes the icon's tint, while the label keeps the default
                    // text colour.
                    Text(detail, fontSize = 13.sp, color = Color(color.toULong()))
                }
            }
        }
    }
}
