// Stand-in: camera session internals (CameraX's Camera2CameraImpl and its use-case attach state, a session's
// frame filters; private to the library) under the names that DispatchTask kinds 23-28 read.
package app.video

import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import app.collections.UseCaseState

open class ConferenceManager(@JvmField val name: String)

class UseCaseRegistry {
    @JvmField val map: LinkedHashMap<String, UseCaseState> = LinkedHashMap()

    /** Whether the use case under the key is attached (active). */
    fun lookup(key: String): Boolean = map[key]?.active == true
}

class CaptureSession(@JvmField var conferenceManager: ConferenceManager?) {
    @JvmField val useCaseRegistry = UseCaseRegistry()
    @JvmField var state = "INACTIVE"

    fun log(message: String) {
        Log.d("CaptureSession", message)
    }

    /** ACTIVE while any use case is active. */
    fun updateState() {
        state = if (useCaseRegistry.map.values.any { it.active }) "ACTIVE" else "INACTIVE"
    }

    companion object {
        @JvmStatic fun keyOf(manager: ConferenceManager): String = manager.name + manager.hashCode()
    }
}

fun interface FrameFilter {
    fun matches(result: TotalCaptureResult): Boolean
}

class VideoSession(private val clock: () -> Long) {
    @JvmField val listenerRegistry = app.preview.ListenerRegistry()

    fun currentTime(): Long = clock()
}
