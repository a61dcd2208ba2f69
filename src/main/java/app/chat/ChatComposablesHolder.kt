package app.chat

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The ChatComposables members that the first commit's callers use but its ChatComposables.kt (the file
 * facade `ChatComposables`) does not hold. A file facade cannot take @JvmField content lambdas next to
 * another file, and Kotlin cannot name a file facade, so these live in this object: Java callers name it
 * in place of `ChatComposables` (a one-line join), Kotlin callers import it as `ChatComposables`.
 * Composable members take the composer and `$changed` as their lowered callers pass them and draw through
 * [ComposeBridge.call].
 */
object ChatComposablesHolder {

    /** A content lambda (f3.s_2) around [content], under the group [key]. */
    private fun content(key: Int, content: @Composable () -> Unit): f3.s_2 =
        f3.s_2(composableLambdaInstance(key, true, content))

    /**
     * The inline slot at the end of a message caption (ChatCaptionContent): it only keeps the width of the
     * message's time, edited label and status, which ChatMessageUtils.MessageStatusRow draws over it, so it
     * draws nothing itself.
     */
    @JvmField
    val captionMetadataContent: f3.s_2 = f3.s_2({ _: String, composer: x2.s_2, changed: Int ->
        if (!composer.T(changed and 1, (changed and 0x11) != 16)) composer.W()
    }, false, -1571245093)

    /** The label of the account-banned panel's button (AccountStatusContent kind 1). */
    @JvmField
    val buttonContent: f3.s_2 = content(1950711384) { Text("OK", fontWeight = FontWeight.SemiBold) }

    /** A screen or sheet title: one line, semibold. */
    @JvmStatic
    fun ChatTitle(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** The muted line under a title. */
    @JvmStatic
    fun ChatSubtitle(text: String, modifier: Modifier, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, modifier, color = Muted, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /**
     * What the small white circle before a confirmation line holds (ContentSwitchLambda mode 10): a check
     * mark in the accent colour (chosen: the callers only show a 32 dp white circle).
     */
    @JvmField
    val surfaceContent: f3.s_2 = content(-1093617403) {
        Icon(Icons.Filled.Check, contentDescription = null, tint = Accent, modifier = Modifier.padding(6.dp).size(20.dp))
    }

    /** The small round upload badge's content (app.call.ContentLambda kind 23): the 11 dp cancel mark (its kind 22). */
    @JvmField
    val smallSurfaceContent: f3.s_2 = f3.s_2(app.call.ContentLambda(22), true, 1510428912)

    /** The full round upload badge's content (app.call.ContentLambda kind 25): the 18 dp cancel mark (its kind 24). */
    @JvmField
    val fullSurfaceContent: f3.s_2 = f3.s_2(app.call.ContentLambda(24), true, -1734410262)

    // ---- Kotlin callers (they import this object as ChatComposables) ----

    /**
     * Whether a message still shows in the thread: one that was deleted, or has no id yet, does not
     * (ChatStateUpdater keeps the selection to the messages that show).
     */
    @JvmStatic
    fun isVisibleMessage(message: ChatMessage): Boolean = !message.isDeleted && message.id.isNotBlank()

    /**
     * Whether the thread follows its newest message after the list changed (PageLoadCoroutine): only when it
     * [grew], and then when that is [forced], when the awaited message came in last ([pendingIsLast]), when the
     * last message is the user's own ([ownIsLast]), or when the user is at the end ([atEnd], [endShown]).
     */
    @JvmStatic
    fun shouldFollowUp(grew: Boolean, pendingIsLast: Boolean, ownIsLast: Boolean, forced: Boolean, atEnd: Boolean, endShown: Boolean): Boolean =
        grew && (forced || pendingIsLast || ownIsLast || atEnd || endShown)

    /**
     * Whether a text message can be forwarded: its text was decrypted, is not blank and the message was
     * not deleted (a message that failed to decrypt has no text to forward).
     */
    @JvmStatic
    fun isForwardable(message: Any?): Boolean =
        message is ChatMessage && !message.decryptionFailed && !message.isDeleted && message.text.isNotBlank()

    /**
     * The width-to-height ratio of the image at [uri], read from its bounds only; null when it cannot
     * be read (the caller then sends with ratio 1).
     */
    @JvmStatic
    fun loadImageFromUri(context: Context, uri: Uri): Float? = runCatching {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth > 0 && options.outHeight > 0) options.outWidth.toFloat() / options.outHeight else null
    }.getOrNull()

    /** The centred muted line an empty list shows instead of rows. */
    @JvmStatic
    fun emptyListMessage(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Box(Modifier.fillMaxWidth().padding(vertical = 24.dp, horizontal = 16.dp), contentAlignment = Alignment.Center) {
                Text(text, color = Muted, fontSize = 14.sp)
            }
        }
    }

