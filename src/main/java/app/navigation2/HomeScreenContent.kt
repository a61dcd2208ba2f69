/*
 * Renders the home screen, or wraps that same screen in the app theme, depending on caseIndex. The
 * themed case builds a copy of this object with caseIndex 1 and passes it to AppTheme, so the
 * nested call draws the body. The body opens one box. In that box it may emit an action bar, then
 * the side, detail and banner panels, each shown or hidden by a flag. It then emits a navigation
 * host, an optional message overlay, an idle-state status and the conference dialogs and overlay.
 * Callback wrappers, setters, effects and the nav graph are built and stored through composer.Q
 * and composer.n0, and rebuilt only when their inputs change.
 */
package app.navigation2

import app.chat.AppActions
import appstate.AppState
import callbacks.WrappedAction
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import conference.ConferenceDialogsKt
import app.call.ConferenceUiKt
import idle.IdleContentKt
import kotlinx.coroutines.CoroutineScope
import app.internal.r1_2
import navigation.AppNavigationKt
import app.story.EffectSuspendLambda
import app.story.FlagUpdateCoroutine2 as FlagUpdateCoroutine
import app.story.SwitchedComposableLambda2 as SwitchedComposableLambda
import theme.AppThemeKt
import app.state2.c1_2
import app.state2.d3_2
import app.state2.i1_2
import app.state2.j1_2
import app.state2.s1_2
import androidx.lifecycle.m
import androidx.lifecycle.t
import m9.g
import m9.l

/**
 * Every constructor value is held as a field, and invoke only reads them. The state holders
 * (loadingState, currentRoute, the scroll and size holders, and the text states) are read during a
 * pass and also handed on to child content objects. caseIndex is the only value that chooses
 * behaviour.
 */
