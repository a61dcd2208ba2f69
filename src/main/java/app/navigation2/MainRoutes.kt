package app.navigation2

import androidx.activity.compose.BackHandler
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.channel3.ChannelViewModel
import app.chat.ChannelAdminsScreen
import app.chat.ChannelEditor
import app.chat.ChannelInfoScreen
import app.chat.ListDefaults
import x2.ComposeBridge
import app.media.ClaimEffectLambda
import app.media.CallStateHolder
import app.media.ClaimRegistry
import app.media.Destination
import app.media.NotificationScope
import app.navigation.ExitBackPressAction
import app.state2.ComposeUtils
import kotlinx.coroutines.delay

/**
 * MainContent's "channel" route: the first commit's channel page, ListDefaults.ChannelScreen, for the
 * selected channel; its header's tap opens the "channel_info" route.
 */
@Composable
fun ChannelScreen(
    viewModel: ChannelViewModel,
    showHeader: Boolean,
    @Suppress("UNUSED_PARAMETER") showDetails: Boolean,
    @Suppress("UNUSED_PARAMETER") showSubscribers: Boolean,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
) {
    val channelId by viewModel.currentChannelId.collectAsState()
    val channels by viewModel.channels.collectAsState()
    val channel = channels.firstOrNull { it["id"] == channelId }
    // A channel the user does not own (joined, opened from a push) is named by channels/{id} itself.
    val loadedName by viewModel.channelNameFlow.collectAsState()
    val name = (channel?.get("name") as? String)?.takeIf { it.isNotBlank() } ?: loadedName ?: channelId.orEmpty()
    val loadedCount by viewModel.loadedSubscriberCount.collectAsState()
    val liveCount by viewModel.liveSubscriberCount.collectAsState()
    val openRoute: (String) -> Unit = { route -> runCatching { onNavigate(route) } }
    // The channel this page opened with. A tap that opens another channel puts a new page in place of this one and both are
    // drawn while the transition runs: this one drops its content at once, so that the status-bar look a page saves on
    // entry and puts back on leaving is put back before the new page saves it, not after.
    val pageChannelId = remember { channelId }
    if (channelId == pageChannelId) ComposeBridge.Lowered { composer, changed ->
        ListDefaults.ChannelScreen(
            viewModel, onBack, { openRoute("channel_info") }, showHeader, openRoute, name,
            maxOf(loadedCount.toLong(), liveCount ?: 0L), { url: String -> openRoute(inAppBrowserRoute(url)) }, composer, changed,
        )
    }
}

/**
 * The "channel_info" route: the first commit's ChannelInfoScreen (photo, header background, description,
 * counts, notifications, the admin's edits) for the selected channel. Its subscriber, admin and settings
 * taps lead to those routes; links open in the in-app browser; once the channel is deleted, [onChannelRemoved] leaves it.
 */
@Composable
fun ChannelInfoRoute(viewModel: ChannelViewModel, onNavigate: (String) -> Unit, onBack: () -> Unit, onChannelRemoved: () -> Unit) {
    val channelId by viewModel.currentChannelId.collectAsState()
    val channels by viewModel.channels.collectAsState()
    val channel = channels.firstOrNull { it["id"] == channelId }
    val loadedName by viewModel.channelNameFlow.collectAsState()
    val name = (channel?.get("name") as? String)?.takeIf { it.isNotBlank() } ?: loadedName ?: channelId.orEmpty()
    // The signed-in account as it is now (an email link may switch it in place): admin rights follow it.
    val uid by viewModel.currentUid.collectAsState()
    val openRoute: (String) -> Unit = { route -> runCatching { onNavigate(route) } }
    Box(Modifier.fillMaxSize().systemBarsPadding()) {
        ChannelInfoScreen(
            channelName = name,
            isAdmin = uid != null && (channel?.get("ownerId") ?: viewModel.ownerId) == uid,
            onAddEmail = {},
            viewModel = viewModel,
            onSubscribersClick = { openRoute("subscribers") },
            onAdminsClick = { openRoute("admins") },
            onChannelSettingsClick = { openRoute("channel_settings") },
            onTalkToAdmin = { openRoute("talk_to_admin") },
            onSignOut = {},
            onBack = onBack,
            onChannelRemoved = onChannelRemoved,
            onLinkClick = { url -> openRoute(inAppBrowserRoute(url)) },
        )
    }
}

/**
 * The "channel_settings" route: the first commit's ChannelEditor for the selected channel (name, about, private or
 * public with its link, photo), filled from what its info page read; Done saves and goes back.
 */
@Composable
fun ChannelSettingsRoute(viewModel: ChannelViewModel, onNavigate: (String) -> Unit, onBack: () -> Unit) {
    val channelId by viewModel.currentChannelId.collectAsState()
    val channels by viewModel.channels.collectAsState()
    val loadedName by viewModel.channelNameFlow.collectAsState()
    val name = (channels.firstOrNull { it["id"] == channelId }?.get("name") as? String)?.takeIf { it.isNotBlank() } ?: loadedName.orEmpty()
    val bio by viewModel.channelDescription.collectAsState()
    val photoUrl by viewModel.channelAvatarUrl.collectAsState()
    val isPublic by viewModel.isPublic.collectAsState()
    val link by viewModel.channelLink.collectAsState()
    val subscribers by viewModel.loadedSubscriberCount.collectAsState()
    val admins by viewModel.adminCount.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(channelId) { viewModel.loadChannelInfo(context) }
    Box(Modifier.fillMaxSize().navigationBarsPadding()) {
        ChannelEditor(name, bio, photoUrl, isPublic, link?.let { "velochat.example/$it" }, subscribers.toLong(), admins, viewModel,
            { runCatching { onNavigate("subscribers") } }, { runCatching { onNavigate("admins") } }, onBack)
    }
}

