/*
 * Builds the app's root screen: MainContent wraps a navigation host in a splash reveal, starts at
 * login or home depending on the Firebase user, and keeps remembered values (current route, the
 * route under a talk_to_admin thread, timestamps) that the navigation callbacks and a destination
 * listener update. Those values decide which headers home and the channel screens show. Most
 * routes below home sit inside SwipeBackContainer, where a rightward drag pops the back stack. The
 * transition functions at the end supply the host's push and pop slides. After the host, a
 * recovery-code sheet is drawn when the secure chat state calls for one.
 */
@file:JvmName("NavGraphKt")
@file:JvmMultifileClass
package app.navigation2

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation2.rememberShellNavController as rememberNavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.channel3.ChannelViewModel
import app.presence.UserPresenceEffect
import app.signin.SignInScreens
import app.splash.SplashRevealHost
import app.splash.SplashViewModel

/**
 * Takes the shared ChannelViewModel that home and every channel route read. Plain remembered
 * values live only while this composable stays composed; the two rememberSaveable values also
 * survive recreation.
 */
@Composable
fun MainContent(
    viewModel: ChannelViewModel
) {
    val navController = rememberNavController()
    val auth = remember { FirebaseAuth.getInstance() }
    val db = remember { FirebaseFirestore.getInstance() }
    val context = LocalContext.current
    val splashViewModel: SplashViewModel = viewModel()
    val splashState = splashViewModel.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    val displayName = remember { mutableStateOf(auth.currentUser?.displayName ?: "") }
    // Computed once: a signed-in, non-anonymous user starts at home, and no user or an anonymous
    // one starts at login. Later sign-ins do not recompute it, so onSignedIn navigates to home
    // itself.
    val startDestination = remember {
        val user = auth.currentUser
        if (user != null && !user.isAnonymous) "home" else "login"
    }
    // Mirrors the host's current route. It starts equal to startDestination and is then
    // overwritten by the destination listener and onSignedIn.
    val currentRoute = remember { mutableStateOf(startDestination) }
    // Route that was shown before a talk_to_admin screen was opened
    val talkToAdminBaseRoute = rememberSaveable { mutableStateOf("") }
    val selectedTab = remember { mutableIntStateOf(0) }
    val navigationDepth = remember { mutableIntStateOf(0) }
    val lastNavigationTime = remember { mutableLongStateOf(0L) }
    val lastDestinationChangeTime = remember { mutableLongStateOf(0L) }
    val pendingRoute = remember { mutableStateOf<String?>(null) }
    val pendingChannelId = remember { mutableStateOf<String?>(null) }
    val splashStartTime = remember { mutableLongStateOf(0L) }
    val lastChannelOpenTime = remember { mutableLongStateOf(0L) }
    val pendingRouteHandled = remember { mutableStateOf(false) }
    val isSigningIn = rememberSaveable { mutableStateOf(false) }

    // The base route is recorded only on the first step into a talk_to_admin route, so going from
    // one thread to another keeps the screen that opened the first one. launchSingleTop stops a
    // repeated tap from stacking a second copy of the route already on top.
    val navigateTo: (String) -> Unit = { route ->
        if (isTalkToAdminRoute(route) && !isTalkToAdminRoute(currentRoute.value)) {
            talkToAdminBaseRoute.value = currentRoute.value
        }
        if (isChannelRoute(route)) {
            lastChannelOpenTime.longValue = System.currentTimeMillis()
        }
        pendingRoute.value = null
        lastNavigationTime.longValue = System.currentTimeMillis()
        navController.navigate(route) { launchSingleTop = true }
    }

    // Selects the channel before navigating so the channel route reads the new selection when it
    // composes. The route is always the plain "channel"; the id travels only through the view
    // model.
    val openChannel: (String) -> Unit = { channelId ->
        viewModel.selectChannel(channelId)
        lastDestinationChangeTime.longValue = System.currentTimeMillis()
        navController.navigate("channel") { launchSingleTop = true }
    }

    // Pops only when an entry lies below, so a swipe on the bottom screen does nothing instead of
    // emptying the back stack.
    val onBack: () -> Unit = {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        }
    }

    val onSignedIn: (String) -> Unit = { uid ->
        viewModel.loadUserProfile(uid)
        currentRoute.value = "home"
        navController.navigate("home") {
            // Removing login inclusively means back from home cannot return to the sign-in screen.
            popUpTo("login") { inclusive = true }
        }
    }

    // Shows the signing-in state until the read of the user's Firestore document completes. A
    // complete listener runs on success and failure alike, so onSignedIn runs either way, and the
    // fetched document is not used here.
    val onUserAuthenticated: (String) -> Unit = { uid ->
        isSigningIn.value = true
        db.collection("users").document(uid).get().addOnCompleteListener {
            isSigningIn.value = false
            onSignedIn(uid)
        }
    }

    LaunchedEffect(Unit) {
        splashViewModel.start()
    }

    // Runs once, on first composition. It navigates only if a route is pending, has not been
    // handled, and a user is signed in. A talk_to_admin route gets home as its base because no
    // earlier screen is on the stack.
    LaunchedEffect(Unit) {
        val route = pendingRoute.value
        if (route != null && !pendingRouteHandled.value && auth.currentUser != null) {
            pendingRouteHandled.value = true
            if (isTalkToAdminRoute(route)) {
                talkToAdminBaseRoute.value = "home"
            }
            lastChannelOpenTime.longValue = System.currentTimeMillis()
            navController.navigate(route)
        }
    }

    LaunchedEffect(Unit) {
        // Does nothing when no channel is pending; otherwise it opens it as openChannel does, but
        // without launchSingleTop.
        val channelId = pendingChannelId.value ?: return@LaunchedEffect
        viewModel.selectChannel(channelId)
        navController.navigate("channel")
    }

    LaunchedEffect(Unit) {
        splashStartTime.longValue = System.currentTimeMillis()
    }

    LaunchedEffect(Unit) {
        // Collects for as long as MainContent stays composed, and navigates to every emitted route
        // as given.
        splashViewModel.navigationEvents.collect { route ->
            navController.navigate(route)
        }
    }

    LaunchedEffect(Unit) {
        splashViewModel.backEvents.collect {
            navController.popBackStack()
        }
    }

    // Kept in step with Firebase by the listener below, so sign-in and sign-out recompose
    // everything that reads the user id.
    val currentUserId = remember { mutableStateOf(auth.currentUser?.uid) }
    DisposableEffect(Unit) {
        val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
            currentUserId.value = firebaseAuth.currentUser?.uid
        }
        auth.addAuthStateListener(listener)
        // Removing the listener on dispose stops a discarded MainContent from receiving auth
        // changes.
        onDispose { auth.removeAuthStateListener(listener) }
    }
    // Passes an empty string while nobody is signed in.
    UserPresenceEffect(currentUserId.value ?: "")

    // Sees every destination change, including back pops and splash-driven navigations that bypass
    // navigateTo, so it repeats the base-route capture. It must read currentRoute before
    // overwriting it; otherwise the base would become the talk route itself.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val route = destination.route ?: return@OnDestinationChangedListener
            if (isTalkToAdminRoute(route) && !isTalkToAdminRoute(currentRoute.value)) {
                talkToAdminBaseRoute.value = currentRoute.value
            }
            currentRoute.value = route
            navigationDepth.intValue += 1
            val now = System.currentTimeMillis()
            lastNavigationTime.longValue = now
            lastDestinationChangeTime.longValue = now
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // Reloads the profile each time the user id changes; a null id (signed out) loads nothing.
    LaunchedEffect(currentUserId.value) {
        currentUserId.value?.let { viewModel.loadUserProfile(it) }
    }

    // Keyed on the user id and the lifecycle owner, so the observer is registered again when
    // either changes. On each resume with a user signed in, all of this app's notifications are
    // cancelled.
    DisposableEffect(currentUserId.value, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (currentUserId.value == null) return@LifecycleEventObserver
            if (event == Lifecycle.Event.ON_RESUME) {
                coroutineScope.launch {
                    NotificationManagerCompat.from(context).cancelAll()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val onSplashDismiss: () -> Unit = { splashViewModel.dismiss() }

    // Re-runs for each new splash state and navigates only when that state carries a pending
    // route.
    LaunchedEffect(splashState.value) {
        val route = splashState.value.pendingRoute ?: return@LaunchedEffect
        navController.navigate(route) { launchSingleTop = true }
    }

    val isSelectionMode = viewModel.isSelectionMode.collectAsState()
    // While a talk_to_admin screen is open, the route below it decides the header
    val effectiveRoute = if (isTalkToAdminRoute(currentRoute.value)) {
        talkToAdminBaseRoute.value
    } else {
        currentRoute.value
    }
    // Uses currentRoute, not effectiveRoute. Because isChannelRoute covers saved_messages and
    // talk_to_admin too, the main header shows on home, channel, saved_messages and any talk
    // thread.
    val showMainHeader = currentUserId.value != null && !isSelectionMode.value &&
        (currentRoute.value == "home" || isChannelRoute(currentRoute.value))
    // The channel header covers channel and its four detail routes. Details drop plain channel,
    // and subscribers needs exactly that route. All three are hidden in selection mode or when
    // signed out.
    val showChannelHeader = currentUserId.value != null && !isSelectionMode.value &&
        (effectiveRoute == "channel" || effectiveRoute == "channel_info" ||
            effectiveRoute == "channel_settings" || effectiveRoute == "admins" ||
            effectiveRoute == "subscribers")
    val showChannelDetails = currentUserId.value != null && !isSelectionMode.value &&
        (effectiveRoute == "channel_info" || effectiveRoute == "channel_settings" ||
            effectiveRoute == "admins" || effectiveRoute == "subscribers")
    val showSubscribers = currentUserId.value != null && !isSelectionMode.value &&
        effectiveRoute == "subscribers"
    val userProfile = viewModel.userProfile.collectAsState()
    val channels = viewModel.channels.collectAsState()

    // Sets resize-on-keyboard on the hosting activity's window when the context changes. The
    // dispose block restores nothing, so the mode stays set.
    DisposableEffect(context) {
        (context as? Activity)?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        onDispose { }
    }

    val openSavedMessages: () -> Unit = {
        navController.navigate("saved_messages") { launchSingleTop = true }
    }

    // Reloads the current user's profile when the splash finishes and clears any leftover
    // signing-in flag.
    val onSplashFinished: () -> Unit = {
        coroutineScope.launch {
            auth.currentUser?.uid?.let { viewModel.loadUserProfile(it) }
            isSigningIn.value = false
        }
    }

    SplashRevealHost(
        state = splashState.value,
        onFinished = onSplashFinished,
        onRevealed = splashViewModel::onRevealed
    ) {
        // A push slides the new screen in from the right edge while the old one drifts a quarter
        // width left; a pop does the reverse.
        NavHost(
            navController = navController,
            startDestination = startDestination,
            enterTransition = { pushEnterTransition() },
            exitTransition = { pushExitTransition() },
            popEnterTransition = { popEnterTransition() },
            popExitTransition = { popExitTransition() }
        ) {
            composable("login") {
                // A new account (no username yet) goes on to NavGraphSetup's full_name route.
                val toFullName = remember(navController) { NavAction(navController, 11) }
                SignInScreens.showGoogleSignIn(
                    isSigningIn = isSigningIn.value,
                    onNeedsProfile = { toFullName.invoke() },
                    onAuthenticated = onUserAuthenticated
                )
            }
            // NavGraphSetup's setup routes: the new account's name, then its username (which opens home).
            composable("full_name") {
                FullNameInputScreen(auth, db, navController, remember { x2.MutableStateJoin(displayName) })
            }
            composable("username_setup") {
                AuthCheckScreen(viewModel, auth, navController)
            }
            // NavGraphSetup's in-app browser: the page at url (a link tapped on a channel's page or info page).
            composable(
                "in_app_browser?url={url}",
                arguments = listOf(navArgument("url") { type = NavType.StringType; nullable = true; defaultValue = null })
            ) {
                InAppBrowserScreen(navController)
            }
            composable("home") {
                HomeScreenContent(
                    viewModel = viewModel,
                    displayName = displayName.value,
                    userProfile = userProfile.value,
                    channels = channels.value,
                    showHeader = showMainHeader,
                    selectedTab = selectedTab,
                    onOpenChannel = openChannel,
                    onOpenSavedMessages = openSavedMessages,
                    onNavigate = navigateTo,
                    onSplashDismiss = onSplashDismiss
                )
            }
            // The signed-in user's own notes thread (home's Saved Messages row).
            composable("saved_messages") {
                // Back is taken from onBack, so a swipe on this screen pops only when something
                // lies below it.
                SwipeBackContainer(onBack = onBack) {
                    app.chat.SavedMessagesScreen(channelRepository = null, onSignOut = {}, navController = navController, onItemClick = {})
                }
            }
            // The one-to-one thread (a chat push's tap, ChatActionLambda); threadId names the other user.
            composable(
                "talk_to_admin?threadId={threadId}",
                arguments = listOf(navArgument("threadId") { type = NavType.StringType; nullable = true; defaultValue = null })
            ) {
                SwipeBackContainer(onBack = onBack) {
                    TalkToAdminScreen(navController = navController, onItemClick = {}, adminState = null)
                }
            }
            // Overrides the default exit with the shorter slide and a quick fade when another
            // screen is pushed over the channel.
            composable(
                "channel",
                exitTransition = { pushExitFadeTransition() }
            ) {
                SwipeBackContainer(onBack = onBack) {
                    ChannelScreen(
                        viewModel = viewModel,
                        showHeader = showChannelHeader,
                        showDetails = showChannelDetails,
                        showSubscribers = showSubscribers,
                        onNavigate = navigateTo,
                        onBack = onBack
                    )
                }
            }
            composable("channel_info") {
                SwipeBackContainer(onBack = onBack) {
                    // When the channel is removed, pops back to home without removing home,
                    // dropping every channel screen above it in one step.
                    ChannelInfoRoute(viewModel, navigateTo, onBack, onChannelRemoved = { navController.popBackStack("home", false) })
                }
            }
            composable("channel_settings") {
                SwipeBackContainer(onBack = onBack) { ChannelSettingsRoute(viewModel, navigateTo, onBack) }
            }
            composable("subscribers") {
                SwipeBackContainer(onBack = onBack) { SubscribersRoute(viewModel, onBack) }
            }
            composable("admins") {
                SwipeBackContainer(onBack = onBack) { AdminsRoute(viewModel, onBack) }
            }
        }
    }

    // A new recovery code saved and not yet confirmed (the account's secure chat in SETUP_CODE, as its first setup or
    // "Continue without past texts" leaves it): the first commit's sheet (textfield.ComposeBlockLambda case 4, through
    // ContentAction kind 1) shows it with its copy button; its button, or closing it, confirms it (CounterAction kind 2).
    val recovery = app.backup.SecureChatRecovery.state.collectAsState().value
    // Shown only while the phase is SETUP_CODE and the state belongs to the user signed in now, so
    // a code left from another account never appears.
    val newCode = recovery.recoveryCode?.takeIf { recovery.phase == app.backup.AccountStatus.SETUP_CODE && recovery.uid == currentUserId.value }
    if (newCode != null) {
        val clipboard = app.platform.ClipboardManagerHolder(androidx.compose.ui.platform.LocalClipboardManager.current)
        // Keyed on the code, so the sheet is built once per code and rebuilt only when a different
        // code arrives.
        val sheet = remember(newCode) {
            val body = f3.s_2(textfield.ComposeBlockLambda(4, newCode, clipboard, context, recovery.uid), true, -1204384529)
            app.story.ContentAction(app.story.CounterAction(recovery.uid, 2), false, true, body, 0)
        }
        @Suppress("UNCHECKED_CAST")
        x2.ComposeBridge.Lowered(sheet as Function2<x2.s_2, Int, Unit>)
    }
}

/**
 * Lets the user drag the content rightward. Releasing past backThreshold of the width slides it
 * fully off and calls onBack; otherwise it springs back to 0.
 */
@Composable
fun SwipeBackContainer(
    onBack: () -> Unit,
    onSwipeStart: () -> Unit = {},
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    // Horizontal offset in pixels, kept between 0 and the container width.
    val offsetX = remember { Animatable(0f) }
    // Set to 1 minus the dragged fraction during a drag and animated back to 0 when a drag is
    // cancelled.
    val scrimAlpha = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    // Set once and never reset while composed, so a second swipe past the threshold cannot call
    // onBack again and pop twice.
    val isBackTriggered = remember { mutableStateOf(false) }
    val contentAlpha = remember { mutableFloatStateOf(1f) }
    // Fraction of the width the content must be dragged to go back
    val backThreshold = remember { mutableFloatStateOf(0.5f) }
    val isDragging = remember { mutableStateOf(false) }
    val dragStartX = remember { mutableStateOf<Float?>(null) }
    // Measured width from onSizeChanged. It stays 0 until the first layout, when the constraint
    // width is used instead.
    val containerWidth = remember { mutableIntStateOf(0) }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val maxWidthPx = with(density) { maxWidth.toPx() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged { containerWidth.intValue = it.width }
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .graphicsLayer { alpha = contentAlpha.floatValue }
                .pointerInput(enabled) {
                    // Keyed on enabled, so detection restarts when the flag flips. When it is
                    // false the block returns at once and no drag is seen.
                    if (!enabled) return@pointerInput
                    detectHorizontalDragGestures(
                        onDragStart = { start ->
                            dragStartX.value = start.x
                            isDragging.value = true
                            onSwipeStart()
                        },
                        onDragEnd = {
                            isDragging.value = false
                            dragStartX.value = null
                            val width = if (containerWidth.intValue > 0) {
                                containerWidth.intValue.toFloat()
                            } else {
                                maxWidthPx
                            }
                            coroutineScope.launch {
                                // Example: width 1080 and threshold 0.5 give 540. A release at
                                // offset 600 slides off and goes back; a release at 500 springs
                                // back. onBack runs only after animateTo finishes, because
                                // animateTo suspends.
                                if (!isBackTriggered.value && width > 0f &&
                                    offsetX.value > width * backThreshold.floatValue
                                ) {
                                    isBackTriggered.value = true
                                    offsetX.animateTo(width)
                                    onBack()
                                } else {
                                    offsetX.animateTo(0f)
                                    scrimAlpha.animateTo(0f)
                                }
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            val width = if (containerWidth.intValue > 0) {
                                containerWidth.intValue.toFloat()
                            } else {
                                maxWidthPx
                            }
                            coroutineScope.launch {
                                // Clamping stops a leftward drag from pulling the content past its
                                // origin. The scrim then tracks the remainder: offset 270 of width
                                // 1080 gives alpha 0.75. Each drag step launches its own coroutine
                                // to snap.
                                val newOffset = (offsetX.value + dragAmount).coerceIn(0f, width)
                                offsetX.snapTo(newOffset)
                                if (width > 0f) {
                                    scrimAlpha.snapTo(1f - newOffset / width)
                                }
                            }
                        }
                    )
                }
        ) {
            content()
        }
    }
}

/**
 * The entering screen starts one full width to the right and slides over 240 ms.
 */
fun pushEnterTransition(): EnterTransition =
    slideInHorizontally(animationSpec = tween(240)) { fullWidth -> fullWidth }

/**
 * The covered screen moves only a quarter width left, giving a parallax feel under the incoming
 * one.
 */
fun pushExitTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(240)) { fullWidth -> -fullWidth / 4 }

/**
 * The fade completes in 95 ms, well before the 185 ms slide, so the channel screen vanishes early
 * in the push.
 */
fun pushExitFadeTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(185)) { fullWidth -> -fullWidth / 4 } +
        fadeOut(animationSpec = tween(95))

/**
 * Mirrors the push exit: the revealed screen returns from a quarter width left.
 */
fun popEnterTransition(): EnterTransition =
    slideInHorizontally(animationSpec = tween(240)) { fullWidth -> -fullWidth / 4 }

/**
 * Mirrors the push enter: the popped screen leaves toward the right edge.
 */
fun popExitTransition(): ExitTransition =
    slideOutHorizontally(animationSpec = tween(240)) { fullWidth -> fullWidth }

/**
 * Uses a prefix match so the route pattern and concrete routes with a threadId query both count.
 */
fun isTalkToAdminRoute(route: String?): Boolean =
    route != null && route.startsWith("talk_to_admin")

/**
 * Routes that show the main header and stamp lastChannelOpenTime in navigateTo; a null route is
 * never one of them.
 */
fun isChannelRoute(route: String?): Boolean =
    route == "channel" || route == "saved_messages" || isTalkToAdminRoute(route)
