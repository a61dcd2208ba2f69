package app.story

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import bare.X2 as x2

/** The newest gallery item the camera's gallery button shows. */
data class StoryGalleryMedia(val uri: Uri, val modifiedAt: Long, val isVideo: Boolean)

/** The loaded flag of the gallery thumbnail: kind 6 sets it on success, kind 7 clears it on error. */
typealias BooleanStateCallback = StateUpdater

/** Restarts GalleryThumbnail (kind 0) with its modifier. */
typealias ComposableRestarter = ContentActionInvoker

/** Any change under a watched media uri bumps the counter, so the newest item is read again. */
class GalleryContentObserver(private val invalidationCounter: x2.i1_2) : ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean) {
        pb.a_2.t(1, invalidationCounter)
    }
}

/**
 * The thumbnail's DisposableEffect: while the owner is started, media access is read again and the
 * media observer registered; on stop the observer goes, and on dispose the lifecycle observer too.
 */
class GalleryObserverEffect(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val startedState: x2.c1_2,
    private val invalidationCounter: x2.i1_2,
    private val accessState: x2.c1_2,
    private val mediaState: x2.c1_2,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val resolver = context.contentResolver
        val registered = Ref.BooleanRef()
        val observer = GalleryContentObserver(invalidationCounter)
        val refresh = { refreshMediaAccess(context, accessState, mediaState, registered, resolver, observer, invalidationCounter) }
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> startedState.value = true
                // A permission granted in a dialog returns through resume, not start.
                Lifecycle.Event.ON_RESUME -> refresh()
                Lifecycle.Event.ON_STOP -> {
                    startedState.value = false
                    unregisterMediaObserver(registered, resolver, observer)
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                unregisterMediaObserver(registered, resolver, observer)
            }
        }
    }
}

/**
 * The thumbnail's LaunchedEffect: while started, reads the newest image or video that access allows
 * into the media state (null when there is none). The last two arguments are the compiled suspend
 * lambda's completion and flags.
 */
class GalleryLaunchedEffect(
    private val context: Context,
    private val startedState: x2.c1_2,
    private val accessState: x2.c1_2,
    private val mediaState: x2.c1_2,
    completion: Continuation<*>?,
    flags: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (startedState.value != true) return
        val access = accessState.value as CameraGalleryAccess? ?: return
        val resolver = context.contentResolver
        val latest = withContext(Dispatchers.IO) {
            val image = if (access.images) newestMedia(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false) else null
            val video = if (access.videos) newestMedia(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true) else null
            listOfNotNull(image, video).maxByOrNull { it.modifiedAt }
        }
        mediaState.value = latest
    }
}

private fun newestMedia(resolver: ContentResolver, collection: Uri, isVideo: Boolean): StoryGalleryMedia? = runCatching {
    val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_MODIFIED)
    resolver.query(collection, projection, null, null, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC")?.use { cursor ->
        if (!cursor.moveToFirst()) return@use null
        val id = cursor.getLong(0)
        StoryGalleryMedia(ContentUris.withAppendedId(collection, id), cursor.getLong(1), isVideo)
    }
}.getOrNull()
