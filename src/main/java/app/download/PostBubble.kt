package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.emoji.Post
import x2.ComposeBridge

/**
 * A channel post's bubble (ScreenContent): its photo (local file first) when [showMedia], a tap on it runs
 * [onOpen] with page 0; the [caption] below; a tap or long press on the bubble runs [onClick] / [onLongClick]
 * while [enabled]; [overlay] (lowered) is drawn over it. [color] is the bubble's background.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun PostBubble(
    post: Post, caption: String, onClick: Function0<*>, onLongClick: Function0<*>, onOpen: Function1<*, *>, enabled: Boolean,
    isFullscreen: Boolean, showMedia: Boolean, color: Long, overlay: Function2<*, *, *>, composer: androidx.compose.runtime.Composer,
    changed: Int, defaults: Int,
) = ComposeBridge.call(composer, 0) {
    Box(
        Modifier.fillMaxWidth().background(Color(color.toULong()))
            .combinedClickable(enabled = enabled, onClick = { onClick.invoke() }, onLongClick = { onLongClick.invoke() }),
    ) {
        Column {
            val photo = post.localImagePath ?: post.imageUrl
            if (showMedia && !photo.isNullOrEmpty()) {
                coil.compose.AsyncImage(
                    photo, null,
                    Modifier.fillMaxWidth().clickable(enabled = enabled) { (onOpen as Function1<Any?, Any?>).invoke(0) },
                    contentScale = androidx.compose.ui.layout.ContentScale.FillWidth,
                )
            }
            if (caption.isNotEmpty()) Text(caption, Modifier.padding(8.dp))
        }
        ComposeBridge.Lowered(overlay as Function2<x2.s_2, Int, Unit>)
    }
}
