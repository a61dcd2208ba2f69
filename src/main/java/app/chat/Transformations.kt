package app.chat

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.geometry.Rect2
import coil.compose.AsyncImage
import x2.ComposeBridge

/** The doodle editor's screen as its restart lambda (MediaPreviewLambda) calls it. */
object Transformations {

    /**
     * While [visible]: the photo at [uri] on black, Close at the top, and a row of Previous, Next, Retry and Save
     * below; each button runs its action, Save hands on the photo and the [selected] area, and a tap on the photo
     * hands [currentPage] to [onPageSelect].
     */
    @JvmStatic
    fun DoodleEditorScreen(
        uri: Uri, visible: Boolean, selected: Rect2, itemWidth: Float, itemHeight: Float, pageCount: Long,
        currentPage: Float, onPrevious: Function0<*>, onNext: Function0<*>, onClose: Function0<*>,
        onRetry: Function0<*>, onSave: Function2<Any?, Any?, *>, onPageSelect: Function1<Any?, *>,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            if (visible) {
                Box(Modifier.fillMaxSize().background(Color.Black)) {
                    AsyncImage(
                        model = uri, contentDescription = null, contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize().padding(vertical = 56.dp).clickable { onPageSelect.invoke(currentPage) },
                    )
                    TextButton({ onClose.invoke() }, Modifier.align(Alignment.TopStart)) { Text("Close", color = Color.White) }
                    Row(Modifier.fillMaxWidth().align(Alignment.BottomCenter).padding(8.dp)) {
                        TextButton({ onPrevious.invoke() }) { Text("Previous", color = Color.White) }
                        TextButton({ onNext.invoke() }) { Text("Next", color = Color.White) }
                        TextButton({ onRetry.invoke() }) { Text("Retry", color = Color.White) }
                        TextButton({ onSave.invoke(uri, selected) }) { Text("Save", color = Color.White) }
                    }
                }
            }
        }
    }
}
