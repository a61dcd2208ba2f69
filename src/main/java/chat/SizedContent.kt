package chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The body of a file card's icon button while its file uploads (FeedItemCard, kind 5): a ring of the upload's
 * share [value] (0..1) round a close mark, the button cancelling the upload.
 */
class SizedContent(private val value: Float, private val kind: Int) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Box(contentAlignment = Alignment.Center) {
                CircularProgressIndicator(progress = { value }, modifier = Modifier.size(30.dp), strokeWidth = 2.dp)
                Icon(Icons.Filled.Close, contentDescription = "Cancel upload", modifier = Modifier.size(16.dp))
            }
        }
    }
}
