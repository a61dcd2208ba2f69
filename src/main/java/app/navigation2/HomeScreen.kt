package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channel3.ChannelViewModel
import app.chat.AppTab
import app.chat.HomeContentState
import app.chat.HomeNavSpec
import app.chat.ItemRef
import app.chat.SettingsPage
import app.chat.SignOutButton
import app.story.PostingChannelsHolder
import app.story.StoryRepository
import app.media.CallStateHolder
import app.navigation.ExitBackPressAction
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import app.state2.ComposeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MainContent's "home" route: the signed-in user's header over the page of the selected home tab
 * and the tab bar. [selectedTab] holds the tab's ItemRef ordinal (MainContent keeps it, so the tab
 * outlives a trip to a pushed screen). Pages slide as HomeTabContent slides them: towards the left
 * when the new tab's ordinal is higher. The Chats page lists the user's chats and channels (a chat
 * opens on the talk_to_admin route, a channel on the channel route); the Settings page is
 * SettingsPage by its AppTab page; the Profile page is the first commit's SignOutButton, as
 * ChatScreenContent3 draws it for that tab.
 */
@Composable
fun HomeScreenContent(
    viewModel: ChannelViewModel,
    displayName: String,
    userProfile: Map<String, Any?>?,
    channels: List<Map<String, Any?>>,
    showHeader: Boolean,
    selectedTab: MutableIntState,
    onOpenChannel: (String) -> Unit,
    onOpenSavedMessages: () -> Unit,
    onNavigate: (String) -> Unit,
    onSplashDismiss: () -> Unit,
) {
    // Home is drawn: the launch splash need not cover any longer.
    LaunchedEffect(Unit) { onSplashDismiss() }
    // An economic-calendar tap is taken by home, which clears it (the first commit's SelectionCollector kind 1, after
    // its Tools tab, which is not in the build), so a later restart of the tap collectors does not bring home back again.
    LaunchedEffect(Unit) { CallStateHolder.callEventFlow.collect { if (it != null) CallStateHolder.callEventState.value = null } }
    DoubleBackToExit()
    // The call history, opened from its entry on the Chats page, over home until its back.
    val callsOpen = rememberSaveable { mutableStateOf(false) }
    if (callsOpen.value) return CallHistoryRoute(onBack = { callsOpen.value = false })
    val selectionMode by viewModel.isSelectionMode.collectAsState()
    val tab = ItemRef.entries.getOrElse(selectedTab.intValue) { ItemRef.Chats }
    val tabs = homeTabs(userProfile)
    val settingsTab = rememberSaveable { mutableStateOf(AppTab.Main) }
    val context = LocalContext.current
    val uid by viewModel.currentUid.collectAsState()
    val postingChannels = remember(uid) { PostingChannelsHolder(uid.orEmpty(), StoryRepository(context), emptyList<Any>()) }
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        if (showHeader && !selectionMode) {
            Column(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
                val name = (userProfile?.get("displayName") as? String)?.takeIf { it.isNotBlank() } ?: displayName
                Text(name, style = MaterialTheme.typography.titleLarge)
                (userProfile?.get("username") as? String)?.takeIf { it.isNotBlank() }?.let { Text("@$it") }
            }
        }
        AnimatedContent(
            // The settings page only matters while the Settings tab is selected (HomeTabContent's rule).
            targetState = HomeContentState(tab, settingsMode = if (tab == ItemRef.Settings) settingsTab.value else AppTab.Main),
            modifier = Modifier.weight(1f),
            transitionSpec = {
                val direction = if (targetState.tab.ordinal - initialState.tab.ordinal > 0) {
                    AnimatedContentTransitionScope.SlideDirection.Left
                } else {
                    AnimatedContentTransitionScope.SlideDirection.Right
                }
                (slideIntoContainer(direction, tween(260)) + fadeIn(tween(260)))
                    .togetherWith(slideOutOfContainer(direction, tween(260)) + fadeOut(tween(260)))
            },
            label = "home_tab_slide_transition",
        ) { state ->
            Box(Modifier.fillMaxSize()) {
                when (state.tab) {
                    ItemRef.Profile -> ProfilePage()
                    ItemRef.Settings -> SettingsPage(
                        onBack = { settingsTab.value = AppTab.Main },
                        activeTab = state.settingsMode,
                        onTabChange = { settingsTab.value = it },
                        channelViewModel = viewModel,
                        postingChannels = postingChannels,
                        editingThread = null,
                        editInputMessage = "",
                        editInputMedia = null,
                        onEditInputMessageChange = {},
                        onEditInputMediaChange = {},
                        onSubmitEdit = {},
                    )
                    else -> HomeChatsPage(viewModel, userProfile, channels, onOpenChannel, onOpenSavedMessages, { callsOpen.value = true }, onNavigate)
                }
            }
        }
        if (!selectionMode) {
            NavigationBar {
                tabs.forEach { spec ->
                    NavigationBarItem(
                        selected = spec.tab == tab,
                        onClick = { selectedTab.intValue = spec.tab.ordinal },
                        icon = { Icon(spec.icon, contentDescription = null) },
                        label = { Text(spec.label) },
                    )
                }
            }
        }
    }
}

/** The tabs whose pages the build draws, each with its icon and label (the Profile tab carries the user's photo). */
private fun homeTabs(userProfile: Map<String, Any?>?): List<HomeNavSpec> = listOf(
    HomeNavSpec(ItemRef.Chats, Icons.Filled.Chat, "Chats", null),
    HomeNavSpec(ItemRef.Settings, Icons.Filled.Settings, "Settings", null),
    HomeNavSpec(ItemRef.Profile, Icons.Filled.Person, "Profile", userProfile?.get("profileImageUrl") as? String),
)

/** The Profile tab's page: the first commit's SignOutButton, which signs out through the shell's status. */
@Composable
private fun ProfilePage() {
    val context = LocalContext.current
    val owner = remember(context) {
        generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<ViewModelStoreOwner>().first()
    }
    val uiState: ChannelUiState = viewModel(viewModelStoreOwner = owner)
    val scope = rememberCoroutineScope()
    SignOutButton(onSignOut = { scope.launch { signOutOfApp(uiState, context) } })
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
