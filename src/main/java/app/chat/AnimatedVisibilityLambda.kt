/*
 * Composable content for an animated-visibility block that shows a sticker picker and forwards
 * each selected sticker to a remembered ChannelLinkEffect. The effect is built from fourteen
 * mutable states, an index holder and the view model, and is called as a function with the
 * selected value.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.channel3.ChannelViewModel
import app.download.StickerPicker

class AnimatedVisibilityLambda(
    private val enterState: MutableState<Any?>,
    private val exitState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val subtitleState: MutableState<Any?>,
    private val iconState: MutableState<Any?>,
    private val trailingState: MutableState<Any?>,
    private val badgeState: MutableState<Any?>,
    private val detailState: MutableState<Any?>,
    private val previewState: MutableState<Any?>,
    private val editingState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val selectedIndexState: x2.i1_2,
    private val navigator: ChannelViewModel
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Only four inputs are remember keys, so replacing any other state object keeps the old
        // effect holding the earlier references.
        val content = remember(enterState, navigator, exitState, selectedState) {
            ChannelLinkEffect(
                visibleState, enterState, titleState, subtitleState, iconState, trailingState, badgeState,
                detailState, previewState, editingState, expandedState, exitState, sheetState, selectedState,
                selectedIndexState, navigator
            )
        }
        // The callback lambda is new on each composition but always calls the remembered effect.
        StickerPicker(onStickerSelected = { content(it) })
    }
}
