/*
 * Registers the app's navigation routes on the f0_2 builder, one builder.i call per route, each
 * with a route string, optional transitions or arguments, and a content block. The constructor
 * gathers every repository, callback, flag and state a screen needs, and each block forwards just
 * the subset its screen takes; every constructor value is used by at least one route. Plain
 * Boolean fields such as isSignedIn and isLoggedIn are fixed when this object is built, so a new
 * value reaches the screens only through a new NavGraphSetup.
 */
package app.navigation2

import android.support.v4.media.session.c_2
import app.animation.TransitionLambda
import app.auth.ChatRepository
import app.channel.ChannelRepository
import app.signin.StateLambda
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import m9.f0_2
import m9.h0_2
import nc.i
import app.state2.c1_2
import app.state2.d3_2
import app.state2.i1_2
import app.state2.j1_2
import app.chat.SavedMessagesScreen

/**
 * In short: Isko “App Route Router” ya “Navigation Builder File” samjho
 * matlab :-
 * “ham yahan manage kar rahe hain ke
 * kaunsa screen kis route pe kab dikhega,
 * aur un routes ke liye jo composable define ho
 * *use kaun kaun se parameters pass hone chahiye.”
 */

class NavGraphSetup(
    val authState: c1_2<*>,
    val chatRepository: ChatRepository,
    val channelRepository: ChannelRepository,
    val navController: h0_2,
    val userState: c1_2<*>,
    val auth: FirebaseAuth,
    val firestore: FirebaseFirestore,
    val onSignOut: () -> Unit,
    val isSignedIn: Boolean,
    val onNavigate: (String) -> Unit,
    val onBack: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val userRepo: i1_2,
    val adminRepo: i1_2,
    val settings: j1_2,
    val selectedChannel: c1_2<*>,
    val isLoggedIn: Boolean,
    val onRetry: () -> Unit,
    val onItemClick: (Any?) -> Unit,
    val threadState: c1_2<*>,
    val dataStore: d3_2<*>,
    val adminState: c1_2<*>
) : (f0_2) -> Unit {
    override fun invoke(builder: f0_2) {
                // Only an enter transition is given here, and it is the only transition built from
                // a captured state, authState with 17.
                builder.i(
                    "login",
                    enterTransition = StateLambda(authState, 17)
                ) {
                    LoginScreenWrapper(
                        authState = authState,
                        chatRepository = chatRepository,
                        channelRepository = channelRepository,
                        navController = navController,
                        userState = userState,
                    )
                }

                // username_setup and full_name register no transitions or arguments; both screens
                // get auth and navController, and full_name also gets firestore and userState.
                builder.i("username_setup") {
                    AuthCheckScreen(
                        channelRepository = channelRepository,
                        auth = auth,
                        navController = navController
                    )
                }

                builder.i("full_name") {
                    FullNameInputScreen(
                        auth = auth,
                        firestore = firestore,
                        navController = navController,
                        userState = userState,
                    )
                }

                // Across this function NavGraphLambda is used once with each index from 0 to 27,
                // and TransitionLambda once with each of 20 to 29; home takes NavGraphLambda 23 to
                // 26.
                builder.i(
                    "home",
                    enterTransition = NavGraphLambda(23),
                    exitTransition = NavGraphLambda(24),
                    popEnterTransition = NavGraphLambda(25),
                    popExitTransition = NavGraphLambda(26)
                ) {
                    HomeScreenWrapper(
                        channelRepository = channelRepository,
                        onSignOut = onSignOut,
                        isSignedIn = isSignedIn,
                        onNavigate = onNavigate,
                        onBack = onBack,
                        onSelect = onSelect,
                        userRepo = userRepo,
                        adminRepo = adminRepo,
                        settings = settings,
                        selectedChannel = selectedChannel
                    )
                }

                // channel mixes the two kinds: enter is NavGraphLambda(27), and the other three
                // are TransitionLambda 20 to 22.
                builder.i(
                    "channel",
                    enterTransition = NavGraphLambda(27),
                    exitTransition = TransitionLambda(20),
                    popEnterTransition = TransitionLambda(21),
                    popExitTransition = TransitionLambda(22)
                ) {
                    // channel receives isLoggedIn while home receives isSignedIn; the two Booleans
                    // are separate constructor values.
                    ChannelScreenWrapper(
                        channelRepository = channelRepository,
                        onSignOut = onSignOut,
                        isLoggedIn = isLoggedIn,
                        navController = navController,
                        onRetry = onRetry,
                        onItemClick = onItemClick,
                        threadState = threadState
                    )
                }

                builder.i(
                    "channel_info",
                    enterTransition = TransitionLambda(23),
                    exitTransition = TransitionLambda(24),
                    popEnterTransition = TransitionLambda(25),
                    popExitTransition = TransitionLambda(26)
                ) {
                    // ChannelInfoScreenWrapper takes none of this class's values.
                    ChannelInfoScreenWrapper()
                }

                // popExit switches to NavGraphLambda(0) after TransitionLambda 27 to 29; this is
                // the only route handed dataStore.
                builder.i(
                    "channel_settings",
                    enterTransition = TransitionLambda(27),
                    exitTransition = TransitionLambda(28),
                    popEnterTransition = TransitionLambda(29),
                    popExitTransition = NavGraphLambda(0)
                ) {
                    ChannelSettingsScreenWrapper(
                        channelRepository = channelRepository,
                        navController = navController,
                        dataStore = dataStore
                    )
                }


                builder.i(
                    "saved_messages",
                    enterTransition = NavGraphLambda(1),
                    exitTransition = NavGraphLambda(2),
                    popEnterTransition = NavGraphLambda(3),
                    popExitTransition = NavGraphLambda(4)
                ) {
                    // SavedMessagesScreen shares onSignOut and onItemClick with the channel route
                    // but gets no login flag.
                    SavedMessagesScreen(
                        channelRepository = channelRepository,
                        onSignOut = onSignOut,
                        navController = navController,
                        onItemClick = onItemClick
                    )
                }

                // The {threadId} placeholder in the route string is declared again, by the same
                // name, in arguments through c_2.F with NavGraphLambda(5), so both spellings
                // change together.
                builder.i(
                    "talk_to_admin?threadId={threadId}",
                    arguments = listOf(c_2.F("threadId", NavGraphLambda(5))),
                    enterTransition = NavGraphLambda(6),
                    exitTransition = NavGraphLambda(7),
                    popEnterTransition = NavGraphLambda(8),
                    popExitTransition = NavGraphLambda(9)
                ) {
                    // TalkToAdminScreen gets navController, onItemClick and adminState, and this
                    // is the only route given adminState; threadId is not passed from here.
                    TalkToAdminScreen(
                        navController = navController,
                        onItemClick = onItemClick,
                        adminState = adminState
                    )
                }


                builder.i(
                    "subscribers",
                    enterTransition = NavGraphLambda(10),
                    exitTransition = NavGraphLambda(11),
                    popEnterTransition = NavGraphLambda(12),
                    popExitTransition = NavGraphLambda(13)
                ) {
                    // SubscribersScreen, like ChannelInfoScreenWrapper, takes no values from this
                    // class.
                    SubscribersScreen()
                }


                // url follows the threadId pattern and is declared through c_2.F with
                // NavGraphLambda(14).
                builder.i(
                    "in_app_browser?url={url}",
                    arguments = listOf(c_2.F("url", NavGraphLambda(14))),
                    enterTransition = NavGraphLambda(15),
                    exitTransition = NavGraphLambda(16),
                    popEnterTransition = NavGraphLambda(17),
                    popExitTransition = NavGraphLambda(18)
                ) {
                    // Only navController is passed, so the url value does not come from this
                    // class.
                    InAppBrowserScreen(
                        navController = navController
                    )
                }

                builder.i(
                    "admins",
                    enterTransition = NavGraphLambda(19),
                    exitTransition = NavGraphLambda(20),
                    popEnterTransition = NavGraphLambda(21),
                    popExitTransition = NavGraphLambda(22)
                ) {
                    // AdminScreen is the last route registered, with NavGraphLambda 19 to 22, and
                    // takes channelRepository and navController.
                    AdminScreen(
                        channelRepository = channelRepository,
                        navController = navController
                    )
                }
            }
        }
