package app.chat

import android.content.Context
import android.provider.Settings
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

/**
 * Pieces of the chat screens' message animations, and the small rows, cards and menus their lowered
 * restart and content lambdas re-run (StyledTextLambda, ActionRowLambda2, SectionInvoker, RowContentLambda,
 * OverlayContentLambda, AuthContentLambda, ComposableAction, MessageRowLambda, EmojiRowLambda,
 * ModeDispatchLambda, ContactCard, DialogContent, ProfileFieldContent, ContentWithParams, OffsetPainterLambda). Each entry keeps the compiled shape its callers use: the arguments, then the
 * composer and its `$changed` words; it hands on to a @Composable below through [ComposeBridge.call].
 * Colours come in packed (Long).
 */
object AnimatedMessageKt {
    /** The channel's subscriber list (app.ui2.LambdaAdapter kind 13 restarts it): the "subscribers" route's screen. */
    @JvmStatic
    fun showSubscriberScreen(viewModel: app.channel3.ChannelViewModel, onBack: Function0<*>, @Suppress("UNUSED_PARAMETER") onStart: Function1<*, *>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) { app.navigation2.SubscribersRoute(viewModel) { onBack.invoke() } }
    }

    /**
     * Whether a text just sent flies from the input to its bubble together with the list
     * (ChatOutgoingTextFlight.coordinated): only while the system runs animations and the text is
     * there to fly.
     */
    @JvmStatic
    fun isNameAvailable(context: Context, text: String): Boolean =
        text.isNotBlank() && Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f

    private fun color(packed: Long): Color = Color(packed.toULong())

    /** A title drawn in a gradient from [startColor] to [endColor], with its subtitle under it. */
    @JvmStatic
    fun LabeledText(
        title: String, subtitle: String, startColor: Long, endColor: Long, modifier: Modifier?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val mod = if (defaults and 16 != 0 || modifier == null) Modifier else modifier
        ComposeBridge.call(composer, 0) { LabeledTextUi(title, subtitle, color(startColor), color(endColor), mod) }
    }

    /** A settings row: title and subtitle at the start, a switch showing [checked] at the end; a tap runs [onClick]. */
    @JvmStatic
    fun LabeledSwitchRow(
        checked: Boolean, title: String, subtitle: String, titleColor: Long, subtitleColor: Long,
        accentColor: Long, onClick: Function0<*>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            LabeledSwitchRowUi(checked, title, subtitle, color(titleColor), color(subtitleColor), color(accentColor)) { onClick.invoke() }
        }
    }

    /**
     * The action menu over the blurred chat ([hazeState] is its source): an optional header with the
     * count, the actions that are given (ItemCard.show leaves some out), and an optional footer; a tap
     * outside dismisses, and so does each action after it runs.
     */
    @JvmStatic
    fun ActionMenu(
        hazeState: hh.s_2, count: Int, onDismiss: Function0<*>?, onConfirm: Function0<*>?, onCancel: Function0<*>?,
        onBack: Function0<*>?, onRetry: Function0<*>?, showHeader: Boolean, onSkip: Function0<*>?, showFooter: Boolean,
        showBadge: Boolean, hasBorder: Boolean, hasShadow: Boolean, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            ActionMenuUi(hazeState, count, { onDismiss?.invoke() }, listOf("Confirm" to onConfirm, "Cancel" to onCancel,
                "Back" to onBack, "Retry" to onRetry, "Skip" to onSkip), showHeader, showFooter, showBadge, hasBorder, hasShadow)
        }
    }

    /**
     * The new-chat menu: a card with its title (at most [maxLines] lines) and subtitle, and the new group,
     * new channel and new contact entries; [onClick] gets the index of the entry picked before its action runs.
     */
    @JvmStatic
    fun NewChatMenu(
        title: String, onClick: Function1<Any?, *>, maxLines: Int, background: Long, cardColor: Long,
        textColor: Long, subtitleColor: Long, accentColor: Long, dividerColor: Long,
        onNewGroup: Function0<*>, onNewChannel: Function0<*>, onNewContact: Function0<*>, subtitle: String,
        composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            val entries = listOf("New Group" to onNewGroup, "New Channel" to onNewChannel, "New Contact" to onNewContact)
            Surface(color = color(background), shape = RoundedCornerShape(16.dp)) {
                Column(Modifier.padding(vertical = 8.dp)) {
                    Text(title, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = color(textColor), fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold, maxLines = maxLines.coerceAtLeast(1), overflow = TextOverflow.Ellipsis)
                    if (subtitle.isNotEmpty()) {
                        Text(subtitle, Modifier.padding(horizontal = 16.dp), color = color(subtitleColor), fontSize = 13.sp)
                    }
                    Spacer(Modifier.padding(top = 8.dp))
                    Column(Modifier.padding(horizontal = 8.dp).background(color(cardColor), RoundedCornerShape(12.dp))) {
                        entries.forEachIndexed { index, (label, action) ->
                            if (index > 0) HorizontalDivider(color = color(dividerColor))
                            Text(label, Modifier.fillMaxWidth().clickable { onClick.invoke(index); action.invoke() }
                                .padding(horizontal = 16.dp, vertical = 14.dp), color = color(accentColor), fontSize = 15.sp)
                        }
                    }
                }
            }
        }
    }

    /**
     * A peer's contact page: name, username, phone, bio, last seen and a footer line (each only when
     * given), whether the peer is online, blocked or muted, and the back, message, call, mute and block
     * actions. [defaults] marks the texts not passed (bits 0-5), which then stay empty.
     */
    @JvmStatic
    fun PeerContactScreen(
        name: String?, username: String?, phone: String?, bio: String?, lastSeen: String?, footer: String?,
        online: Boolean, blocked: Boolean, muted: Boolean, onBack: Function0<*>, onMessage: Function0<*>,
        onCall: Function0<*>, onMute: Function0<*>, onBlock: Function0<*>,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        fun given(index: Int, value: String?): String = if (defaults and (1 shl index) != 0) "" else value.orEmpty()
        ComposeBridge.call(composer, 0) {
            PeerContactUi(given(0, name), given(1, username), given(2, phone), given(3, bio), given(4, lastSeen), given(5, footer),
                online, blocked, muted, { onBack.invoke() }, { onMessage.invoke() }, { onCall.invoke() }, { onMute.invoke() }, { onBlock.invoke() })
        }
    }

    /**
     * A list item's card ([key] keeps its state apart from its neighbours'): the [content], on a faint
     * accent while [selected], with a divider under it when [divided].
     */
    @JvmStatic
    fun ItemCard(key: String, selected: Boolean, divided: Boolean, content: Any, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            androidx.compose.runtime.key(key) {
                Column(Modifier.fillMaxWidth().background(if (selected) Accent.copy(alpha = 0.1f) else Color.Transparent)) {
                    composable(content).invoke(currentComposer, 0)
                    if (divided) HorizontalDivider(color = Muted.copy(alpha = 0.25f))
                }
            }
        }
    }

    /**
     * A choice row (a channel's visibility, public or private): the radio in [primaryColor] shows
     * [selected], the title and subtitle, and under them the [caption] (its link) with copy and share
     * actions while selected. A tap hands [config] to [onClick], a long press to [onLongClick]; nothing
     * reacts while not [enabled].
     */
    @JvmStatic
    fun channelVisibility(
        enabled: Boolean, title: String, subtitle: String, config: Any?, selected: Boolean, background: Long,
        primaryColor: Long, secondaryColor: Long, tertiaryColor: Long, contentColor: Long, borderColor: Long, caption: String?,
        onClick: Function1<Any?, *>, onLongClick: Function1<Any?, *>, onCopy: Function0<*>, onShare: Function0<*>,
        composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().background(color(background), RoundedCornerShape(12.dp))
                .border(1.dp, color(if (selected) primaryColor else borderColor), RoundedCornerShape(12.dp))
                .combinedClickable(enabled = enabled, onLongClick = { onLongClick.invoke(config) }) { onClick.invoke(config) }
                .padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = selected, onClick = null, enabled = enabled,
                        colors = RadioButtonDefaults.colors(selectedColor = color(primaryColor), unselectedColor = color(tertiaryColor)))
                    Spacer(Modifier.width(8.dp))
                    Column {
                        Text(title, color = color(contentColor), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        if (subtitle.isNotEmpty()) Text(subtitle, color = color(secondaryColor), fontSize = 13.sp)
                    }
                }
                if (selected && !caption.isNullOrBlank()) {
                    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(caption, Modifier.weight(1f), color = color(primaryColor), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        TextButton(onClick = { onCopy.invoke() }, enabled = enabled) { Text("Copy", color = color(primaryColor)) }
                        TextButton(onClick = { onShare.invoke() }, enabled = enabled) { Text("Share", color = color(primaryColor)) }
                    }
                }
            }
        }
    }

    /**
     * The emoji row as a tappable card, as EmojiRowLambda's kind 1 draws it: a badge tinted with [badgeColor]
     * holding the emoji [title] (a dash while none is set), the title (or "Pick an emoji") in [accentColor]
     * with [text] under it, and the drawer icon in [subtitleColor]; a tap hands the emoji to [onClick].
     */
    @JvmStatic
    fun animatedMessage(title: String, text: String, badgeColor: Long, subtitleColor: Long, accentColor: Long, onClick: Function1<Any?, *>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val blank = title.isBlank()
            Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { onClick.invoke(title) }.padding(horizontal = 14.dp, vertical = 11.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(48.dp).clip(RoundedCornerShape(15.dp)).background(color(badgeColor).copy(alpha = 0.13f)), contentAlignment = Alignment.Center) {
                    if (blank) Text("\u2014", color = color(badgeColor), fontSize = 24.sp, fontWeight = FontWeight.Bold) else Text(title, fontSize = 30.sp)
                }
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(if (blank) "Pick an emoji" else title, color = color(accentColor), fontSize = if (blank) 16.sp else 21.sp,
                        fontWeight = FontWeight.Medium, maxLines = 1)
                    Text(text, color = color(subtitleColor), fontSize = 12.sp, maxLines = 2)
                }
                Icon(Icons.Filled.EmojiEmotions, "Open emoji drawer", Modifier.size(24.dp), tint = color(subtitleColor))
            }
        }
    }

    /**
     * The new-chat page (ModeDispatchLambda's mode 1, beside the contacts page and the call history, with
     * their arguments): a back row and the contacts list; a contact picked opens its page (ContactPage: save
     * or edit the contact), whose Message opens its chat through [onOpenChat] with the contact's uid.
     */
    @JvmStatic
    fun NewChatScreen(changed: Int, onBack: Function0<*>, onOpenChat: Function1<Any?, *>, composer: Composer) {
        ComposeBridge.call(composer, 0) {
            val opened = remember { mutableStateOf<ContactInfo?>(null) }
            val contact = opened.value
            if (contact != null) ContactPage(contact, { opened.value = null }) { onOpenChat.invoke(contact.uid) }
            else Column(Modifier.fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { onBack.invoke() }) { Text("Back", color = Accent) }
                    Text("New Chat", color = Ink, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                }
                ContactsScreen(onOpenContact = { picked -> opened.value = picked }, onOpenRecentCalls = {})
            }
        }
    }

    /** A round avatar of [size] dp: the photo at [photoUrl], else the initials of [name] (ChatMessageUtils.ChatAvatarImage). */
    @JvmStatic
    fun Avatar(photoUrl: String?, name: String?, size: Int, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val mod = if (defaults and 8 != 0 || modifier == null) Modifier else modifier
        ChatMessageUtils.ChatAvatarImage(photoUrl.orEmpty(), name, mod, size.toFloat(), composer, 0)
    }

    /**
     * A contact's details section (DialogContent kind 0): the [title], the [value] (or [placeholder]) with
     * its [label] and [suffix], the [hint] under it, the caller's [content], and Cancel and Save. A tap on
     * the value runs [onClick] unless [readOnly]; Save runs [onConfirm] while [enabled].
     */
    @JvmStatic
    fun ContactDetailsSection(
        title: String, value: String?, hint: String?, label: String?, placeholder: String?, suffix: String?,
        enabled: Boolean, readOnly: Boolean, onClick: Function0<*>, onDismiss: Function0<*>, onConfirm: Function0<*>,
        content: Any, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(title, color = Ink, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Row(Modifier.fillMaxWidth().clickable(enabled = !readOnly) { onClick.invoke() }, verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        if (value.isNullOrEmpty()) Text(placeholder.orEmpty(), color = Muted, fontSize = 15.sp)
                        else Text(value, color = Ink, fontSize = 15.sp)
                        if (!label.isNullOrEmpty()) Text(label, color = Muted, fontSize = 12.sp)
                    }
                    if (!suffix.isNullOrEmpty()) Text(suffix, color = Muted, fontSize = 13.sp)
                }
                if (!hint.isNullOrEmpty()) Text(hint, color = Muted, fontSize = 12.sp)
                composable(content).invoke(currentComposer, 0)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { onDismiss.invoke() }) { Text("Cancel", color = Muted) }
                    TextButton(onClick = { onConfirm.invoke() }, enabled = enabled && !readOnly) { Text("Save", color = Accent) }
                }
            }
        }
    }

    /**
     * A profile field (ProfileFieldContent): while [visible], the [title] and its value [subtitle] (or the
     * [placeholder] while empty, muted), one line when [singleLine], and the [label] under them, padded by
     * [paddingStart], [paddingEnd] and [paddingTop] dp; a tap runs [onClick] while it is [enabled] and
     * [editable]. [testTag] and [contentDescription] name it for tests and screen readers. [deliveryStatus],
     * [flight] and [messageState] are the message the field belongs to; they do not change how it draws.
     */
    @JvmStatic
    fun AnimatedTimedText(
        title: String?, subtitle: String?, label: String?, enabled: Boolean, visible: Boolean, editable: Boolean,
        paddingStart: Float, paddingEnd: Float, paddingTop: Float, deliveryStatus: Any?, flight: Any?, messageState: Any?,
        singleLine: Boolean, placeholder: String?, contentDescription: String?, testTag: String?, onClick: Function0<*>?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            AnimatedVisibility(visible) {
                Column(Modifier.fillMaxWidth().testTag(testTag.orEmpty())
                    .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
                    .clickable(enabled = enabled && editable && onClick != null) { onClick?.invoke() }
                    .padding(start = paddingStart.dp, end = paddingEnd.dp, top = paddingTop.dp)) {
                    if (!title.isNullOrEmpty()) Text(title, color = Muted, fontSize = 12.sp)
                    val empty = subtitle.isNullOrEmpty()
                    Text(if (empty) placeholder.orEmpty() else subtitle.orEmpty(), color = if (empty) Muted else Ink, fontSize = 15.sp,
                        maxLines = if (singleLine) 1 else Int.MAX_VALUE, overflow = TextOverflow.Ellipsis)
                    if (!label.isNullOrEmpty()) Text(label, color = Muted, fontSize = 12.sp)
                }
            }
        }
    }

    /**
     * A media message (ContentWithParams): the picture at [imageUri] at its [width] by [height] pixels'
     * ratio, its [title] and [subtitle], the [caption], and the length of a video ([durationMs], when
     * above 0). A tap hands the uri to [onItemClick], a long press to [onItemLongClick]; cancel, retry and
     * dismiss are the upload's own actions.
     */
    @JvmStatic
    fun MediaMessage(
        title: String?, subtitle: String?, imageUri: Uri?, width: Long, height: Long, offsetX: Long, offsetY: Long,
        lastModified: Long, durationMs: Long, onItemClick: Function1<Any?, *>, onItemLongClick: Function1<Any?, *>,
        onCancel: Function0<*>, onRetry: Function0<*>, onDismiss: Function0<*>, caption: String?,
        composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.widthIn(max = 280.dp).clip(RoundedCornerShape(12.dp)).background(Muted.copy(alpha = 0.12f))) {
                val ratio = if (width > 0 && height > 0) width.toFloat() / height else 1f
                Box(Modifier.fillMaxWidth().aspectRatio(ratio.coerceIn(0.5f, 2f))
                    .combinedClickable(onLongClick = { onItemLongClick.invoke(imageUri) }) { onItemClick.invoke(imageUri) }) {
                    AsyncImage(model = imageUri, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth())
                    if (durationMs > 0) {
                        val seconds = durationMs / 1000
                        Text("%d:%02d".format(seconds / 60, seconds % 60), Modifier.align(Alignment.BottomStart).padding(6.dp)
                            .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(6.dp)).padding(horizontal = 5.dp),
                            color = Color.White, fontSize = 11.sp)
                    }
                }
                Column(Modifier.padding(horizontal = 10.dp, vertical = 6.dp)) {
                    if (!title.isNullOrEmpty()) Text(title, color = Ink, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (!subtitle.isNullOrEmpty()) Text(subtitle, color = Muted, fontSize = 12.sp)
                    if (!caption.isNullOrEmpty()) Text(caption, color = Ink, fontSize = 14.sp)
                    Row {
                        TextButton(onClick = { onCancel.invoke() }) { Text("Cancel", color = Muted) }
                        TextButton(onClick = { onRetry.invoke() }) { Text("Retry", color = Accent) }
                        TextButton(onClick = { onDismiss.invoke() }) { Text("Dismiss", color = Muted) }
                    }
                }
            }
        }
    }

    /** A box filled with [color] (OffsetPainterLambda's kind 3, beside the status dot). */
    @JvmStatic
    fun TintedBox(color: Long, modifier: Modifier?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) { Box((modifier ?: Modifier).background(color(color))) }
    }

    /** A content lambda from lowered code (a ComposableLambda as is, else a lowered block) as a real one. */
    @Suppress("UNCHECKED_CAST")
    private fun composable(block: Any): Function2<Composer, Int, Any?> =
        (if (block is androidx.compose.runtime.internal.ComposableLambda) block else ComposeBridge.composable(block)) as Function2<Composer, Int, Any?>
}

