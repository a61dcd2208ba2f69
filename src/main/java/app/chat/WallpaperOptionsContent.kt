/*
 * Draws a sideways-scrollable row of media source options: Gallery and Camera always, and File and
 * Video only when isCompact is false. Gallery and Video set tabState to their MediaTab, and each
 * one's selected flag follows that state, so the highlight moves when the state changes. File
 * hands off to onFileClick. Camera's click passes the current cameraUri value to onCameraResult,
 * and its onResult stores the returned Uri into mediaUri.
 */
package app.chat

import android.net.Uri
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WallpaperOptionsContent(
    private val tabState: MutableState<MediaTab>,
    private val isCompact: Boolean,
    private val onFileClick: () -> Unit,
    private val isCameraEnabled: Boolean,
    private val onMediaClick: () -> Unit,
    private val settings: CameraViewState,
    private val onCameraResult: (Uri?) -> Unit,
    private val isVideoEnabled: Boolean,
    private val pendingAction: MutableState<Any?>,
    private val mediaUri: MutableState<Uri?>,
    private val cameraUri: MutableState<Uri?>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // horizontalScroll lets the options scroll sideways when they are wider than the space
        // available.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val isGallerySelected = tabState.value == MediaTab.Gallery
            wallpaperOption(
                icon = Icons.Filled.PhotoLibrary,
                label = "Gallery",
                selected = isGallerySelected,
                onClick = { tabState.value = MediaTab.Gallery }
            )
            if (!isCompact) {
                wallpaperOption(
                    icon = Icons.AutoMirrored.Filled.InsertDriveFile,
                    label = "File",
                    onClick = onFileClick
                )
            }
            // Camera has no selected state and never changes tabState; its onClick reads cameraUri
            // when tapped, so the most recently stored Uri is the one passed.
            wallpaperOption(
                icon = Icons.Filled.PhotoCamera,
                label = "Camera",
                onResult = { uri: Uri? -> mediaUri.value = uri },
                onClick = { onCameraResult(cameraUri.value) }
            )
            if (!isCompact) {
                // Video can be highlighted only outside compact mode; if tabState is Video while
                // isCompact is true, no option appears selected.
                val isVideoSelected = tabState.value == MediaTab.Video
                wallpaperOption(
                    icon = Icons.Filled.Videocam,
                    label = "Video",
                    selected = isVideoSelected,
                    onClick = { tabState.value = MediaTab.Video }
                )
            }
        }
    }
}
