package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import app.emoji.Post
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The pieces MediaItemContent (a channel post's body) draws, written from its calls.

/**
 * The post's reply header: [label] in the accent colour over the answered post's text ([replyText]; "Photo" with
 * its mark when it has only a picture, [hasImage]) on [background]; a tap runs [onClick] (the answered post).
 */
@Composable
fun MessageBubble(replyText: String, hasImage: Boolean, background: s3.w_2, label: String, onClick: () -> Any?) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(background.real).clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(3.dp, 32.dp).background(Accent))
        Spacer(Modifier.width(8.dp))
        if (hasImage) Icon(Icons.Filled.Image, null, Modifier.size(20.dp).padding(end = 4.dp), tint = Muted)
        Column(Modifier.weight(1f)) {
            Text(label, color = Accent, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1)
            Text(replyText.ifBlank { if (hasImage) "Photo" else "" }, color = Ink, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * The post's footer: [caption] and the time of [timestamp] (HH:mm, when given) in [color] and [style].
 */
@Composable
fun SenderLabel(timestamp: Long?, caption: String, color: Long, style: w4.p0_2, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        val tint = s3.colorOf(color)
        if (caption.isNotBlank()) Text(caption, color = tint, style = style.real, fontSize = 11.sp, modifier = Modifier.padding(end = 6.dp))
        if (timestamp != null && timestamp > 0L) {
            Text(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp)), color = tint, style = style.real, fontSize = 11.sp)
        }
    }
}

/** The footer as the content slot of the post's item list (MediaItemContent, kind 1): [SenderLabel]. */
class ChatIdentityStore(
    private val timestamp: Long?, private val caption: String?, private val color: Long, private val style: w4.p0_2,
    private val kind: Int,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        x2.ComposeBridge.call(composer, changed) { SenderLabel(timestamp, caption.orEmpty(), color, style) }
    }
}

/**
 * A tap on one of the post's listed items (MediaItemContent, kind 5): a haptic tick, then [onItemClick] with the
 * item and [post]; nothing while [selecting] (the list is in selection mode). My reading of the flag's name.
 */
class EmojiClickHandler(
    private val selecting: Boolean, private val haptic: a4.a_2, private val onItemClick: (Any?, Any?) -> Unit,
    private val post: Post, private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (selecting) return
        haptic.performHapticFeedback(androidx.compose.ui.hapticfeedback.HapticFeedbackType.TextHandleMove)
        onItemClick(item, post)
    }
}
