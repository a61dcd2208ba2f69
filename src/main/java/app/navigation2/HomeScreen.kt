package app.navigation2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channel3.ChannelViewModel
import app.chat.AppTab
import app.chat.HomeNavSpec
import app.chat.ItemRef
import app.chat.SettingsPage
import app.story.PostingChannelsHolder
import app.story.StoryRepository
import app.media.CallStateHolder
import app.media.OpenInvestRequest
import app.navigation.ExitBackPressAction
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import app.state2.ComposeUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.chat.HomeActionBarHeight
import app.theme.isDarkTheme
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import x2.ComposeBridge
import x2.MutableStateJoin
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableFloatStateOf
import app.chat.ArticleFilterConfig
import app.chat.AiFillField
import app.chat.DateLocationFilterConfig
import app.chat.FilterTab
import app.chat.HomeActions
import app.chat.HomeChatThread
import app.chat.HomeTabContent
import app.chat.LocalHomeActions
import app.chat.LocationAddressRules
import androidx.compose.runtime.getValue

/**
 * MainContent's "home" route: the first commit's lowered HomeScreenContent (its body lambda: the
 * theme around the action bar, the panels, home's own navigation host with NavGraphSetup's routes
 * whose "home" route draws the tabs, the conference status and overlay), built from MainContent's
 * arguments and the state the lambda keeps. [selectedTab] holds the tab's ItemRef ordinal
 * (MainContent keeps it, so the tab outlives a trip to a pushed screen): home's graph hands it to
 * HomeScreenWrapper. Screens that the tabs open go through [onNavigate] to MainContent's graph.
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
    // An economic-calendar tap selects the Tools tab, which takes the request and clears it (the first commit's
    // SelectionCollector kind 1), so a later restart of the tap collectors does not bring home back again.
    LaunchedEffect(Unit) { CallStateHolder.callEventFlow.collect { if (it != null) selectedTab.intValue = ItemRef.Tools.ordinal } }
    // An invest tap (OpenInvestRequest, after IdleNavCollector brought home back) is taken by the Invest tab, then cleared.
    LaunchedEffect(Unit) {
        CallStateHolder.callStatusFlow.collect {
            if (it is OpenInvestRequest) { selectedTab.intValue = ItemRef.Main.ordinal; CallStateHolder.callStatusState.value = null }
        }
    }
    DoubleBackToExit()
    val context = LocalContext.current
    val uiState: ChannelUiState = viewModel(viewModelStoreOwner = activityOwner(context))
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    // MainContent's callbacks are new on each of its passes; home's graph keeps the latest through these.
    val navigate by rememberUpdatedState(onNavigate)
    val openChannel by rememberUpdatedState(onOpenChannel)
    val openSavedMessages by rememberUpdatedState(onOpenSavedMessages)
    val callbacks = remember {
        HomeCallbacks(
            navigate = { route -> navigate(route) },
            back = { navController.popBackStack() },
            select = { id -> openChannel(id as String) },
            signOut = { scope.launch { signOutOfApp(uiState, context) } },
            openSavedMessages = { openSavedMessages() },
            openDetail = { route -> navigate(route as String) },
        )
    }
    // The sign-in transition's status (ConferenceStatus and IdleContent show only while Idle).
    val status = remember { MutableStateJoin(uiState.status.value) }
    LaunchedEffect(uiState) { uiState.status.collect { status.value = it } }
    // The route shown in home's own host ("home": the tabs; the action bar's back arrow shows elsewhere).
    val currentRoute = remember { MutableStateJoin<String?>("home") }
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ -> currentRoute.value = destination.route }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    val userName = remember { MutableStateJoin<String?>(displayName) }
    userName.value = displayName
    val tabIndex = remember(selectedTab) { x2.i1_2(selectedTab) }
    val state = remember {
        HomeState(
            loading = MutableStateJoin(false), detail = MutableStateJoin<Any?>(null), scrollOffset = x2.i1_2(0),
            animationDuration = x2.j1_2(0L), darkMode = MutableStateJoin(false), cardWidth = x2.j1_2(0L),
            title = MutableStateJoin<String?>(null), error = MutableStateJoin<String?>(null),
            message = MutableStateJoin<String?>(null), hint = MutableStateJoin<String?>(null),
        )
    }
    state.darkMode.value = isDarkTheme()
    val auth = remember { FirebaseAuth.getInstance() }
    val firestore = remember { FirebaseFirestore.getInstance() }
    val body = HomeScreenContent(
        showHeader, viewModel, callbacks.navigate, callbacks.back, callbacks.select, callbacks.signOut,
        false, false, false, state.loading, navController, "home", status, uiState, auth, firestore,
        callbacks.openSavedMessages, callbacks.openDetail, state.detail, currentRoute, state.scrollOffset, tabIndex,
        state.animationDuration, state.darkMode, state.cardWidth, scope, state.title, userName, state.error,
        state.message, state.hint, 0,
    )
    ComposeBridge.Lowered(body)
}

/** The callbacks home's lowered body holds, made once so that its remembered graph and wrappers stay. */
private class HomeCallbacks(
    val navigate: (String) -> Unit,
    val back: () -> Unit,
    val select: (Any?) -> Unit,
    val signOut: () -> Unit,
    val openSavedMessages: () -> Unit,
    val openDetail: (Any?) -> Unit,
)

