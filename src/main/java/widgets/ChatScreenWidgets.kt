package widgets

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.download.ChannelFileUtils
import x2.ComposeBridge

// Widgets of the direct chat screen's body (app.chat.ChatSelectionBottomBar), written from its calls.

/** The screen's round button that takes the list to its newest message. */
object FloatingButtons {
    @JvmStatic
    fun ScrollDownButton(changed: Int, defaults: Int, onClick: Function0<*>, modifier: Modifier, composer: Composer) =
        ComposeBridge.call(composer, changed) {
            SmallFloatingActionButton(onClick = { onClick.invoke() }, modifier = modifier) {
                Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Scroll to bottom")
            }
        }
}

/** Whether the file of a message at [url] (saved as [fileName]) is on this device already (ChannelFileUtils' cache copy). */
object MediaStorage {
    @JvmStatic
    fun isMediaDownloaded(context: Context, url: String, fileName: String): Boolean =
        ChannelFileUtils.getCachedFile(context, fileName, url) != null
}