@Composable
private fun LabeledTextUi(title: String, subtitle: String, start: Color, end: Color, modifier: Modifier) {
    Column(modifier) {
        Text(title, style = TextStyle(brush = Brush.horizontalGradient(listOf(start, end)), fontSize = 18.sp, fontWeight = FontWeight.Bold))
        if (subtitle.isNotEmpty()) Text(subtitle, color = end, fontSize = 13.sp)
    }
}

@Composable
private fun LabeledSwitchRowUi(checked: Boolean, title: String, subtitle: String, titleColor: Color, subtitleColor: Color, accent: Color, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = titleColor, fontSize = 16.sp)
            if (subtitle.isNotEmpty()) Text(subtitle, color = subtitleColor, fontSize = 13.sp)
        }
        Switch(checked = checked, onCheckedChange = { onClick() }, colors = SwitchDefaults.colors(checkedTrackColor = accent))
    }
}

@Composable
private fun ActionMenuUi(
    hazeState: hh.s_2, count: Int, onDismiss: () -> Unit, actions: List<Pair<String, Function0<*>?>>, showHeader: Boolean,
    showFooter: Boolean, showBadge: Boolean, hasBorder: Boolean, hasShadow: Boolean,
) {
    Box(Modifier.fillMaxWidth().clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
        Surface(
            modifier = hh.b_2.b(Modifier.width(260.dp), hazeState) {},
            shape = RoundedCornerShape(14.dp),
            color = Color.White.copy(alpha = 0.92f),
            border = if (hasBorder) BorderStroke(1.dp, Muted.copy(alpha = 0.4f)) else null,
            shadowElevation = if (hasShadow) 8.dp else 0.dp,
        ) {
            Column(Modifier.padding(vertical = 6.dp)) {
                if (showHeader) {
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Actions", color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
                        if (showBadge && count > 0) {
                            Spacer(Modifier.width(8.dp))
                            Text(count.toString(), Modifier.background(Accent, RoundedCornerShape(50)).padding(horizontal = 7.dp, vertical = 1.dp),
                                color = Color.White, fontSize = 12.sp)
                        }
                    }
                }
                actions.forEach { (label, action) ->
                        if (action != null) TextButton(onClick = { action.invoke(); onDismiss() }, Modifier.fillMaxWidth()) { Text(label, color = Ink, modifier = Modifier.fillMaxWidth()) }
                    }
                if (showFooter) {
                    HorizontalDivider(color = Muted.copy(alpha = 0.3f))
                    TextButton(onClick = onDismiss, Modifier.fillMaxWidth()) { Text("Close", color = Accent) }
                }
            }
        }
    }
}

