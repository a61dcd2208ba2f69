package app.navigation2

import android.content.ContextWrapper
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.channel3.ChannelViewModel
import app.chat.WebPageScreen
import app.signin.ChannelUiState
import app.signin.SignInScreens
import app.signin.signOutOfApp
import app.state2.ComposeUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch

/**
 * NavGraphSetup's twelve routes as MainContent's graph holds them: built once per navigation, its
 * routes registered before MainContent's own, so that where MainContent draws a route itself (login,
 * home, the thread, the channel pages, saved messages) its drawing stands and the graph's others
 * (username_setup, full_name, in_app_browser) open from the same navigation.
 */
@Composable
fun rememberNavGraphSetup(viewModel: ChannelViewModel, navController: NavHostController, onNavigate: (String) -> Unit, onBack: () -> Unit): NavGraphSetup {
    val context = LocalContext.current
    val uiState: ChannelUiState = viewModel(viewModelStoreOwner = activityOwner(context))
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    return remember(viewModel, navController) {
        val auth = FirebaseAuth.getInstance()
        NavGraphSetup(
            authState = ComposeUtils.stateOf(uiState.status.value),
            chatRepository = uiState,
            channelRepository = viewModel,
            navController = navController,
            userState = ComposeUtils.stateOf<String?>(auth.currentUser?.displayName),
            auth = auth,
            firestore = FirebaseFirestore.getInstance(),
            onSignOut = { scope.launch { signOutOfApp(uiState, context) } },
            isSignedIn = auth.currentUser != null,
            onNavigate = onNavigate,
            onBack = onBack,
            onSelect = {},
            userRepo = x2.i1_2(0),
            adminRepo = x2.i1_2(0),
            settings = x2.j1_2(0L),
            selectedChannel = ComposeUtils.stateOf<String?>(null),
            isLoggedIn = auth.currentUser != null,
            onRetry = {},
            onItemClick = {},
            threadState = ComposeUtils.stateOf<Any?>(null),
            dataStore = ComposeUtils.stateOf<Any?>(null),
            adminState = ComposeUtils.stateOf<Any?>(null),
        )
    }
}

/** The activity's ViewModelStoreOwner (the screens' shared view models), also through wrapped contexts. */
private fun activityOwner(context: android.content.Context): ViewModelStoreOwner =
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ViewModelStoreOwner>().first()

/** Route login: Google sign-in; once signed in, the user's profile loads and home replaces login. */
@Composable
fun LoginScreenWrapper(authState: x2.c1_2<*>, chatRepository: ChannelUiState, channelRepository: ChannelViewModel, navController: NavHostController, userState: x2.c1_2<*>) {
    SignInScreens.showGoogleSignIn(isSigningIn = false) { uid ->
        channelRepository.loadUserProfile(uid)
        navController.navigate("home") { popUpTo("login") { inclusive = true } }
    }
}

/** Route home: the home screen for the signed-in user, its tab kept while the route lives. */
@Composable
fun HomeScreenWrapper(
    channelRepository: ChannelViewModel,
    onSignOut: () -> Unit,
    isSignedIn: Boolean,
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
    onSelect: (Any?) -> Unit,
    userRepo: x2.i1_2,
    adminRepo: x2.i1_2,
    settings: x2.j1_2,
    selectedChannel: x2.c1_2<*>,
) {
    val profile by channelRepository.userProfile.collectAsState()
    val channels by channelRepository.channels.collectAsState()
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    HomeScreenContent(
        viewModel = channelRepository,
        displayName = FirebaseAuth.getInstance().currentUser?.displayName.orEmpty(),
        userProfile = profile,
        channels = channels,
        showHeader = isSignedIn,
        selectedTab = selectedTab,
        onOpenChannel = { id -> channelRepository.selectChannel(id); onNavigate("channel") },
        onOpenSavedMessages = { onNavigate("saved_messages") },
        onNavigate = onNavigate,
        onSplashDismiss = {},
    )
}

/** Route channel: the selected channel's page. */
@Composable
fun ChannelScreenWrapper(
    channelRepository: ChannelViewModel,
    onSignOut: () -> Unit,
    isLoggedIn: Boolean,
    navController: NavHostController,
    onRetry: () -> Unit,
    onItemClick: (Any?) -> Unit,
    threadState: x2.c1_2<*>,
) {
    val back: () -> Unit = { navController.popBackStack() }
    SwipeBackContainer(onBack = back) {
        ChannelScreen(channelRepository, isLoggedIn, false, false, { navController.navigate(it) }, back)
    }
}

/** Route channel_info: the selected channel's info page (the activity's channel view model; back pops it). */
@Composable
fun ChannelInfoScreenWrapper() {
    val viewModel: ChannelViewModel = viewModel(viewModelStoreOwner = activityOwner(LocalContext.current))
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val back: () -> Unit = { dispatcher?.onBackPressed() }
    ChannelInfoRoute(viewModel, {}, back, back)
}

/** Route channel_settings: the selected channel's settings. */
@Composable
fun ChannelSettingsScreenWrapper(channelRepository: ChannelViewModel, navController: NavHostController, dataStore: x2.d3_2<*>) {
    ChannelSettingsRoute(channelRepository, { navController.navigate(it) }, { navController.popBackStack() })
}

/** Route subscribers: the selected channel's subscribers (the activity's channel view model; back pops it). */
@Composable
fun SubscribersScreen() {
    val viewModel: ChannelViewModel = viewModel(viewModelStoreOwner = activityOwner(LocalContext.current))
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    SubscribersRoute(viewModel) { dispatcher?.onBackPressed() }
}

/** Route admins: the selected channel's admins. */
@Composable
fun AdminScreen(channelRepository: ChannelViewModel, navController: NavHostController) {
    AdminsRoute(channelRepository) { navController.popBackStack() }
}

/** Route in_app_browser?url=: the page at url in the first commit's WebPageScreen; its back leaves the route. */
@Composable
fun InAppBrowserScreen(navController: NavHostController) {
    val url = remember(navController.currentBackStackEntry) { navController.currentBackStackEntry?.arguments?.getString("url") }.orEmpty()
    WebPageScreen(url = url, onBack = { navController.popBackStack() }, onCanGoBackChange = null)
}
