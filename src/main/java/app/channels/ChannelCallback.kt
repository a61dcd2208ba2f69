package app.channels

import app.channel3.ChannelViewModel

/**
 * A channel write's success action; [kind] names the call site. Kind 1 (the settings write) counts
 * the one document written.
 */
class ChannelCallback(private val viewModel: ChannelViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            1 -> viewModel.logWrites(1)
        }
    }
}
