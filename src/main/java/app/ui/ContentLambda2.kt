package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The cancel button's mark of an upload row (UploadProgressContent2, kind 12): a close mark tinted [color],
 * told as a download's or an upload's cancel by [inProgress] (the row's downloadInProgress).
 */
class ContentLambda2(@JvmField val inProgress: Boolean, @JvmField val color: Long, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Icon(Icons.Filled.Close, if (inProgress) "Cancel download" else "Cancel upload", Modifier.size(18.dp), tint = Color(color.toULong()))
        }
        return Unit
    }
}
