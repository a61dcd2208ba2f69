package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Chat helpers that lowered callers reach as `ChatUtils.x(..)`. */
object ChatUtils {
    /**
     * The button of a channel link card (ChannelHeaderContent through OpenOrJoinAction): a channel
     * the user already belongs to opens at once; otherwise the user joins it through
     * UploadCoroutine.joinChannel (their subscriber entry and users/{uid}.joinedChannelIds in one
     * batch, the joined flag stored locally), the card's state turns joined, and the channel opens.
     * [loading] is true while the join runs; [channelState] holds the card's ChannelPreview.
     */
    @JvmStatic
    fun openOrJoin(
        auth: FirebaseAuth,
        onOpen: Function1<*, *>,
        channelId: String,
        scope: CoroutineScope,
        loading: MutableState<Any?>,
        channelState: MutableState<Any?>,
        context: Context,
        preview: ChannelPreview,
    ) {
        @Suppress("UNCHECKED_CAST")
        val open = onOpen as (String) -> Any?
        val current = channelState.value as? ChannelPreview ?: preview
        if (current.alreadyJoined == true) {
            open(channelId)
            return
        }
        val user = auth.currentUser
        val uid = user?.uid
        if (uid.isNullOrBlank()) {
            Toast.makeText(context, "Could not join channel", Toast.LENGTH_SHORT).show()
            return
        }
        loading.value = true
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            UploadCoroutine.joinChannel(
                auth, context, uid, current, { channelState.value = current.withAlreadyJoined(true); open(it) }, channelId,
                loading as x2.c1_2<Boolean>, x2.MutableStateJoin(false),
            )
        }
    }

    /**
     * A name with its presence (ComposeContentLambda's third form): [text] in [primaryColor] and, after it, the
     * [secondaryText] (its status) in [secondaryColor], with a dot in [dotColor] while [online]. [details] is kept as
     * given (no caller reads a member of it).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun OnlineIndicator(
        text: String, primaryColor: Long, secondaryColor: Long, dotColor: Long, secondaryText: String,
        details: ItemDetails?, online: Boolean, modifier: androidx.compose.ui.Modifier,
        composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Row(modifier, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
                androidx.compose.material3.Text(text, color = Color(primaryColor.toULong()), maxLines = 1)
                if (secondaryText.isNotBlank()) {
                    androidx.compose.material3.Text(" $secondaryText", color = Color(secondaryColor.toULong()), fontSize = 13.sp, maxLines = 1)
                }
                if (online) {
                    androidx.compose.foundation.layout.Box(
                        androidx.compose.ui.Modifier.padding(start = 6.dp).size(8.dp)
                            .clip(androidx.compose.foundation.shape.CircleShape).background(Color(dotColor.toULong()))
                    )
                }
            }
        }
    }

    /** The sheen over a link preview card (ComposeContentLambda's first form): a light top-down fade over its box. */
    @JvmStatic
    fun PreviewOverlay(changed: Int, composer: androidx.compose.runtime.Composer) {
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier.fillMaxSize().background(
                    androidx.compose.ui.graphics.Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.06f), Color.Transparent))
                )
            )
        }
    }

    /** A colour swatch: a filled circle in [color] (a packed colour) on [modifier] (its callers size it). */
    @JvmStatic
    fun ColorIndicator(color: Long, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Box(
                modifier
                    .clip(androidx.compose.foundation.shape.CircleShape)
                    .background(s3.colorOf(color))
            )
        }
    }

    /**
     * The chat menu's "Save photo" (DeferredCallback): while [enabled], the other user's photo ([avatarUrl],
     * else the profile's) is saved as a download named after them ([chatName] while their name is blank).
     */
    @JvmStatic
    fun startDownload(enabled: Boolean, profile: ChatPeerProfile, scope: CoroutineScope, chatName: String, context: Context, subtitle: String?, avatarUrl: String?) {
        val url = avatarUrl?.takeIf { it.isNotBlank() } ?: profile.avatarUrl?.takeIf { it.isNotBlank() }
        if (!enabled || url == null) return
        val name = profile.displayName.ifBlank { chatName }.ifBlank { "photo" }
        scope.launch { app.download.ChannelFileUtils.startDownload(context, url, "$name.jpg") }
    }

    /**
     * The author line over a group message (MessageBubble2): [name] beside [avatarUrl]'s photo when there is one.
     * [hasSubtitle]: a subtitle line follows, so the gap below is small; [showTime]: the time row shows, so the
     * line keeps room above it.
     */
    @JvmStatic
    fun ReplyQuote(name: String, avatarUrl: String?, hasSubtitle: Boolean, showTime: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) {
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Row(
                androidx.compose.ui.Modifier.padding(start = 8.dp, end = 8.dp, top = if (showTime) 6.dp else 4.dp, bottom = if (hasSubtitle) 0.dp else 2.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                if (!avatarUrl.isNullOrBlank()) {
                    coil.compose.AsyncImage(model = avatarUrl, contentDescription = name,
                        modifier = androidx.compose.ui.Modifier.size(20.dp).clip(androidx.compose.foundation.shape.CircleShape))
                    androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(6.dp))
                }
                androidx.compose.material3.Text(name, color = HolderColors.Accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            }
        }
    }

    /** The retry button under a failed media upload (MessageBubble2): a tap calls [onClick]. */
    @JvmStatic
    fun CopyOnClickButton(changed: Int, onClick: Function0<*>, composer: androidx.compose.runtime.Composer) {
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.material3.IconButton(onClick = { onClick.invoke() }) {
                androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Refresh, contentDescription = "Retry",
                    tint = androidx.compose.ui.graphics.Color.White)
            }
        }
    }

    /** An expanded bubble's text with its time and delivery mark below (ChatMessageUtils.ChatMessageText without its callbacks). */
    @JvmStatic
    fun ChatTextWithStatus(
        text: String, linkColor: Long, secondaryColor: Long, textColor: Long, time: String, status: DeliveryStatus, bold: Boolean,
        modifier: l3.r_2, composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        val tick = ChatMessageUtils.deliveryTick(status)
        x2.ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Column(modifier as androidx.compose.ui.Modifier) {
                androidx.compose.material3.Text(linkified(text, Color(linkColor.toULong())) {}, color = Color(textColor.toULong()), fontSize = 16.sp)
                androidx.compose.material3.Text(time + tick, color = Color(secondaryColor.toULong()), fontSize = 11.sp,
                    fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal, modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.End))
            }
        }
    }
}
