package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.channel3.ChannelViewModel
import app.widgets.OptionsList

/**
 * Visibility content that builds the settings list content from many boolean state holders and
 * hands it to OptionsList.
 */
class AnimatedVisibilityLambda(
    private val enterState: MutableState<Boolean>,
    private val exitState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val titleState: MutableState<Boolean>,
    private val subtitleState: MutableState<Boolean>,
    private val iconState: MutableState<Boolean>,
    private val trailingState: MutableState<Boolean>,
    private val badgeState: MutableState<Boolean>,
    private val detailState: MutableState<Boolean>,
    private val previewState: MutableState<Boolean>,
    private val editingState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val sheetState: MutableState<Boolean>,
    private val selectedIndexState: x2.i1_2,
    private val navigator: ChannelViewModel
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Only four values are keys. The other holders, selectedIndexState included, are captured
        // on first creation, and passing new instances later does not rebuild the content.
        val content = remember(enterState, navigator, exitState, selectedState) {
            SettingsListContent(
                visibleState, enterState, titleState, subtitleState, iconState, trailingState, badgeState,
                detailState, previewState, editingState, expandedState, exitState, sheetState, selectedState,
                selectedIndexState, navigator
            )
        }
        // The same remembered content object is reused across recompositions until one of the keys
        // changes.
        OptionsList(content)
    }
}
