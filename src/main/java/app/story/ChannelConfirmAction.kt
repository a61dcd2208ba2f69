package app.story

import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The Save button's action of ContentLambda4 kind 3 (the button shows a spinner while [isBusy] holds true). No file
 * shows what it saves from [selected] through the view model and nothing in the build builds that button, so a press
 * throws.
 */
class ChannelConfirmAction(
    val scope: CoroutineScope,
    val isBusy: MutableState<*>,
    val progressState: MutableState<*>,
    val viewModel: ChannelViewModel,
    val selected: MutableState<*>,
    val resultState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        throw UnsupportedOperationException("no file shows what the channel Save stores")
    }
}
