/*
 * Draws a padded Surface holding one OK button when composer.T accepts the incoming flags;
 * otherwise it calls composer.W and draws nothing. Its only output is the call to action on a tap.
 */
package app.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import x2.ComposeBridge

/**
 * SwitchedComposableLambda kind 3's dialog content (kind 7): an OK button that hands the channel view model to
 * [action].
 */
class ContentLambdas(val viewModel: ChannelViewModel, val action: Function1<*, *>, val kind: Int) : Function2<x2.s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: x2.s_2, changed: Int) {
        // The flags are split into their low bit and a test of whether their two low bits equal 2.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            // ComposeBridge.call gets 0, not the incoming changed flags.
            ComposeBridge.call(composer, 0) {
                Surface {
                    Column(Modifier.padding(24.dp)) {
                        // After the unchecked cast, action can be called with any value, but it is
                        // always given the captured viewModel.
                        TextButton(onClick = { (action as Function1<Any?, Any?>).invoke(viewModel) }) { Text("OK") }
                    }
                }
            }
        } else composer.W()
    }
}
