package labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * A button's label built from two strings: kind 15 (ConfirmActionContent's second button, which runs onCancel)
 * shows the first (the cancel label); the second is the confirm label of the same dialog.
 */
class ButtonLabelContent(private val kind: Int, private val first: String, private val second: String) :
    Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { Text(first) }
}
