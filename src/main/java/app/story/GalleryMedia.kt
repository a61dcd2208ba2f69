package app.story

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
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

/**
 * The thumbnail's DisposableEffect: the media observer (SettingObserver, live while the effect is and the owner
 * resumed) bumps the counter; BiometricStopObserver's mode 0 reads media access again and registers it on resume
 * and unregisters it on stop; RestoreOnDispose's mode 0 lets both go on dispose.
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
        val active = Ref.BooleanRef().apply { element = true }
        val registered = Ref.BooleanRef()
        @Suppress("UNCHECKED_CAST")
        val observer = SettingObserver(active, startedState as app.state2.MutableState<Boolean>, invalidationCounter, Handler(Looper.getMainLooper()))
        val lifecycleObserver = BiometricStopObserver(
            startedState, context, scope as app.state2.k0_2, accessState, mediaState, registered, resolver, observer, invalidationCounter,
        )
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return RestoreOnDispose(active, lifecycleOwner, lifecycleObserver, registered, scope, resolver, observer)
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