/** The state home's lowered body reads and its action bar and panels set. */
private class HomeState(
    val loading: x2.c1_2<Boolean>,
    val detail: x2.c1_2<Any?>,
    val scrollOffset: x2.i1_2,
    val animationDuration: x2.j1_2,
    val darkMode: x2.c1_2<Boolean>,
    val cardWidth: x2.j1_2,
    val title: x2.c1_2<String?>,
    val error: x2.c1_2<String?>,
    val message: x2.c1_2<String?>,
    val hint: x2.c1_2<String?>,
)

/** The lowered home's read of its loading flag (the key of its loading effect). */
fun readBoolean(state: x2.d3_2<Boolean>): Boolean = state.value

/** How the lowered home's message comes in: fading in over 240 ms. */
fun messageEnterTransition(): k1.q0_2 = k1.q0_2(fadeIn(tween(240)))

/**
 * The tabs' page that HomeScreenWrapper draws in home's graph: the first commit's HomeTabContent
 * (the selected tab's page, sliding towards the left when the new tab's ordinal is higher; Settings
 * is SettingsPage, the other tabs ChatScreenContent3's pages through FeedListLayouts) over the tab
 * bar, below the action bar while it shows ([underBar]). The pages open routes through [onNavigate]
 * and sign out through [onSignOut] (LocalHomeActions).
 */
