package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * ChatWallpaperGlassContent4's leading button (kind 0): the software keyboard [host] hides, then
 * [onClick] runs.
 */
class HostClickAction(
    private val host: m4.t2_2,
    private val onClick: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        host.hide()
        onClick()
    }
}

/**
 * ChatWallpaperGlassContent4's text field decoration (kind 0): the field on a rounded [backgroundColor]
 * box, with a "Search" hint while [title] is empty.
 */
class TextFieldDecoration(
    private val title: String,
    private val backgroundColor: Long,
    private val kind: Int,
) : (Any?, x2.s_2, Int) -> Unit {
    override fun invoke(innerTextField: Any?, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(
                Modifier.fillMaxWidth()
                    .background(Color(backgroundColor.toULong()), RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                if (title.isEmpty()) Text("Search", color = Color.Gray)
                (innerTextField as @Composable () -> Unit)()
            }
        }
}

/** The image preview's round glass button (WallpaperGlassContent2): a white pen, the doodle editor's entry. */
object GlassButtonContent {
    @JvmField val icon: @Composable () -> Unit = {
        Icon(Icons.Filled.Edit, contentDescription = "Draw", tint = Color.White)
    }
}
