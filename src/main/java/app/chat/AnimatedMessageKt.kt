package app.chat

import android.content.Context
import android.provider.Settings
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
 * Pieces of the chat screens' message animations, and the small rows and menus their lowered restart
 * lambdas re-run (StyledTextLambda, ActionRowLambda2, SectionInvoker, RowContentLambda,
 * OverlayContentLambda). Each entry keeps the compiled shape its callers use: the arguments, then the
 * composer and its `$changed` words; it hands on to a @Composable below through [ComposeBridge.call].
 * Colours come in packed (Long).
 */
object AnimatedMessageKt {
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
