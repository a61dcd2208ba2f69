// Stand-in: compose-animation's internal AnimatedEnterExitImpl (the body of Transition.AnimatedVisibility) under the
// name animation.NavHostContent.render, as its restart lambda compose.navigation.NavHostContentLambda calls it:
// (transition, visible, modifier, enter, exit, shouldDisposeBlock, content). Hands on to the public
// Transition.AnimatedVisibility (which disposes the content once it is gone, the default shouldDisposeBlock).
package animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.internal.NavHostState
import x2.ComposeBridge

object NavHostContent {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun render(
        transition: NavHostState, visible: Function1<*, *>, modifier: Modifier?, enter: BackStackEntryState,
        exit: BackStackEntryHolder, shouldDisposeBlock: Function2<*, *, *>, content: Any, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        transition.AnimatedVisibility(
            visible = { (visible as (Any?) -> Any?)(it) as Boolean },
            modifier = modifier ?: Modifier,
            enter = enter.real,
            exit = exit.real,
            content = u2.scoped<@Composable AnimatedVisibilityScope.() -> Unit>(content),
        )
    }
}