/**
 * The "subscribers" route (NavGraphSetup's SubscribersScreen, which the first commit lacks): the channel's subscribers as
 * its subscriber listener (MemberSnapshotListener) lists them, newest first, in the first commit's list content
 * (LazyReactionListBuilder: a MemberRowContent row each, the owner and admins labelled); the owner bans one
 * (banChannelSubscriber) or opens the chat with them from its menu,
 * and lifts a ban from the banned list under them (unbanChannelSubscriber). A failure is told in a toast.
 */
@Composable
fun SubscribersRoute(viewModel: ChannelViewModel, onBack: () -> Unit) {
    val subscribers by viewModel.subscribersFlow.collectAsState()
    val banned by viewModel.bannedFlow.collectAsState()
    val uid by viewModel.currentUid.collectAsState()
    val channelId by viewModel.currentChannelId.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isOwner = uid != null && viewModel.isAdmin
    LaunchedEffect(channelId) { viewModel.loadBannedUsers() }
    val run: (suspend () -> String?) -> Unit = { action ->
        scope.launch { action()?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
    }
    val adminList by viewModel.admins.collectAsState()
    // A row is the first commit's MemberRowContent (a ProfileHeader in a surface); the owner's menu holds Message (the
    // chat with them opens, as an open-chat request does) and Ban subscriber (it marks them in banTarget, and they are
    // banned). The row whose menu is open (menuFor) is the selected one.
    val menuFor = remember { x2.l1_2(null) }
    val banTarget = remember { x2.l1_2(null) }
    val ownerState = remember { x2.l1_2(null) }
    SideEffect { ownerState.value = viewModel.ownerId }
    val canRemove = remember(isOwner) { x2.l1_2(isOwner) }
    val toBan = banTarget.value as? app.emoji.SubscriberItem
    LaunchedEffect(toBan) { if (toBan != null) { banTarget.value = null; run { viewModel.banSubscriber(toBan) } } }
    val openChat: (Any?) -> Unit = { peer -> CallStateHolder.openChatRequest.value = app.media.OpenChatRequest(peer as String, false, null) }
    val colors = MaterialTheme.colorScheme
    // The banned users whose unban is running, and the colours of the first commit's moderation pieces (the
    // button's label in a button's own colour, primary).
    val unbanning = remember { mutableStateOf(emptySet<String>()) }
    val roleColors = app.chat.AdminManagementColors(
        colors.background.value.toLong(), colors.surface.value.toLong(), colors.surfaceVariant.value.toLong(), colors.primary.value.toLong(),
        colors.onSurfaceVariant.value.toLong(), colors.primary.value.toLong(), colors.error.value.toLong(),
    )
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
            Text("Subscribers", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(top = 10.dp))
        }
        if (subscribers.isEmpty()) Text("No subscribers yet", modifier = Modifier.padding(16.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            @Suppress("UNCHECKED_CAST")
            app.chat.LazyReactionListBuilder(
                subscribers, adminList.mapTo(HashSet()) { it.uid }, uid.orEmpty(), colors.surfaceVariant.value.toLong(),
                colors.surface.value.toLong(), isOwner, 56f, menuFor as x2.c1_2<app.emoji.SubscriberItem?>, ownerState as x2.c1_2<String?>,
                canRemove as x2.c1_2<Boolean>, colors.surface.value.toLong(),
                openChat as (app.emoji.SubscriberItem) -> Unit, banTarget as x2.c1_2<app.emoji.SubscriberItem?>,
            ).invoke(v1.j_2.of(this))
            if (isOwner && banned.isNotEmpty()) {
                item { Text("Banned", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp)) }
                items(banned.size) { index ->
                    val item = banned[index]
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                        Text(item.displayName.ifBlank { item.username.ifBlank { item.uid } }, modifier = Modifier.weight(1f))
                        TextButton(onClick = {
                            unbanning.value += item.uid
                            run { try { viewModel.unbanSubscriber(item.uid) } finally { unbanning.value -= item.uid } }
                        }) {
                            // The first commit's button content (ModerationRoleContent kind 0): a spinner while the unban runs.
                            ComposeBridge.Lowered { c, changed -> app.chat.ModerationRoleContent(item.uid in unbanning.value, roleColors, 0).invoke(c, changed) }
                        }
                    }
                }
            }
        }
    }
}

/** The "admins" route: the first commit's ChannelAdminsScreen (the owner and admins; the owner makes a subscriber an admin). */
@Composable
fun AdminsRoute(viewModel: ChannelViewModel, onBack: () -> Unit) {
    Box(Modifier.fillMaxSize().systemBarsPadding()) { ChannelAdminsScreen(viewModel, onBack) }
}

/** The in_app_browser route (NavGraphSetup's) for [url]: encoded, so that its own ? and & stay in the url argument. */
fun inAppBrowserRoute(url: String): String = "in_app_browser?url=" + android.net.Uri.encode(url)
