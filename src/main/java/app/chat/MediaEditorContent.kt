package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.control.UiController
import app.model.IdSet
import app.platform.PlatformHelper
import app.state2.FloatValue
import app.state2.IntValue
import app.state2.MutableValue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/**
 * The media editor's content (AnimatedChatContent remembers it, with its 44 values in this order, and hosts it on
 * its rounded surface). No file shows its body: it draws the pieces it is handed that can be drawn, the edited
 * [bitmap] fitted to the surface with a close mark that runs [onNavigateBack]; the states it carries are the
 * editor's, kept for the pieces that read them (a guess).
 */
class MediaEditorContent(
    val query: MutableValue<Any?>,
    val showFavorites: MutableValue<Any?>,
    val chatList: IdSet,
    val defaultCellWidth: MutableValue<Any?>,
    val minCellWidth: MutableValue<Any?>,
    val columnTypes: MutableValue<Any?>,
    val isLoading: MutableValue<Any?>,
    val uiController: UiController,
    val platformHelper: PlatformHelper,
    val onNavigateBack: () -> Unit,
    val isPullRefreshing: MutableValue<Any?>,
    val itemSpacing: MutableValue<Any?>,
    val currentTab: IntValue,
    val totalItems: IntValue,
    val showError: MutableValue<Any?>,
    val isBottomBar: MutableValue<Any?>,
    val typeConfig: MutableValue<Any?>,
    val expandedItemId: IntValue,
    val channelType: MutableValue<Any?>,
    val dmTargetType: IntValue,
    val imagePickerConfig: MutableValue<Any?>,
    val avatarFrameConfig: MutableValue<Any?>,
    val infoSheetConfig: MutableValue<Any?>,
    val containerScale: FloatValue,
    val listState: MutableValue<Any?>,
    val visibleTypes: MutableValue<Any?>,
    val availableTypes: MutableValue<Any?>,
    val config: MutableValue<Any?>,
    val busyFlag: AtomicBoolean,
    val channelBitmap: MutableValue<Any?>,
    val pageIndex: IntValue,
    val fromChat: MutableValue<Any?>,
    val scope: CoroutineScope,
    val context: Context,
    val pickerState: MutableValue<Any?>,
    val currentUri: Uri,
    val previewState: MutableValue<Any?>,
    val cropState: MutableValue<Any?>,
    val captionState: MutableValue<Any?>,
    val onTabSelected: Function2<*, *, *>,
    val onResult: Function1<*, *>,
    val bitmap: Bitmap,
    val overlayState: MutableValue<Any?>,
    val sheetState: MutableValue<Any?>,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(Modifier.fillMaxSize()) {
                Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                IconButton(onNavigateBack, Modifier.align(Alignment.TopStart).padding(8.dp)) {
                    Icon(Icons.Filled.Close, "Close", tint = Color.White)
                }
            }
        }
}
