package media

import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The pieces a media message's download overlay draws (app.story.ComposeLambda kind 5) over its preview: a download
 * button while the file is not loaded, the download's progress once it runs, and the file's size. Drawn plainly: the
 * button and the progress in the centre, the label at the bottom start, on translucent black.
 */
object MediaOverlays {
    private val Scrim = Color.Black.copy(alpha = 0.45f)

    /** The download button ([total] bytes to load); a tap runs [onClick]. */
    @JvmStatic
    fun downloadButton(scope: Any?, total: Long, onClick: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                IconButton(onClick = { onClick.invoke() }, modifier = Modifier.size(48.dp).background(Scrim, CircleShape)) {
                    Icon(Icons.Filled.Download, contentDescription = "Download", tint = Color.White)
                }
            }
        }

    /** The download's progress: [fraction] of the file ([loaded] of [total] bytes). */
    @JvmStatic
    fun progressIndicator(scope: Any?, loaded: Long, total: Long, fraction: Float, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    progress = { fraction }, modifier = Modifier.size(48.dp).background(Scrim, CircleShape).padding(6.dp),
                    color = Color.White,
                )
            }
        }

    /** The file's [caption] (when given) and its [size] in bytes. */
    @JvmStatic
    fun infoLabel(scope: Any?, caption: String?, size: Long, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            val sizeText = Formatter.formatShortFileSize(LocalContext.current, size)
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
                Text(
                    if (caption.isNullOrBlank()) sizeText else "$caption · $sizeText",
                    modifier = Modifier.padding(8.dp).background(Scrim, RoundedCornerShape(8.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                    color = Color.White, fontSize = 12.sp, maxLines = 1,
                )
            }
        }
}
