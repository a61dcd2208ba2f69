package app.shared

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * A confirm button's row content: its [label], or a small spinner while [busyState] holds true (the crop
 * dialog while it cuts the photo). kind is its case in the merged class (2).
 */
class ButtonLabel(private val label: String?, private val busyState: x2.c1_2<Any?>, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(row: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as x2.s_2
        if (c.T((changed as Int) and 1, (changed and 17) != 16)) {
            val busy = busyState.value == true
            ComposeBridge.call(c, 0) {
                if (busy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else Text(label.orEmpty())
            }
        } else c.W()
        return Unit
    }
}
