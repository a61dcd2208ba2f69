package app.navigation2

import android.content.ContextWrapper
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.firestore.LambdaDispatcher
import x2.ComposeBridge
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.channel3.ChannelViewModel
import app.signin.ChannelUiState
import app.signin.SignInScreens

/** The activity's ViewModelStoreOwner (the screens' shared view models), also through wrapped contexts. */
internal fun activityOwner(context: android.content.Context): ViewModelStoreOwner =
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ViewModelStoreOwner>().first()

/**
 * Route login: Google sign-in; once signed in, the user's profile loads and home replaces login; an account
 * without a username goes on to full_name (NavAction kind 11).
 */
@Composable
fun LoginScreenWrapper(authState: x2.c1_2<*>, chatRepository: ChannelUiState, channelRepository: ChannelViewModel, navController: NavHostController, userState: x2.c1_2<*>) {
    val toFullName = NavAction(navController, 11)
    SignInScreens.showGoogleSignIn(isSigningIn = false, onNeedsProfile = { toFullName.invoke() }) { uid ->
        channelRepository.loadUserProfile(uid)
        navController.navigate("home") { popUpTo("login") { inclusive = true } }
    }
}

/**
 * Route home of home's own graph: the tabs (HomeTabsPage). [adminRepo] is the selected tab's ItemRef
 * ordinal, [isSignedIn] whether the action bar shows above; the pages open routes through [onNavigate].
 */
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
    HomeTabsPage(channelRepository, adminRepo, isSignedIn, onSignOut, onNavigate, onBack)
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

/**
 * Route in_app_browser?url=: the first commit's route content (app.firestore.LambdaDispatcher kind 2) for this route's
 * entry: the page at url (WebPageScreen) in the pushed screen's frame; its back leaves the route.
 */
@Composable
fun InAppBrowserScreen(navController: NavHostController) {
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry ?: return
    ComposeBridge.Lowered { composer, changed -> LambdaDispatcher(navController, 2).invoke(null, entry, composer, changed) }
}
