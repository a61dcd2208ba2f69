/*
 * Composable content for an animated-visibility scope that feeds a channel editor. It reads four
 * states, which subscribes the composition to their changes. It builds three remembered callbacks
 * in fixed slot order: confirm and dismiss wrappers are rebuilt when their callback instance
 * changes, and the third is built once. All values and callbacks then go to
 * ChatComposables.ChannelEditor.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import app.channel3.ChannelViewModel
import app.compose.lambdas.AnimatedVisibilityScope
import app.state2.Composer
import app.state2.ComposerEmpty
import app.state2.MutableState
import app.state2.ReadableState
import app.ui.StateCallback

class ComposerContent(
    val title: String,
    val subtitle: String,
    val color: Long,
    val viewModel: ChannelViewModel,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val textState: MutableState<String>,
    enabledState: MutableState<Boolean>,
    detailState: MutableState<String>,
    countState: MutableState<Int>,
    val sharedState: MutableState<Any?>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Exposed as read-only views, so this class only reads these three states.
     */
    val enabledState: ReadableState<Boolean> = enabledState
    val detailState: ReadableState<String> = detailState
    val countState: ReadableState<Int> = countState

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        flags: Int
    ) {
        // Reading .value during composition makes this lambda recompose when any of these states
        // changes.
        val text = textState.value
        val enabled = enabledState.value
        val detail = detailState.value
        val count = countState.value
        // Remembered callbacks are recreated only when their captured callback changes.
        val confirm = onConfirm
        val confirmChanged = composer.changed(confirm)
        // Each rememberedValue call reads the next slot. The three remember blocks must stay in
        // this order, or each would read another block's callback.
        var confirmAction = composer.rememberedValue()
        val shared = sharedState
        val empty = ComposerEmpty.value
        // The empty marker means first composition. Only a change to confirm triggers a rebuild; a
        // different sharedState alone does not.
        if (confirmChanged || confirmAction === empty) {
            confirmAction = StateCallback(confirm, shared, 2)
            composer.updateRememberedValue(confirmAction)
        }
        val dismiss = onDismiss
        val dismissChanged = composer.changed(dismiss)
        var dismissAction = composer.rememberedValue()
        if (dismissChanged || dismissAction === empty) {
            dismissAction = StateCallback(dismiss, shared, 3)
            composer.updateRememberedValue(dismissAction)
        }
        // Created once and never rebuilt, so it keeps the sharedState seen on first composition.
        var sharedAction = composer.rememberedValue()
        if (sharedAction === empty) {
            sharedAction = NavRouteLambda2(shared, 18)
            composer.updateRememberedValue(sharedAction)
        }
        // All three callbacks come from the remembered slots, so their identity stays stable
        // across recompositions unless they were rebuilt above.
        ChatComposables.ChannelEditor(
            title,
            text,
            subtitle,
            enabled,
            detail,
            color,
            count,
            viewModel,
            confirmAction as Function0<*>,
            dismissAction as Function0<*>,
            sharedAction as Function0<*>,
            composer,
            0
        )
    }
}