    /** The list's last row while more threads load: a small spinner. */
    @JvmField
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(24.dp), color = Accent, strokeWidth = 2.dp)
        }
    }

    /** The typing row under the messages while the other side types. */
    @JvmField
    val userTypingIndicator: @Composable LazyItemScope.() -> Unit = {
        ChatMessageUtils.typingIndicator(0, currentComposer)
    }

    /** The typing row under the messages while an admin types. */
    @JvmField
    val adminTypingIndicator: @Composable LazyItemScope.() -> Unit = {
        ChatMessageUtils.typingIndicator(0, currentComposer)
    }

    /** The content of a small round close button: a close mark. */
    @JvmField
    val closeButtonContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = Ink, modifier = Modifier.padding(5.dp))
    }

    /** The content of an event card's round action button (EventCardContent: the subscriber's chat): a chat mark. */
    @JvmField
    val actionButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = "Message", tint = androidx.compose.ui.graphics.Color(0xFF3390EC), modifier = Modifier.padding(6.dp))
    }

    /** The label of a dialog's cancel button (a button's content slot: ChannelLeaveContent's dialogActionButton). */
    @JvmField
    val cancelButtonContent: f3.s_2 = textLabel("Cancel", 1402355215)

    /** The dismiss button labels of StateSyncAction kinds 4/5. */
    @JvmField
    val toggleButtonLabel: f3.s_2 = textLabel("Cancel", 1402355217)
    @JvmField
    val flagButtonLabel: f3.s_2 = textLabel("Cancel", 1402355218)

    /** The item above the digit circles of LockStateLambda kind 17's list: a gap of 8 dp. */
    @JvmField
    val listHeader: f3.s_2 = f3.s_2({ _: Any?, composer: x2.s_2, changed: Int ->
        if (composer.T(changed and 1, (changed and 17) != 16)) {
            ComposeBridge.call(composer, 0) { androidx.compose.foundation.layout.Spacer(Modifier.size(8.dp)) }
        } else composer.W()
    }, false, 1402355216)

    /** ChatComposables.kt's [SectionHeader] for lowered callers. */
    @JvmStatic
    fun SectionHeader(title: String, count: Int, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        ComposeBridge.call(composer, 0) { app.chat.SectionHeader(title, count, modifier ?: Modifier) }
    }

    /** ChatComposables.kt's [ChannelEditor] for lowered callers. */
    @JvmStatic
    fun ChannelEditor(
        channelName: String, channelBio: String, channelPhotoUrl: String?, isPublic: Boolean, publicLink: String?,
        subscriberCount: Long, adminCount: Int, viewModel: app.channel3.ChannelViewModel,
        onSubscribersClick: Function0<*>, onAdminsClick: Function0<*>, onBack: Function0<*>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            app.chat.ChannelEditor(
                channelName, channelBio, channelPhotoUrl, isPublic, publicLink, subscriberCount, adminCount, viewModel,
                { onSubscribersClick.invoke() }, { onAdminsClick.invoke() }, { onBack.invoke() },
            )
        }
    }

    /** A text button labelled [text] that runs [onClick] (a defaulted [enabled], bit 1 of [defaults], is true). */
    @JvmStatic
    fun actionButton(text: String?, enabled: Boolean, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
        ComposeBridge.call(composer, 0) {
            androidx.compose.material3.TextButton(onClick = { onClick.invoke() }, enabled = defaults and 2 != 0 || enabled) { Text(text.orEmpty()) }
        }
    }

    /** [size] page dots (at most [limit]); a tap on them runs [onPage] while [enabled]. */
    @JvmStatic
    fun pageDots(size: Int, enabled: Boolean, limit: Int, onPage: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Row(
                androidx.compose.ui.Modifier.padding(8.dp).then(
                    if (enabled) androidx.compose.ui.Modifier.clickable { onPage.invoke() } else androidx.compose.ui.Modifier
                )
            ) {
                repeat(minOf(size, limit)) {
                    Box(androidx.compose.ui.Modifier.padding(3.dp).size(8.dp).background(Muted, androidx.compose.foundation.shape.CircleShape))
                }
            }
        }
    }

    /** A glass option card: [icon], [title] and [subtitle], marked when [selected]; a tap runs [onClick]. */
    @JvmStatic
    fun glassOption(modifier: Any?, selected: Boolean, icon: androidx.compose.ui.graphics.vector.ImageVector?, title: String, subtitle: String, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Column(
                ((modifier as? Modifier) ?: Modifier).padding(4.dp).clickable { onClick.invoke() }
                    .background(if (selected) Accent.copy(alpha = 0.2f) else androidx.compose.ui.graphics.Color.Transparent),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (icon != null) Icon(icon, contentDescription = null, tint = if (selected) Accent else Ink)
                Text(title, fontWeight = if (selected) FontWeight.SemiBold else null)
                Text(subtitle, color = Muted)
            }
        }
    }

    /** A filter chip labelled [label], marked when [selected]; a tap runs [onClick]. */
    @JvmStatic
    fun filterChip(label: String, selected: Boolean, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            androidx.compose.material3.FilterChip(selected = selected, onClick = { onClick.invoke() }, label = { Text(label) })
        }
    }

    /**
     * The in-app browser's page (app.navigation2.ActionButtonLambda kinds 0 and 1, the in_app_browser route's content):
     * WebPageScreen's shape (url [text], back [onClick], [onChange] told whether the page can go back).
     */
    @JvmStatic
    fun actionButton(text: String?, onClick: () -> Unit, onChange: (Any?) -> Unit, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) { WebPageScreen(text.orEmpty(), onClick, onChange) }
    }

    /**
     * The channel's activity screen (app.navigation2.NavContentLambda draws it in place of the channel page while
     * the view model's showActivityScreen holds), drawn plainly from the call: its title and a Back that runs
     * [onBack].
     */
    @JvmStatic
    fun ActivityScreen(changed: Int, onBack: () -> Unit, composer: Composer) {
        ComposeBridge.call(composer, 0) {
            androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
                androidx.compose.material3.TextButton(onClick = onBack) { Text("Back") }
                Text("Activity", color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
            }
        }
    }

    /**
     * The channel dialog (app.navigation2.PhaseContentLambda kind 0 draws it while the view model's dialogFlow
     * holds), drawn plainly from the call: the open channel's name and an OK that runs [onDismiss], as does a tap
     * outside.
     */
    @JvmStatic
    fun channelDialog(viewModel: app.channel3.ChannelViewModel, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val name = viewModel.channelNameFlow.collectAsState().value
            androidx.compose.material3.AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { androidx.compose.material3.TextButton(onClick = onDismiss) { Text("OK") } },
                title = { Text(name.orEmpty()) },
            )
        }
    }

    /** The end of the recent-calls list (ContactListBuilder): room below the last row. */
    @JvmField
    val listFooter: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(Modifier.padding(bottom = 24.dp))
    }

    /**
     * The empty channel list's "Create your first channel" row (app.call.ComposeLambda2 kind 2): the chat list's row,
     * AppActions.ConversationRow, with the same 16 values (as the Saved Messages row and the channel rows pass them).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun channelCreate(
        title: String, subtitle: String, detail: String, badge: Any?, buttonLabel: String, p5: Boolean, p6: Int, p7: Boolean,
        p8: Long, p9: Boolean, p10: Boolean, icon: Any?, p12: Any?, onClick: Function0<*>, p14: Any?, p15: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = AppActions.ConversationRow(
        title, subtitle, detail, badge as String?, buttonLabel, p5, p6, p7, p8, p9, p10, icon as androidx.compose.ui.graphics.vector.ImageVector?,
        p12 as s3.w_2?, onClick as () -> Unit, p14 as (() -> Unit)?, p15 as (() -> Unit)?, composer, changed, changed1, defaults,
    )

    /** A story viewer's entry with a dismiss (app.story.ComposeLambda4 kind 21 restarts it); nothing constructs that case. */
    @JvmStatic
    fun storyView(viewer: app.story.ChannelStoryView, onDismiss: Function0<*>, composer: Composer, changed: Int): Unit =
        throw UnsupportedOperationException("ChatComposablesHolder.storyView is not joined")

    /**
     * The page a channel closed to the account shows instead of the channel (ScreenContentLambda kind 0, while the
     * view model's restrictedFlow holds true): a notice and a back button running [onBack]. [kind] 0 is that page.
     */
    @JvmStatic
    fun restrictedScreen(kind: Int, onBack: () -> Unit, composer: Composer) = ComposeBridge.call(composer, 0) {
        androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(24.dp)) {
            Text("This channel is not available to you.", fontWeight = FontWeight.SemiBold)
            androidx.compose.material3.TextButton(onClick = onBack) { Text("Back") }
        }
    }

    /**
     * The channel input bar's one button in selection mode (ChatBannerContent, shown to the one who may post while
     * posts are selected): Delete, which runs [onClick] (channelactions.ViewModelStateAction). GUESS: the label.
     */
    @JvmStatic
    fun actionButton(changed: Int, onClick: Function0<*>, composer: Composer) = ComposeBridge.call(composer, 0) {
        androidx.compose.material3.TextButton(onClick = { onClick.invoke() }, modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Text("Delete", color = androidx.compose.ui.graphics.Color(0xFFE53935), fontWeight = FontWeight.SemiBold)
        }
    }

    /** Whether a flag cell holds true (the input bar's picked-media flag): ListDefaults.readFlag. */
    @JvmStatic
    fun readFlag(state: androidx.compose.runtime.State<*>): Boolean = ListDefaults.readFlag(state)

    /**
     * The channel input bar's composer (ChatBannerContent); drawn by [ChannelMessageComposer] with the values in the
     * caller's order.
     */
    @JvmStatic
    fun messageComposer(
        focus: androidx.compose.ui.focus.FocusRequester, text: String?, onTextChange: Function1<Any?, *>, onFocusChange: Function1<Any?, *>,
        onSubmit: Function0<*>, onCamera: Function0<*>, onToggleAttachments: Function0<*>, attachmentsShown: Boolean,
        mediaSelected: Boolean, onSecondaryAction: Function0<*>, replyAuthor: String?, replyLabel: String, onClearReply: Function0<*>,
        isEditing: Boolean, editTitle: String, onCancelEdit: Function0<*>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, 0) {
        ChannelMessageComposer(
            focus, text.orEmpty(), onTextChange, onFocusChange, onSubmit, onCamera, onToggleAttachments, attachmentsShown,
            mediaSelected, onSecondaryAction, replyAuthor, replyLabel, onClearReply, isEditing, editTitle, onCancelEdit,
        )
    }

    /**
     * The input bar's floating banner, shown while [shown]: a pill ([horizontal] and [vertical] padding, [height] high,
     * [corner] rounded) whose tap runs [onClick], dark over the expanded (dark) bar. GUESS: what it holds (a close mark:
     * its caller hands it no text, and its tap dismisses it).
     */
    @JvmStatic
    fun floatingBanner(
        shown: Boolean, expanded: Boolean, horizontal: Float, vertical: Float, height: Float, corner: Float, onClick: Function0<*>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, 0) {
        if (shown) {
            Box(
                Modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp).size(height.dp)
                    .background(if (expanded) Ink else androidx.compose.ui.graphics.Color.White, RoundedCornerShape(corner.dp))
                    .clickable { onClick.invoke() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Close, contentDescription = "Close", tint = if (expanded) androidx.compose.ui.graphics.Color.White else Muted)
            }
        }
    }
}
