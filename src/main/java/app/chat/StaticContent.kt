package app.chat

import androidx.compose.material3.Text
import x2.ComposeBridge

/**
 * Composable lambdas of the crop dialog that capture nothing, made once (the compiler keeps such lambdas
 * as singletons). Lowered code passes them as a button's row content.
 */
object StaticContent {
    /** The crop dialog's dismiss button: its label, "Cancel". */
    @JvmField
    val dismissButtonContent: f3.s_2 = f3.s_2({ row: Any?, composer: x2.s_2, changed: Int ->
        if (composer.T(changed and 1, (changed and 17) != 16)) ComposeBridge.call(composer, 0) { Text("Cancel") } else composer.W()
    }, false, 1247960117)
}
