package app.navigation2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/** The lowered home's route graph: NavGraphSetup, whose 22 parameters it takes one for one. */
typealias HomeNavGraph = NavGraphSetup

/**
 * The action bar's no-argument select (kind 3), remembered around the home's select callback: it
 * selects nothing in particular, handing on the empty id.
 */
class SelectCallback(private val kind: Int, private val onSelect: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onSelect("")
}

/** The action bar's setters of a Long state (kind 2 the card width, kind 0 the animation duration). */
class LongStateSetter(private val state: x2.j1_2, private val kind: Int) : (Long) -> Unit {
    override fun invoke(value: Long) = state.h(value)
}

/** The start offset of the home's sliding panels and banner (kind 9): a full width, from the right. */
class SlideOffset(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = fullWidth
}

/**
 * The home's side panel (AnimatedVisibility content while the home's side panel is open). Home
 * keeps it closed: no first-commit piece shows what it holds, so it draws nothing.
 */
class SidePanelContent(
    val sessionStore: androidx.navigation.NavHostController,
    val uiScope: kotlinx.coroutines.CoroutineScope,
    val scrollOffset: x2.i1_2,
    val appState: appstate.AppState,
    val onSignOut: () -> Unit,
    val onOpenDetail: (Any?) -> Unit,
    val currentRoute: x2.c1_2<String?>,
    val titleState: x2.c1_2<String?>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { }
}

/**
 * The home's detail panel (AnimatedVisibility content while the home's detail panel is expanded).
 * Home keeps it collapsed: no first-commit piece shows what it holds, so it draws nothing.
 */
class DetailPanelContent(
    val sessionStore: androidx.navigation.NavHostController,
    val appState: appstate.AppState,
    val loadingState: x2.d3_2<Boolean>,
    val onSelect: (Any?) -> Unit,
    val onRefresh: () -> Unit,
    val onOpenDetail: (Any?) -> Unit,
    val detailState: x2.d3_2<*>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { }
}
