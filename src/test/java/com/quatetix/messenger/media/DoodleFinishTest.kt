/*
 * Checks that finishing the photo editor flattens one red stroke onto a blue 40 x 30 photo and
 * writes the result as a "doodle_" file in the cache's channel_files folder. The action is built
 * over hand-made Compose states and runs on an unconfined scope with a frame clock that fires at
 * once. The test polls the main looper while the Job the action stores in its job state is active.
 * It then decodes the saved file and checks its pixels and the ratio given to the result callback.
 * It also checks that the done callback got the same Uri and that the error and progress states
 * were reset.
 */
package com.quatetix.messenger.media

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ApplicationProvider
import app.chat.DoodleFinishAction
import app.chat.MarkerInterface
import app.chat.Stroke
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/** The photo editor's finish: a doodled photo is drawn, saved into the shared cache and handed back. */
class DoodleFinishTest {
    @Test
    fun aStrokeDrawnOnAPhotoIsSavedAndHandedBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Each withFrameNanos call runs its frame at once with time zero, so anything the action
        // awaits per frame completes without a real frame source.
        val clock = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(0L)
        }
        // Unconfined starts launched work on the calling thread and runs it up to its first
        // suspension. The clock in the context is what Compose frame waits inside that work pick
        // up.
        val scope = CoroutineScope(Dispatchers.Unconfined + clock)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The points appear to be fractions of the photo: on 40 x 30 the line crosses row 15, and
        // the pixel check at (20, 15) reads its middle.
        val entities = mutableStateListOf<MarkerInterface>(Stroke(listOf(Offset(0.1f, 0.5f), Offset(0.9f, 0.5f)), Color.RED, 0.2f, false, false))
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        var result: Pair<Uri, Float>? = null
        var done: Uri? = null
        var closed = 0
        // Starting at "old", and progress at 5, these only reach the asserted null and -1 if the
        // action writes them.
        val error = mutableStateOf<String?>("old")
        val finishing = mutableStateOf(false)
        val job = mutableStateOf<Any?>(null)
        val progress = mutableIntStateOf(5)
        val resultUri = mutableStateOf<Uri?>(null)
        val action = DoodleFinishAction(
            entities, { closed++ }, AtomicBoolean(true), scope, mutableStateOf(photo), finishing, mutableStateOf(false),
            focus, null, mutableStateOf<Any?>(null), mutableStateOf(0), mutableStateOf(0f), mutableStateOf(0),
            error, mutableStateOf(true), progress, app, { u, r -> result = u to r }, Uri.fromFile(java.io.File(app.filesDir, "photo.jpg")),
            mutableStateOf<Any?>(null), mutableStateOf(IntSize(40, 30)), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
            resultUri, { done = it }, job
        )
        // Returns after starting the work. The loop below waits on whatever Job the action has put
        // in job by now.
        action.invoke()
        val started = System.currentTimeMillis()
        // If job does not hold a Job yet, the cast gives null, the comparison is false and the
        // loop ends at once. Otherwise it waits until the Job ends or 20 seconds pass.
        while ((job.value as? Job)?.isActive == true && System.currentTimeMillis() - started < 20000) {
            // Idling runs work posted to the main thread, such as the callbacks. The short sleep
            // gives background threads time to move on.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        // The double-bang throws if the folder was never created, and single throws unless exactly
        // one file there starts with "doodle_".
        val saved = java.io.File(app.cacheDir, "channel_files").listFiles()!!.single { it.name.startsWith("doodle_") }
        val drawn = android.graphics.BitmapFactory.decodeFile(saved.path)
        // The stroke runs red across the middle; the photo stays blue at its corner.
        assertTrue(Color.red(drawn.getPixel(20, 15)) > 200 && Color.blue(drawn.getPixel(1, 1)) > 200)
        // The ratio is the photo's width over its height: 40 / 30 = 4/3.
        assertEquals(4f / 3f, result!!.second, 0.01f)
        // The Uri passed to the result callback is the same one given to the done callback.
        assertEquals(result!!.first, done)
        assertEquals(listOf(null, -1), listOf(error.value, progress.intValue))
    }
}
