/*
 * Renders the channel info screen through one class with two kinds. Kind 0 builds a back action
 * from the user object, then wraps a kind 1 instance of this class with the same fields in a
 * ContentScaffold through t_2.d. Kind 1 reads the title and owner flag, builds or reuses seven
 * callbacks through composer.Q() and composer.n0, and passes them with viewModel and onAction to
 * ChannelInfoScreen. Both kinds return Unit.
 */
package app.navigation2

import app.channel3.ChannelViewModel
import app.chat.ChannelInfoScreen
import app.story.AutochangeSetState
import update.DispatchAction
import x2.ComposeBridge
import f3.t_2
import m9.h0_2
import app.state2.d3_2
import app.state2.o_2
import app.state2.s_2

/**
 * Composable lambda with two kinds: kind 0 wraps the channel info screen in the animated
 * scaffold, kind 1 renders the screen itself.
 */
class ProfileSheetLambda private constructor(
    val kind: Int,
    val user: h0_2,
    val viewModel: ChannelViewModel,
    val state: d3_2<Boolean>,
    val onSave: Function1<String, Unit>,
    val onBack: Function0<Unit>,
    val onAction: Function1<String, Unit>,
    val titleState: d3_2<String>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Argument order picks the kind: user first gives kind 0.
     */
    constructor(
        user: h0_2,
        viewModel: ChannelViewModel,
        state: d3_2<Boolean>,
        onSave: Function1<String, Unit>,
        onBack: Function0<Unit>,
        onAction: Function1<String, Unit>,
        titleState: d3_2<String>,
    ) : this(0, user, viewModel, state, onSave, onBack, onAction, titleState)

    /**
     * viewModel first gives kind 1, which is the form kind 0 uses to build its inner content.
     */
    constructor(
        viewModel: ChannelViewModel,
        state: d3_2<Boolean>,
        user: h0_2,
        onSave: Function1<String, Unit>,
        onBack: Function0<Unit>,
        onAction: Function1<String, Unit>,
        titleState: d3_2<String>,
    ) : this(1, user, viewModel, state, onSave, onBack, onAction, titleState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as s_2
                val controller = user
                val changed = composer.i(controller)
                var backAction = composer.Q()
                // The AppState back action is rebuilt when composer.i(controller) is true or
                // composer.Q() returned o_2.a.
                if (changed || backAction === o_2.a) {
                    backAction = AppState(controller, 1)
                    composer.n0(backAction)
                }
                ContentScaffold(
                    backAction as Function0<Unit>,
                    null,
                    false,
                    t_2.d(
                        -250399184,
                        ProfileSheetLambda(
                            viewModel,
                            state,
                            controller,
                            onSave,
                            onBack,
                            onAction,
                            titleState,
                        ),
                        composer,
                    ),
                    composer,
                    3072,
                    6,
                )
            }
            else -> {
                val animatedBack = p1 as Function0<Unit>
                val composer = p2 as s_2
                var flags = p3 as Int
                // Same flag handling as ChannelPostLambda: when both bits of mask 6 are clear they
                // are set to 4 or 2, depending on composer.i(animatedBack).
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.i(animatedBack)) 4 else 2
                }
                if (composer.T(flags and 1, (flags and 0x13) != 18)) {
                    val currentTitle = titleState.value
                    val stateHolder = state
                    val isChannelOwner = readBoolean(stateHolder)
                    val empty = o_2.a
                    var snapshotList = composer.Q()
                    // The AutochangeSetState is built only when composer.Q() returns o_2.a, and
                    // unlike the actions below it has no change check on any input.
                    if (snapshotList === empty) {
                        snapshotList = AutochangeSetState(13)
                        composer.n0(snapshotList)
                    }
                    val controller = user
                    // The non-short-circuit or makes both composer.g(stateHolder) and
                    // composer.i(controller) run on every pass, even when the first is already
                    // true. The same holds for the second and third actions.
                    val changedFirst = composer.g(stateHolder) or composer.i(controller)
                    var firstStateAction = composer.Q()
                    if (changedFirst || firstStateAction === empty) {
                        // The three ConferenceCoroutine actions differ only in their last
                        // argument, 0, 1 and 2, and fill the first, second and third state-action
                        // parameters of ChannelInfoScreen in that order.
                        firstStateAction = ConferenceCoroutine(controller, stateHolder, 0)
                        composer.n0(firstStateAction)
                    }
                    val changedSecond = composer.g(stateHolder) or composer.i(controller)
                    var secondStateAction = composer.Q()
                    if (changedSecond || secondStateAction === empty) {
                        secondStateAction = ConferenceCoroutine(controller, stateHolder, 1)
                        composer.n0(secondStateAction)
                    }
                    val changedThird = composer.g(stateHolder) or composer.i(controller)
                    var thirdStateAction = composer.Q()
                    if (changedThird || thirdStateAction === empty) {
                        thirdStateAction = ConferenceCoroutine(controller, stateHolder, 2)
                        composer.n0(thirdStateAction)
                    }
                    // saveAction and dismissAction track onSave and onBack through composer.g,
                    // while navigateAction tracks only the controller through composer.i.
                    val save = onSave
                    val changedSave = composer.g(save)
                    var saveAction = composer.Q()
                    if (changedSave || saveAction === empty) {
                        saveAction = WaitContinuation(0, save)
                        composer.n0(saveAction)
                    }
                    val back = onBack
                    val changedBack = composer.g(back)
                    var dismissAction = composer.Q()
                    if (changedBack || dismissAction === empty) {
                        dismissAction = DispatchAction(back, 1)
                        composer.n0(dismissAction)
                    }
                    val changedController = composer.i(controller)
                    var navigateAction = composer.Q()
                    if (changedController || navigateAction === empty) {
                        navigateAction = AppState(controller, 5)
                        composer.n0(navigateAction)
                    }
                    // Only bits 1 to 3 of flags are passed on, so flags 0x17 becomes 0x6.
                    // animatedBack goes straight through, and every other callback comes from the
                    // values built or reused above.
                    ComposeBridge.call(composer, flags and 0xe) { ChannelInfoScreen(
                        currentTitle,
                        isChannelOwner,
                        snapshotList as Function0<Unit>,
                        viewModel,
                        firstStateAction as Function0<Unit>,
                        secondStateAction as Function0<Unit>,
                        thirdStateAction as Function0<Unit>,
                        saveAction as Function0<Unit>,
                        dismissAction as Function0<Unit>,
                        animatedBack,
                        navigateAction as Function0<Unit>,
                        onAction,
                    ) }
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
