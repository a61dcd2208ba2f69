// Stand-in: material3's progress indicator and icon button under the readable names package components uses
// (DividerComponents.progressIndicator, ButtonComposables.iconButton): each hands on to the real composable.
package components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object DividerComponents {
    /** CircularProgressIndicator in [color] (packed) with a [strokeWidth] dp stroke. */
    @Composable
    fun progressIndicator(modifier: Modifier, color: Long, strokeWidth: Int) =
        CircularProgressIndicator(modifier = modifier, color = Color(color.toULong()), strokeWidth = strokeWidth.dp)
}

object ButtonComposables {
    /** IconButton running [onClick] around [content]. */
    @Composable
    fun iconButton(onClick: () -> Unit, content: @Composable () -> Unit) = IconButton(onClick = onClick) { content() }
}
