package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import x2.ComposeBridge

/**
 * A round surface's content (d2.LambdaDispatcher kind 17 puts it in a 48 dp surface): kind 8 is a button that gives a
 * haptic tick through [haptic] and shows the sheet whose flag is [visible]. No file shows its icon: Tune (a guess).
 */
class SurfaceContentLambda(private val kind: Int, private val haptic: a4.a_2?, private val visible: MutableState<Any?>?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as androidx.compose.runtime.Composer, changed as Int) {
            IconButton(onClick = {
                haptic?.performHapticFeedback(HapticFeedbackType.LongPress)
                visible?.value = true
            }) { Icon(Icons.Filled.Tune, contentDescription = null, tint = Color.White) }
        }
        return Unit
    }
}
