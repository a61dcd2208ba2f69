/*
 * Composable content for an animated switch keyed by an Int target. Target 1 shows a toggle
 * section whose restore action is built from wrapped states. Any other target shows channel
 * options, fed by current state values and three remembered actions. Reading each state's value
 * inside invoke subscribes this composition to it, so a change recomposes whichever branch is
 * active.
 */
package app.chat

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.prefs.LauncherBridge
import app.channel3.ChannelViewModel
import app.story.DispatchingAction

class AnimatedListLambda(
    private val visibleState: MutableState<Boolean>,
    private val viewModel: ChannelViewModel,
    private val selectedItem: MutableState<Boolean>,
    private val itemState: MutableState<Boolean>,
    private val context: Context,
    private val navigator: LauncherBridge,
    private val title: String,
    private val enabledState: MutableState<Boolean>,
    private val actionState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val countState: MutableState<Boolean>,
    private val itemsList: State<List<*>>
) : @Composable (AnimatedContentScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, target: Int) {
        if (target == 1) {
            val visible = visibleState.value
            // The action is remembered with five keys; countState is not one of them, so a new
            // countState object alone does not rebuild it.
            val onRestore = remember(visibleState, viewModel, selectedItem, itemState, context) {
                DispatchingAction(
                    viewModel, x2.MutableStateJoin(visibleState), context, x2.MutableStateJoin(selectedItem),
                    x2.MutableStateJoin(itemState), x2.MutableStateJoin(countState)
                )
            }
            ToggleSection(visible, onRestore)
        } else {
            val item = itemState.value
            val enabled = enabledState.value
            val flag = flagState.value
            // Only the size is passed on, yet reading itemsList.value still recomposes this branch
            // whenever the list state changes.
            val size = itemsList.value.size
            val onToggle = remember(enabledState) { ToggleAction(enabledState, 13) }
            // The states are cast to MutableState<Any?> to fit the constructor; this action and
            // onAction below differ in their paired states and in the last argument, 1 or 2.
            val onItem = remember(itemState, context) { MuteToggleAction(context, itemState as MutableState<Any?>, countState as MutableState<Any?>, 1) }
            val onAction = remember(actionState, context, flagState) {
                MuteToggleAction(context, actionState as MutableState<Any?>, flagState as MutableState<Any?>, 2)
            }
            ChannelOptions(navigator, item, enabled, title, flag, size, onToggle, onItem, onAction)
        }
    }
}
