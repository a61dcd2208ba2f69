/*
 * Captures the arguments for one of two composable calls and replays them when invoked with a
 * composer. The private constructor stores every argument in loosely typed fields. The
 * NavHostState constructor fixes kind 3, whose arguments feed NavHostContent.render. The
 * InvestmentHolder constructor takes kind from the caller, and kinds 0, 1 and 2 route to
 * Checks.navHost. invoke casts the fields back to the types that the matching constructor
 * accepted, so a kind must agree with the constructor that built the object.
 */
package compose.navigation

import navhost.Checks
import animation.BackStackEntryHolder
import animation.BackStackEntryState
import animation.NavHostContent
import app.internal.NavHostState
import navigation.InvestmentHolder
import navigation.NavGraphNode
import ui.Modifier2
import lambdas.ComposableLambda
import app.state2.ChangedFlags
import app.state2.ComposerHandle

/**
 * Re-invokes a composable with the arguments captured at construction time.
 */
class NavHostContentLambda private constructor(
    val kind: Int,
    val owner: Any,
    val scope: Modifier2,
    val state: Any,
    val block: Function1<*, *>,
    val navigator: Any,
    val builder: Function<*>,
    val provider: Function<*>,
    val changed: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Always stores kind 3, so invoke takes the NavHostContent.render branch with these arguments.
     */
    constructor(
        owner: NavHostState,
        block: Function1<*, *>,
        scope: Modifier2,
        state: BackStackEntryState,
        navigator: BackStackEntryHolder,
        builder: Function2<*, *, *>,
        provider: ComposableLambda,
        changed: Int,
    ) : this(3, owner, scope, state, block, navigator, builder, provider, changed)

    /**
     * The caller chooses kind, and invoke sends kinds 0, 1 and 2 to Checks.navHost.
     */
    constructor(
        owner: InvestmentHolder,
        state: NavGraphNode,
        scope: Modifier2,
        block: Function1<*, *>,
        navigator: Function1<*, *>,
        builder: Function1<*, *>,
        provider: Function1<*, *>,
        changed: Int,
        kind: Int,
    ) : this(kind, owner, scope, state, block, navigator, builder, provider, changed)

    /**
     * p1 must be a ComposerHandle and p2 a Number. The flags passed on come from the captured
     * changed value, not from p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerHandle
        (p2 as Number).toInt()
        when (kind) {
            0, 1, 2 ->
                Checks.navHost(
                    owner as InvestmentHolder,
                    state as NavGraphNode,
                    scope,
                    block,
                    navigator as Function1<*, *>,
                    builder as Function1<*, *>,
                    provider as Function1<*, *>,
                    composer,
                    // Marks the call as forced when recomposing.
                    ChangedFlags.update(changed or 1),
                )

            else ->
                NavHostContent.render(
                    owner as NavHostState,
                    block,
                    scope,
                    state as BackStackEntryState,
                    navigator as BackStackEntryHolder,
                    builder as Function2<*, *, *>,
                    provider as ComposableLambda,
                    composer,
                    ChangedFlags.update(changed or 1),
                )
        }
        // Returns Unit because both replayed calls are made only for their effect.
        return Unit
    }
}
