package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import x2.ComposeBridge

object TimeGroupRoute {
    /**
     * One tile of the media picker's grid (app.story.StoryListItemContent): the item's thumbnail on [background]
     * (a packed colour), a play mark on videos, and a circle at the top end with the item's place in the selection order
     * ([number], empty while not picked). A tap on the tile, while [enabled], opens it ([onOpen]); a tap on the
     * circle toggles its pick ([onToggle], given the item); the tile's bounds go to [onBounds] (as the lowered Rect, r3.c_2).
     */
    @JvmStatic
    fun mediaItemRow(
        item: AttachmentMediaItem, dark: Boolean, background: Long, onToggle: Function1<Any?, *>, onBounds: Function1<Any?, *>,
        number: Int?, onOpen: Function0<*>, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            val mark = if (dark) Color.White else Color.Black
            Box(
                modifier.aspectRatio(1f).background(Color(background.toULong()))
                    .onGloballyPositioned { c -> c.boundsInRoot().let { onBounds.invoke(r3.c_2(it.left, it.top, it.right, it.bottom)) } }
                    .clickable(enabled = enabled) { onOpen.invoke() },
            ) {
                AsyncImage(model = item.uri, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                if (item.isVideo) {
                    Icon(Icons.Filled.PlayCircle, contentDescription = null, tint = Color.White, modifier = Modifier.align(Alignment.Center))
                }
                Box(
                    Modifier.align(Alignment.TopEnd).padding(6.dp).size(24.dp)
                        .background(if (number != null) Color(0xFF2F80ED) else Color.Transparent, CircleShape)
                        .border(1.5.dp, if (number != null) Color.Transparent else mark, CircleShape)
                        .clickable(enabled = enabled) { onToggle.invoke(item) },
                    contentAlignment = Alignment.Center,
                ) {
                    if (number != null) Text(number.toString(), color = Color.White, fontSize = 12.sp)
                }
            }
        }
    }
}
