/*
 * A composable lambda whose constructor picks one of three bodies by an integer kind; invoke casts
 * its third argument to Composer and dispatches on kind. Each body caches its callbacks in
 * composer slots through rememberedValue/updateRememberedValue. A callback is rebuilt only when
 * the composer reports a changed input or the slot holds the empty marker. Kind 0 collects
 * channelFlow as a Boolean, launches a LoginRedirectJob keyed on that value, and shows a
 * ContentScaffold only while the value is true. Kind 1 shows the username prompt, and kind 2 shows
 * a per-thread scaffold for a threadId route argument.
 */
package app.navigation2

import app.backstack.BackStackEntry
import app.backstack.InvestmentHolder
import app.bringintoview.ScopedTaskLambda
import app.channel3.ChannelViewModel
import app.compose.ComposableLambdas
import app.signin.UsernamePromptScreen
import app.state2.Composer
import app.state2.ComposeUtils
import app.state2.ComposerEmpty2
import app.state2.EffectsKt
import app.state2.MutableState
import app.state2.ReadableState
import app.ui2.ComposeContentLambda2
import app.ui2.LambdaDispatcher
import com.google.firebase.auth.FirebaseAuth
import x2.ComposeBridge

class ComposableContent private constructor(
    private val kind: Int,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Every constructor stores the holder in c. This one and the next also put the view model in
     * b, while the third puts a lambda there.
     */
    constructor(b: ChannelViewModel, c: InvestmentHolder, d: ReadableState<Boolean>) : this(0, b, c, d)
    constructor(b: ChannelViewModel, d: FirebaseAuth, c: InvestmentHolder) : this(1, b, c, d)
    constructor(c: InvestmentHolder, b: (Any?) -> Any?, d: MutableState<*>) : this(2, b, c, d)

    /**
     * Only o1 (kind 2) and o2 are read; o and o3 are ignored.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?) {
        val composer = o2 as Composer
        val empty = ComposerEmpty2.empty
        when (kind) {
            0 -> {
                val vm = b as ChannelViewModel
                val flag = d as ReadableState<Boolean>
                val holder = c as InvestmentHolder
                val state = ComposeUtils.collectAsState(vm.channelFlow, composer, 0)
                val value = state.value as Boolean
                val g = composer.changed(state)
                val z = g or composer.changedInstance(holder)
                // Slots are read in call order, so the sequence of rememberedValue calls in each
                // branch must stay stable across recompositions.
                var o4 = composer.rememberedValue()
                // The job is rebuilt when the state object or holder instance changes.
                // LaunchedEffect itself restarts whenever the collected Boolean changes.
                if (z || o4 == empty) {
                    o4 = LoginRedirectJob(1, holder, state, null)
                    composer.updateRememberedValue(o4)
                }
                EffectsKt.LaunchedEffect(
                    value,
                    o4 as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>,
                    composer,
                )
                // Returning here after the LaunchedEffect call keeps the effect composed even
                // while the scaffold is hidden.
                if (!(state.value as Boolean)) {
                    return
                }
                val i1 = composer.changedInstance(holder)
                var o5 = composer.rememberedValue()
                if (i1 || o5 == empty) {
                    o5 = NavAction(holder, 2)
                    composer.updateRememberedValue(o5)
                }
                ContentScaffold(
                    o5 as () -> Unit,
                    null,
                    false,
                    ComposableLambdas.rememberLambda((1382565019).toInt(), LambdaDispatcher(6, vm, flag), composer),
                    composer,
                    3072,
                    6,
                )
            }
            1 -> {
                val vm = b as ChannelViewModel
                val auth = d as FirebaseAuth
                val holder = c as InvestmentHolder
                // Only the view model and auth instances decide whether the save task is rebuilt;
                // the holder is not checked here.
                val z = composer.changedInstance(vm) or composer.changedInstance(auth)
                var o4 = composer.rememberedValue()
                if (z || o4 == empty) {
                    o4 = ScopedTaskLambda(vm, auth, null, 29)
                    composer.updateRememberedValue(o4)
                }
                // The username_setup route: the typed username is saved (ScopedTaskLambda kind 29), then home opens.
                val function = o4 as suspend (String) -> Unit
                val i1 = composer.changedInstance(holder)
                var o5 = composer.rememberedValue()
                // The completion callback is cached separately, keyed only on the holder instance.
                if (i1 || o5 == empty) {
                    o5 = NavAction(holder, 6)
                    composer.updateRememberedValue(o5)
                }
                val onDone = o5 as () -> Unit
                ComposeBridge.call(composer, 0) { UsernamePromptScreen(function, onDone) }
            }
            else -> {
                val entry = o1 as BackStackEntry
                val holder = c as InvestmentHolder
                // threadId is null when the entry has no arguments or no "threadId" key, and null
                // is passed on unchanged.
                val threadId = entry.arguments?.getString("threadId")
                val i1 = composer.changedInstance(holder)
                var o4 = composer.rememberedValue()
                if (i1 || o4 == empty) {
                    o4 = NavAction(holder, 10)
                    composer.updateRememberedValue(o4)
                }
                val function = o4 as () -> Unit
                // Keying on threadId gives each thread a fresh flag starting at true. The same id
                // keeps the current value across recompositions.
                val g = composer.changed(threadId)
                var o5 = composer.rememberedValue()
                if (g || o5 == empty) {
                    o5 = ComposeUtils.mutableStateOf(true)
                    composer.updateRememberedValue(o5)
                }
                val flag = o5 as MutableState<Boolean>
                // The flag's current value is the scaffold's third argument, and the flag itself
                // is also handed to the content lambda.
                ContentScaffold(
                    function,
                    null,
                    flag.value as Boolean,
                    ComposableLambdas.rememberLambda(734548253, ComposeContentLambda2(3, threadId, flag, b, d), composer),
                    composer,
                    3072,
                    2,
                )
            }
        }
    }
}