class HomeScreenContent(
    val useDarkTheme: Boolean,
    val appState: AppState,
    val onNavigate: (String) -> Unit,
    val onBack: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val onRefresh: () -> Unit,
    val isVisible: Boolean,
    val isExpanded: Boolean,
    val isEnabled: Boolean,
    val loadingState: d3_2<Boolean>,
    val sessionStore: m9.h0_2,
    val screenTitle: String,
    val queryState: c1_2<ChannelStatus>,
    val repository: ChannelUiState,
    val auth: FirebaseAuth,
    val firestore: FirebaseFirestore,
    val onSignOut: () -> Unit,
    val onOpenDetail: (Any?) -> Unit,
    val detailState: d3_2<*>,
    val currentRoute: c1_2<String?>,
    val scrollOffset: i1_2,
    val scrollIndex: i1_2,
    val animationDuration: j1_2,
    val isDarkMode: c1_2<Boolean>,
    val cardWidth: j1_2,
    val uiScope: CoroutineScope,
    val titleState: c1_2<String?>,
    val subtitleState: c1_2<String?>,
    val errorState: c1_2<String?>,
    val messageState: c1_2<String?>,
    val hintState: c1_2<String?>,
    val caseIndex: Int
) : Function2<x2.s_2, Int, Unit> {

    /**
     * Each branch runs its body only when composer.T, given the low bit of changed and whether the
     * low two bits differ from 2, returns true. Otherwise composer.W is called in place of the
     * body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: x2.s_2, changed: Int) {
        // Only 0 selects the themed wrapper. Any other value takes the body branch, including the
        // 1 that the wrapper itself passes.
        when (caseIndex) {
            0 -> {
                // Wraps the screen content (case 1) in the app theme.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The nested instance copies every field unchanged except caseIndex, which is
                    // fixed to 1. If it were given 0, the nested call would wrap itself in the
                    // theme again instead of drawing the body.
                    AppThemeKt.AppTheme(
                        f3.t_2.d(
                            1594157633,
                            HomeScreenContent(
                                useDarkTheme, appState, onNavigate, onBack, onSelect, onRefresh,
                                isVisible, isExpanded, isEnabled, loadingState, sessionStore, screenTitle,
                                queryState, repository, auth, firestore, onSignOut, onOpenDetail,
                                detailState, currentRoute, scrollOffset, scrollIndex, animationDuration,
                                isDarkMode, cardWidth, uiScope, titleState, subtitleState, errorState,
                                messageState, hintState, 1
                            ),
                            composer
                        ),
                        composer,
                        6
                    )
                } else {
                    composer.W()
                }
            }
            else -> {
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Opens the outer box layout node.
                    val fillModifier = t1.d2_2.c
                    val alignment = l3.c_2.a
                    val measurePolicy = t1.p_2.d(alignment, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap: s1_2 = composer.m()
                    val modifier = l3.a_2.c(fillModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = l4.i_2.f
                    x2.j_2.B(measurePolicy, setMeasurePolicy, composer)
                    val setLocalMap = l4.i_2.e
                    x2.j_2.B(localMap, setLocalMap, composer)
                    val setKeyHash = l4.i_2.g
                    x2.j_2.m(composer, compositeKeyHash, setKeyHash)
                    val applyDefaults = l4.i_2.h
                    x2.j_2.x(applyDefaults, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(modifier, setModifier, composer)

                    // Every stored value below is compared by identity (===) to this marker. A
                    // read that returns it means the value must be created and stored.
                    val empty = x2.o_2.a
                    if (useDarkTheme) {
                        composer.c0(2031941721)
                        // Each of the five wrappers is rebuilt only when composer.g reports that
                        // its source lambda changed, or when the read returns the empty marker.
                        // Otherwise the stored object is passed on.
                        val navigateChanged = composer.g(onNavigate)
                        var navigateAction = composer.Q()
                        if (navigateChanged || navigateAction === empty) {
                            navigateAction = j3.n_2(8, onNavigate)
                            composer.n0(navigateAction)
                        }
                        val backChanged = composer.g(onBack)
                        var backAction = composer.Q()
                        if (backChanged || backAction === empty) {
                            backAction = WrappedAction(onBack, 7)
                            composer.n0(backAction)
                        }
                        // onSelect is wrapped twice: here as the () -> Unit select action, and
                        // below as the (String) -> Unit select-item action. Each wrapper has its
                        // own change check and stored value.
                        val selectChanged = composer.g(onSelect)
                        var selectAction = composer.Q()
                        if (selectChanged || selectAction === empty) {
                            selectAction = SelectCallback(3, onSelect)
                            composer.n0(selectAction)
                        }
                        val selectItemChanged = composer.g(onSelect)
                        var selectItemAction = composer.Q()
                        if (selectItemChanged || selectItemAction === empty) {
                            selectItemAction = j3.n_2(9, onSelect)
                            composer.n0(selectItemAction)
                        }
                        val refreshChanged = composer.g(onRefresh)
                        var refreshAction = composer.Q()
                        if (refreshChanged || refreshAction === empty) {
                            refreshAction = WrappedAction(onRefresh, 8)
                            composer.n0(refreshAction)
                        }
                        // This is true only when the route equals "home" exactly. A null route or
                        // any other route gives false.
                        val isHome = currentRoute.value == "home"
                        // These reads take the holders' current values for this pass. The action
                        // bar reports width and duration changes through the two setters rather
                        // than through these copies.
                        val offset = scrollOffset.g()
                        val index = scrollIndex.g()
                        val duration = animationDuration.g()
                        val darkMode = isDarkMode.value
                        val width = cardWidth.g()
                        var widthSetter = composer.Q()
                        // This setter is created only when the read returns the empty marker,
                        // never on a change check. It therefore keeps whichever cardWidth object
                        // it was first built with. The duration setter below follows the same
                        // rule.
                        if (widthSetter === empty) {
                            widthSetter = LongStateSetter(cardWidth, 2)
                            composer.n0(widthSetter)
                        }
                        var durationSetter = composer.Q()
                        if (durationSetter === empty) {
                            durationSetter = LongStateSetter(animationDuration, 0)
                            composer.n0(durationSetter)
                        }
                        AppActions.ActionBar(
                            appState,
                            navigateAction as (String) -> Unit,
                            backAction as () -> Unit,
                            selectAction as () -> Unit,
                            selectItemAction as (String) -> Unit,
                            refreshAction as () -> Unit,
                            isHome,
                            offset,
                            index,
                            duration,
                            darkMode,
                            width,
                            widthSetter as (Long) -> Unit,
                            durationSetter as (Long) -> Unit,
                            composer,
                            0,
                            3456,
                            0
                        )
                    } else {
                        composer.c0(1996376103)
                    }
                    composer.q(false)

                    val easing = l1.x_2.a
                    val panelEnter = k1.l0_2.l(l1.d_2.l(180, 0, easing, 2), SlideOffset(9))
                    val exit = k1.r0_2.b
                    val sidePanel = f3.t_2.d(
                        -520786653,
                        SidePanelContent(
                            sessionStore, uiScope, scrollOffset, appState, onSignOut, onOpenDetail,
                            currentRoute, titleState
                        ),
                        composer
                    )
                    // isVisible alone decides whether the side panel content is shown. That
                    // content receives the session, scope, scroll offset, route and title holders.
                    k1.x_2.c(isVisible, null, panelEnter, exit, null, sidePanel, composer, 196608, 18)

                    val detailSpec: r1_2 = l1.d_2.l(240, 0, easing, 2)
                    var detailOffset = composer.Q()
                    if (detailOffset === empty) {
                        detailOffset = SlideOffset(9)
                        composer.n0(detailOffset)
                    }
                    val detailEnter = k1.l0_2.l(detailSpec, detailOffset as (Int) -> Int)
                    val detailPanel = f3.t_2.d(
                        -1329651444,
                        DetailPanelContent(
                            sessionStore, appState, loadingState, onSelect, onRefresh, onOpenDetail,
                            detailState
                        ),
                        composer
                    )
                    // The detail panel follows isExpanded. Its content gets the loading and detail
                    // states together with the select, refresh and open-detail callbacks.
                    k1.x_2.c(isExpanded, null, detailEnter, exit, null, detailPanel, composer, 196608, 18)

                    // Restarts the effect whenever the enabled flag or the loading state changes.
                    val enabled = isEnabled
                    val enabledKey: Boolean = enabled
                    val loadingKey: Boolean = readBoolean(loadingState)
                    val effectChanged =
                        composer.h(enabled) or composer.g(loadingState) or composer.i(sessionStore)
                    var effect = composer.Q()
                    if (effectChanged || effect === empty) {
                        effect = EffectSuspendLambda(enabled, sessionStore, loadingState, null, 1)
                        composer.n0(effect)
                    }
                    x2.m0.f(enabledKey, loadingKey, effect as suspend CoroutineScope.() -> Unit, composer)

                    // The banner needs both flags. For example, enabled true with loading false
                    // keeps it hidden, and enabled false hides it whatever the loading value.
                    val showBanner = enabled && loadingState.value
                    val bannerSpec: r1_2 = l1.d_2.l(240, 0, easing, 2)
                    var bannerOffset = composer.Q()
                    if (bannerOffset === empty) {
                        bannerOffset = SlideOffset(9)
                        composer.n0(bannerOffset)
                    }
                    k1.x_2.c(
                        showBanner,
                        null,
                        k1.l0_2.l(bannerSpec, bannerOffset as (Int) -> Int),
                        exit,
                        null,
                        f3.t_2.d(1585530539, SwitchedComposableLambda(sessionStore, appState, onSelect, 3), composer),
                        composer,
                        196608,
                        18
                    )

                    // Kotlin's Boolean or does not short-circuit, so all fifteen comparisons are
                    // evaluated on every pass, even after one has returned true.
                    val graphChanged = composer.g(queryState) or composer.i(repository) or
                        composer.i(appState) or composer.i(sessionStore) or composer.i(auth) or
                        composer.i(firestore) or composer.g(onRefresh) or composer.h(useDarkTheme) or
                        composer.g(onNavigate) or composer.g(onBack) or composer.g(onSelect) or
                        composer.h(isVisible) or composer.g(onSignOut) or composer.g(onOpenDetail) or
                        composer.g(detailState)
                    var navGraph = composer.Q()
                    if (graphChanged || navGraph === empty) {
                        // The graph also receives subtitleState, the scroll and size holders,
                        // isDarkMode, titleState and errorState. These are not in the check above,
                        // so passing a new object for only one of them keeps the earlier graph.
                        navGraph = HomeNavGraph(
                            queryState, repository, appState, sessionStore, subtitleState, auth, firestore,
                            onRefresh, useDarkTheme, onNavigate, onBack, onSelect, scrollOffset, scrollIndex,
                            animationDuration, isDarkMode, isVisible, onSignOut, onOpenDetail, titleState,
                            detailState, errorState
                        )
                        composer.n0(navGraph)
                    }
                    // The navigation host gets the same fillModifier as the outer box, along with
                    // the session store, the screen title and the stored graph.
                    AppNavigationKt.AppNavigation(
                        sessionStore,
                        screenTitle,
                        fillModifier,
                        navGraph as (Any?) -> Unit,
                        composer,
                        432
                    )

                    // The whole overlay exists only while messageState holds a non-null value. The
                    // null branch only calls c0.
                    val message = messageState.value
                    if (message == null) {
                        composer.c0(2056108111)
                    } else {
                        composer.c0(2056108112)
                        val rememberedSource = composer.Q()
                        // When the read returns the empty marker, c_2.t(composer) supplies the
                        // interaction source. The result is not passed to n0 on this line.
                        val interactionSource = (
                            if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource
                            ) as r1.l
                        // Both flags are recreated when composer.g reports a new message. For
                        // example, going from "A" to "B" resets visible to false and pending to
                        // true, even if the previous message had already been shown.
                        val visibleChanged = composer.g(message)
                        var visibleState = composer.Q()
                        if (visibleChanged || visibleState === empty) {
                            visibleState = x2.j_2.s(false)
                            composer.n0(visibleState)
                        }
                        val messageVisible = visibleState as c1_2<Boolean>
                        val pendingChanged = composer.g(message)
                        var pendingState = composer.Q()
                        if (pendingChanged || pendingState === empty) {
                            pendingState = x2.j_2.s(true)
                            composer.n0(pendingState)
                        }
                        val messagePending = pendingState as c1_2<Boolean>
                        // The show effect is rebuilt only when messageVisible is a different
                        // holder. It is run by x2.m0.g keyed on the message text, so a new message
                        // text gives a new key.
                        val showChanged = composer.g(messageVisible)
                        var showEffect = composer.Q()
                        if (showChanged || showEffect === empty) {
                            showEffect = FlagUpdateCoroutine(messageVisible, null, 1)
                            composer.n0(showEffect)
                        }
                        x2.m0.g(message, showEffect as suspend CoroutineScope.() -> Unit, composer)

                        // Full-size box that holds the message overlay.
                        val messagePolicy = t1.p_2.d(alignment, false)
                        val messageKeyHash = composer.T.hashCode()
                        val messageLocalMap: s1_2 = composer.m()
                        val messageModifier = l3.a_2.c(fillModifier, composer)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        x2.j_2.B(messagePolicy, setMeasurePolicy, composer)
                        x2.j_2.B(messageLocalMap, setLocalMap, composer)
                        kotlin.collections.c_2.v(messageKeyHash, composer, setKeyHash, composer, applyDefaults)
                        x2.j_2.B(messageModifier, setModifier, composer)
                        // The click action is created once and stored. The click layer uses it
                        // with the shared interaction source and is emitted before the animated
                        // message content in the same box.
                        var clickAction = composer.Q()
                        if (clickAction === empty) {
                            clickAction = n1.b1_2(17)
                            composer.n0(clickAction)
                        }
                        t1.p_2.a(
                            n1.w_2.a(fillModifier, interactionSource, null, false, null, clickAction as () -> Unit, 28),
                            composer,
                            0
                        )
                        // messageVisible.value controls the animated entry. The content also gets
                        // the pending flag, the message text and messageState itself.
                        k1.x_2.c(
                            messageVisible.value,
                            null,
                            messageEnterTransition(),
                            exit,
                            null,
                            f3.t_2.d(
                                991119511,
                                SwitchedComposableLambda(4, messagePending, message, messageState),
                                composer
                            ),
                            composer,
                            196608,
                            18
                        )
                        composer.q(true)
                    }
                    composer.q(false)

                    // The status and idle content appear only while the channel status is Idle. A
                    // null hint is shown as an empty string, and the status is given onRefresh.
                    if (queryState.value == ChannelStatus.Idle) {
                        composer.c0(2057998585)
                        val hint = hintState.value
                        ConferenceUiKt.ConferenceStatus(hint ?: "", onRefresh, composer, 0)
                        IdleContentKt.IdleContent(0, composer)
                    } else {
                        composer.c0(1996376103)
                    }
                    composer.q(false)
                    // The dialogs and overlay are emitted on every pass that runs the body, after
                    // all the conditional content. Last comes composer.q(true), which follows the
                    // outer box's setup calls.
                    ConferenceDialogsKt.ConferenceDialogs(0, composer)
                    ConferenceUiKt.ConferenceOverlay(0, composer)
                    composer.q(true)
                } else {
                    // Neither the outer box nor any of its children is emitted on this path.
                    composer.W()
                }
            }
        }
    }
}
