/*
 * Lays out a chat's media attachment sheet in one composable that switches on cameraOpen. When it
 * is true, a full-screen camera is shown, and a capture reports the saved photo's Uri and clears
 * the camera request. When it is false, a gallery panel is shown. The panel checks the media
 * permission on every recomposition and loads the device's recent media once access is granted. A
 * local list of selected Uris decides whether a thumbnail tap opens the item or toggles it.
 * Picking, opening settings and sending go through the callbacks passed in; only capture errors
 * are shown here, as a Toast.
 */
package app.chat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.story.MediaQueryLoader
import coil.compose.AsyncImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import x2.ComposeBridge
import java.io.File

/**
 * The body of a channel's media sheet (ListDefaults.MainContent, which LockScreenContent hands its pieces):
 * while [cameraOpen] the sheet's camera (ListDefaults.FullscreenCameraScreen on [camera]; a photo is
 * written to [newPhotoFile]'s file, [fileUri] gives its Uri and [onPhoto] takes it); otherwise a header
 * with Close, the pickers (Camera, the system gallery, photo, video and any file), and the device's recent
 * photos and videos: a tap hands the item and its bounds to [onPick], a long press selects it, and the
 * selected items go to [submit] with an empty caption. [onBounds] follows each thumbnail's bounds. Without
 * the media permission the sheet offers the app's settings ([openAppSettings]). [dark] is the sheet's dark
 * look, as the surface behind it takes it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("UNCHECKED_CAST")
internal fun MediaSheetContent(
    dark: Boolean, videoMode: Boolean, openGallery: Function0<*>, openAppSettings: Function0<*>, camera: CameraViewState,
    cameraOpen: Boolean, newPhotoFile: Function0<*>, fileUri: Function1<*, *>, requestCamera: Function0<*>,
    onPhoto: Function1<*, *>, setCameraRequest: Function1<*, *>, pickPhoto: Function0<*>, pickVideo: Function0<*>,
    pickFile: Function0<*>, onPick: Function2<*, *, *>, onBounds: Function2<*, *, *>, submit: Function2<*, *, *>,
    close: Function0<*>,
) {
    val context = LocalContext.current
    // Cast so that it can be called with null, which clears the camera request, or with a new
    // FullscreenCameraRequest, which asks for the camera.
    val setRequest = setCameraRequest as Function1<Any?, Any?>
    // Because this branch returns early, the gallery's remembered media list and selection leave
    // the composition while the camera is open. They start empty again when it closes.
    if (cameraOpen) {
        // Remembered only while this branch stays composed, so each opening of the camera gets a
        // fresh request.
        val request = remember { FullscreenCameraRequest() }
        // Its argument is ignored. On success the request is cleared before onPhoto gets the Uri.
        // Error text is shown as a short Toast.
        val capture = { _: Any? ->
            // The chat camera's capture, with the sheet's file and Uri.
            ChatActions.capturePhoto({}, {}, { uri ->
                setRequest.invoke(null)
                (onPhoto as Function1<Any?, Any?>).invoke(uri)
            }, {}, { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }, camera, true,
                { newPhotoFile.invoke() as File }, { (fileUri as Function1<Any?, Any?>).invoke(it) })
        }
        ListDefaults.FullscreenCameraScreen(
            request, camera, videoMode, { camera.stopRecording(null) }, { _: Any? -> }, { requestCamera.invoke() }, capture,
            { _: Any? -> }, { setRequest.invoke(null) }, null, ComposeBridge.wrap(currentComposer), 0,
        )
        // Nothing of the gallery is composed while the camera fills the sheet.
        return
    }
    val textColor = if (dark) Color.White else Color.Black
    // This is a plain check, not observed state, so a permission granted elsewhere shows only
    // after something else recomposes the sheet.
    val granted = hasMediaAccess(context)
    val items = remember { mutableStateOf<List<AttachmentMediaItem>>(emptyList()) }
    // The effect is keyed on granted, so it reruns when access flips from false to true. While
    // access is denied, nothing is loaded and the previous list is kept, though the grid is
    // hidden.
    LaunchedEffect(granted) {
        if (granted) items.value = withContext(Dispatchers.IO) { MediaQueryLoader(true, true, context).loadItems() }
    }
    // A state list, so the membership test below and the Send button recompose on each change.
    // Uris are kept in the order they were selected, and they are sent in that order.
    val selected = remember { mutableStateListOf<Uri>() }
    // The camera permission is checked at tap time. Without it, only requestCamera runs, and the
    // camera is not opened here.
    val openCamera = {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setRequest.invoke(FullscreenCameraRequest())
        } else requestCamera.invoke()
    }
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Gallery", color = textColor, fontSize = 18.sp, modifier = Modifier.weight(1f))
            TextButton(onClick = { close.invoke() }) { Text("Close") }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            listOf<Pair<String, () -> Any?>>(
                "Camera" to openCamera, "Gallery" to { openGallery.invoke() }, "Photo" to { pickPhoto.invoke() },
                "Video" to { pickVideo.invoke() }, "File" to { pickFile.invoke() },
            ).forEach { (label, action) -> TextButton(onClick = { action() }) { Text(label) } }
        }
        if (!granted) {
            Text("Allow access to your photos and videos to see them here.", color = textColor, fontSize = 14.sp)
            TextButton(onClick = { openAppSettings.invoke() }) { Text("Open settings") }
        } else {
            // The three-column grid is capped at 420 dp, so it cannot take the whole column height
            // from the Send button below it.
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
                // Lazy grid keys must be unique, so the list must not hold the same Uri twice.
                items(items.value, key = { it.uri.toString() }) { item ->
                    var bounds by remember { mutableStateOf<r3.c_2?>(null) }
                    val isSelected = item.uri in selected
                    val toggle = { if (isSelected) selected.remove(item.uri) else selected.add(item.uri) }
                    // Once anything is selected, a tap toggles the item instead of opening it. For
                    // example, with two items chosen, tapping a third adds it and the button reads
                    // "Send 3". A long press always toggles.
                    Box(
                        Modifier.aspectRatio(1f).padding(1.dp)
                            .onGloballyPositioned { coordinates ->
                                val r = coordinates.boundsInRoot()
                                // Runs on every positioning, scrolling included, and reports the
                                // root-relative rectangle (left, top, right, bottom) to onBounds
                                // each time.
                                bounds = r3.c_2(r.left, r.top, r.right, r.bottom).also {
                                    (onBounds as Function2<Any?, Any?, Any?>).invoke(item.uri, it)
                                }
                            }
                            .combinedClickable(
                                onClick = {
                                    if (selected.isNotEmpty()) toggle()
                                    else (onPick as Function2<Any?, Any?, Any?>).invoke(item.uri, bounds)
                                },
                                onLongClick = { toggle() },
                            ),
                    ) {
                        AsyncImage(item.uri, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        // The play mark sits centered on video thumbnails, and the check mark sits
                        // at the top end on selected items.
                        if (item.isVideo) Icon(Icons.Filled.PlayCircle, null, Modifier.align(Alignment.Center), tint = Color.White)
                        if (isSelected) Icon(Icons.Filled.CheckCircle, null, Modifier.align(Alignment.TopEnd), tint = Color.White)
                    }
                }
            }
        }
        if (selected.isNotEmpty()) {
            // A copy of the list is handed over because the clear() that follows empties the live
            // list.
            Button(onClick = {
                (submit as Function2<Any?, Any?, Any?>).invoke(selected.toList(), "")
                selected.clear()
            }, Modifier.fillMaxWidth()) { Text("Send ${selected.size}") }
        }
    }
}

/** Whether the device's photos and videos may be read (READ_MEDIA_IMAGES from Android 13, before it READ_EXTERNAL_STORAGE). */
private fun hasMediaAccess(context: Context): Boolean {
    // SDK 33 is Android 13. From there on, the images permission alone decides the check.
    val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