@Composable
private fun PeerContactUi(
    name: String, username: String, phone: String, bio: String, lastSeen: String, footer: String,
    online: Boolean, blocked: Boolean, muted: Boolean, onBack: () -> Unit, onMessage: () -> Unit, onCall: () -> Unit,
    onMute: () -> Unit, onBlock: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextButton(onClick = onBack) { Text("Back", color = Accent) }
        Text(name, color = Ink, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text(if (online) "online" else lastSeen, color = if (online) Accent else Muted, fontSize = 13.sp)
        listOf(username to "Username", phone to "Phone", bio to "Bio").filter { it.first.isNotEmpty() }.forEach { (value, label) ->
            Column {
                Text(value, color = Ink, fontSize = 15.sp)
                Text(label, color = Muted, fontSize = 12.sp)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onMessage, enabled = !blocked) { Text("Message") }
            TextButton(onClick = onCall, enabled = !blocked) { Text("Call") }
            TextButton(onClick = onMute) { Text(if (muted) "Unmute" else "Mute") }
        }
        TextButton(onClick = onBlock) { Text(if (blocked) "Unblock user" else "Block user", color = Color(0xFFE53935)) }
        if (footer.isNotEmpty()) Text(footer, color = Muted, fontSize = 12.sp)
    }
}
