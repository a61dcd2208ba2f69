package app.story

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import x2.ComposeBridge

/**
 * The lowered home's two animated pieces, by case: 3 its banner while the home loads (a progress
 * line across the top), 4 its message: while [primary] (the pending flag) holds, a dialog with the
 * message [secondary] whose OK clears the message state [extra], as SwitchedComposableLambda's case 4
 * does. Another class than the pool SwitchedComposableLambda, whose cases these two forms name.
 */
class SwitchedComposableLambda2 : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    private val caseId: Int
    private val primary: Any?
    private val secondary: Any?
    private val extra: Any?

    constructor(caseId: Int, primary: Any?, secondary: Any?, extra: x2.c1_2<*>) {
        this.caseId = caseId
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    constructor(primary: Any?, secondary: Any?, extra: Any?, caseId: Int) {
        this.caseId = caseId
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        when (caseId) {
            4 -> {
                val pending = primary as x2.c1_2<Boolean>
                val messageState = extra as x2.c1_2<String?>
                if (pending.value) {
                    AlertDialog(
                        onDismissRequest = { messageState.value = null },
                        confirmButton = { TextButton(onClick = { messageState.value = null }) { Text("OK") } },
                        text = { Text(secondary as String) },
                    )
                }
            }
            else -> LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
