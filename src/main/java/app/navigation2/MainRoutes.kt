package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.channel3.ChannelViewModel
import app.chat.ChannelInfoScreen
import app.media.ClaimEffectLambda
import app.media.CallStateHolder
import app.media.ClaimRegistry
import app.media.Destination
import app.media.NotificationScope
import app.navigation.ExitBackPressAction
import app.state2.ComposeUtils
import kotlinx.coroutines.delay

/**
 * MainContent's "home" route. The home's full body is the lowered HomeScreenContent class (tabs,
 * action bar, HomeNavGraph, conference overlays); until the names it calls are in the build this
 * draws what the route's own arguments carry: the signed-in user's header (users/{uid} as loaded)
 * and the user's channels, each opening the channel route.
 */
@Composable
fun HomeScreenContent(
    viewModel: ChannelViewModel,
    displayName: String,
    userProfile: Map<String, Any?>?,
    channels: List<Map<String, Any?>>,
    showHeader: Boolean,
    @Suppress("UNUSED_PARAMETER") selectedTab: MutableIntState,
    onOpenChannel: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") onOpenSavedMessages: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onNavigate: (String) -> Unit,
    onSplashDismiss: () -> Unit,
) {
    // Home is drawn: the launch splash need not cover any longer.
    LaunchedEffect(Unit) { onSplashDismiss() }
    // An economic-calendar tap is taken by home, which clears it (the first commit's SelectionCollector kind 1, after
    // its Tools tab, which is not in the build), so a later restart of the tap collectors does not bring home back again.
    LaunchedEffect(Unit) { CallStateHolder.callEventFlow.collect { if (it != null) CallStateHolder.callEventState.value = null } }
    DoubleBackToExit()
    val selectionMode by viewModel.isSelectionMode.collectAsState()
    Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp)) {
        if (showHeader && !selectionMode) {
            val name = (userProfile?.get("displayName") as? String)?.takeIf { it.isNotBlank() } ?: displayName
            Text(name, style = MaterialTheme.typography.titleLarge)
            (userProfile?.get("username") as? String)?.takeIf { it.isNotBlank() }?.let { Text("@$it") }
        }
        val uid by viewModel.currentUid.collectAsState()
        // The story feed of the channels the user joined (users/{uid}.joinedChannelIds) and owns.
        app.story.StoriesScreenKt.StoryFeed(uid, (userProfile?.get("joinedChannelIds") as? List<*>).orEmpty().filterIsInstance<String>().map { app.story.StoryChannel(it, "", null) })
        Text("Channels", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
        channels.forEach { channel ->
            val id = channel["id"] as? String ?: return@forEach
            Text(
                // A blank name is listed as the first commit's channel list shows it (SnapshotCallback kind 0).
                (channel["name"] as? String)?.takeIf { it.isNotBlank() } ?: "Untitled channel",
                modifier = Modifier.fillMaxWidth().clickable { onOpenChannel(id) }.padding(vertical = 12.dp),
            )
        }
        app.signin.SignOutAction()
    }
}

/**
 * MainContent's "channel" route: MainContent's channel header (back, name) over the channel's page
 * as the first commit draws it, app/chat/ChannelScreen.kt's ChannelInfoScreen (photo, header
 * background, description, counts, notifications, the admin's edits). Its subscriber, admin and
 * settings taps lead to NavGraphSetup's routes, which MainContent's graph does not hold: until it
 * does they stay where they are. Links open in the browser.
 */
@Composable
fun ChannelScreen(
    viewModel: ChannelViewModel,
    showHeader: Boolean,
    showDetails: Boolean,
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
    // The signed-in account as it is now (an email link may switch it in place): the claim and admin rights follow it.
    val uid by viewModel.currentUid.collectAsState()
    // While the channel is on screen it claims its pushes (the first commit's ClaimEffectLambda):
    // MyFirebaseMessagingService posts none for it (ClaimRegistry.hasMatchingClaim).
    val lifecycleOwner = LocalLifecycleOwner.current
    val claimId = remember { ClaimRegistry.claimCounter.incrementAndGet() }
    DisposableEffect(uid, channelId, lifecycleOwner) {
        ClaimEffectLambda(claimId, lifecycleOwner, Destination(uid.orEmpty(), NotificationScope.Channel, channelId.orEmpty()), false)(x2.k0_2()) as DisposableEffectResult
    }
    // A tap that names a post is left pending by ChannelLinkCollector for the channel screen, which clears it
    // once shown (the first commit's StateUpdater kinds 20 and 22); this screen shows its channel.
    LaunchedEffect(channelId) {
        CallStateHolder.pendingRequest.value?.takeIf { it.channelId?.trim() == channelId }?.let { CallStateHolder.pendingRequest.compareAndSet(it, null) }
    }
    val uriHandler = LocalUriHandler.current
    val openRoute: (String) -> Unit = { route -> runCatching { onNavigate(route) } }
    // The channel this page opened with. A tap that opens another channel puts a new page in place of this one and both are
    // drawn while the transition runs: this one drops its ChannelInfoScreen at once, so that the status-bar look that screen
    // saves on entry and puts back on leaving is put back before the new page saves it, not after.
    val pageChannelId = remember { channelId }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        if (showHeader) {
            Column(Modifier.padding(16.dp)) {
                // Back points to the start edge, as the page's own ArrowBack (auto-mirrored) does.
                Text(if (LocalLayoutDirection.current == LayoutDirection.Rtl) "\u2192" else "\u2190", modifier = Modifier.clickable(onClick = onBack).padding(8.dp))
                Text(name, style = MaterialTheme.typography.titleLarge)
                if (showDetails) (channel?.get("description") as? String)?.let { Text(it) }
            }
        }
        Box(Modifier.weight(1f)) {
            if (channelId == pageChannelId) ChannelInfoScreen(
                channelName = name,
                isAdmin = uid != null && channel?.get("ownerId") == uid,
                onAddEmail = {},
                viewModel = viewModel,
                onSubscribersClick = { openRoute("subscribers") },
                onAdminsClick = { openRoute("admins") },
                onChannelSettingsClick = { openRoute("channel_settings") },
                onTalkToAdmin = { openRoute("talk_to_admin") },
                onSignOut = {},
                onBack = onBack,
                onChannelRemoved = onBack,
                onLinkClick = { url -> runCatching { uriHandler.openUri(url) } },
            )
        }
    }
}

/**
 * Back on home leaves the app only when pressed twice within two seconds: the behaviour of the
 * first commit's PostUtils.doubleBackToExit (its press action ExitBackPressAction, its 2000 ms
 * reset), which draws it from lowered code that is not in the build yet. Screens pushed on top
 * take back first, as their NavHost entry's handler is the newer one.
 */
@Composable
private fun DoubleBackToExit() {
    val context = LocalContext.current
    val pressedOnce = remember { ComposeUtils.stateOf<Any?>(false) }
    LaunchedEffect(pressedOnce.value) {
        if (pressedOnce.value == true) {
            delay(2000L)
            pressedOnce.value = false
        }
    }
    val onBack = remember(context) { ExitBackPressAction(context, pressedOnce, 0) }
    BackHandler(enabled = true) { onBack() }
}
