package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The channel input bar's join notice (AnimatedVisibility content while [notice] holds a text; kind 1): the notice's
 * text; a tap runs the action [action] holds, if it holds one, and clears both.
 */
class BannerContent(
    private val notice: MutableState<Any?>,
    private val action: MutableState<Any?>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val text = notice.value as String? ?: ""
        Text(
            text, color = Color.White, fontSize = 14.sp,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clip(RoundedCornerShape(12.dp))
                .background(Color(0xCC1F2329)).clickable {
                    (action.value as? Function0<*>)?.invoke()
                    action.value = null
                    notice.value = null
                }.padding(horizontal = 14.dp, vertical = 10.dp),
        )
    }
}