@Composable
internal fun HomeTabsPage(
    viewModel: ChannelViewModel,
    selectedTab: x2.i1_2,
    underBar: Boolean,
    onSignOut: () -> Unit,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
) {
    val selectionMode by viewModel.isSelectionMode.collectAsState()
    val userProfile by viewModel.userProfile.collectAsState()
    val tab = ItemRef.entries.getOrElse(selectedTab.g()) { ItemRef.Chats }
    val tabs = homeTabs(userProfile)
    val context = LocalContext.current
    val uid by viewModel.currentUid.collectAsState()
    val postingChannels = remember(uid) { PostingChannelsHolder(uid.orEmpty(), StoryRepository(context), emptyList<Any>()) }
    val s = remember { HomeTabState() }
    val top = if (underBar) Modifier.statusBarsPadding().padding(top = HomeActionBarHeight) else Modifier.statusBarsPadding()
    val actions = remember(onNavigate, onSignOut, onBack) { HomeActions(onNavigate, onSignOut, onBack) }
    Column(Modifier.fillMaxSize().then(top).navigationBarsPadding()) {
        Box(Modifier.weight(1f)) {
            CompositionLocalProvider(LocalHomeActions provides actions) {
                HomeTabContent(
                    PaddingValues(), MaterialTheme.colorScheme.background, tab, s.settingsTab, viewModel, postingChannels,
                    s.editingThread, s.editInput, s.editMedia, {}, { selectedTab.h(ItemRef.Settings.ordinal) }, s.selectedThread,
                    {}, {}, 0, 0, s.location, 0L, {}, s.confirmBack, s.articleFilter, s.derived, s.combined, s.notice,
                    s.search, s.activeChats, s.locations, s.offer, s.ctaUrl, s.ctaNormalizedUrl, s.ctaUrlError, s.aiFields,
                    s.storyUseAi, s.debugName, s.childLabel, s.childFilter, s.listState, s.dateFilter, s.filterTab, 0L,
                    s.dragDown, s.deleteDialog, s.headerOffset, s.themeList, s.backLabel, s.secondListState,
                )
            }
        }
        if (!selectionMode) {
            NavigationBar {
                tabs.forEach { spec ->
                    NavigationBarItem(
                        selected = spec.tab == tab,
                        onClick = { selectedTab.h(spec.tab.ordinal) },
                        icon = { Icon(spec.icon, contentDescription = null) },
                        label = { Text(spec.label) },
                    )
                }
            }
        }
    }
}

/** The state HomeTabContent's pages keep, remembered while the home route lives. */
private class HomeTabState {
    val settingsTab = mutableStateOf(AppTab.Main)
    val editingThread = mutableStateOf<HomeChatThread?>(null)
    val editInput = mutableStateOf("")
    val editMedia = mutableStateOf<String?>(null)
    val selectedThread = mutableStateOf<HomeChatThread?>(null)
    val location = mutableStateOf<LocationAddressRules?>(null)
    val confirmBack = mutableStateOf(false)
    val articleFilter = mutableStateOf(ArticleFilterConfig())
    val derived = mutableStateOf(false)
    val combined = mutableStateOf(false)
    val notice = mutableStateOf<String?>(null)
    val search = mutableStateOf("")
    val activeChats = mutableStateOf(emptyList<Long>())
    val locations = mutableStateOf(emptyList<LocationAddressRules>())
    val offer = mutableStateOf<String?>(null)
    val ctaUrl = mutableStateOf<String?>(null)
    val ctaNormalizedUrl = mutableStateOf("")
    val ctaUrlError = mutableStateOf<String?>(null)
    val aiFields = mutableStateOf(emptyList<AiFillField>())
    val storyUseAi = mutableStateOf(false)
    val debugName = mutableStateOf("")
    val childLabel = mutableStateOf<Boolean?>(null)
    val childFilter = mutableStateOf(false)
    val listState = LazyListState()
    val dateFilter = mutableStateOf<DateLocationFilterConfig?>(null)
    val filterTab = mutableStateOf(FilterTab())
    val dragDown = mutableFloatStateOf(0f)
    val deleteDialog = mutableStateOf(false)
    val headerOffset = mutableFloatStateOf(0f)
    val themeList = mutableStateOf(false)
    val backLabel = mutableStateOf("")
    val secondListState = LazyListState()
}

/** The tabs whose pages the build draws, each with its icon and label (the Profile tab carries the user's photo). */
private fun homeTabs(userProfile: Map<String, Any?>?): List<HomeNavSpec> = listOf(
    HomeNavSpec(ItemRef.Chats, Icons.Filled.Chat, "Chats", null),
    HomeNavSpec(ItemRef.Tools, Icons.Filled.Build, "Tools", null),
    HomeNavSpec(ItemRef.Main, Icons.Filled.AccountBalanceWallet, "Invest", null),
    HomeNavSpec(ItemRef.Settings, Icons.Filled.Settings, "Settings", null),
    HomeNavSpec(ItemRef.Profile, Icons.Filled.Person, "Profile", userProfile?.get("profileImageUrl") as? String),
)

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
