// Stand-in: camera session internals (CameraX's Camera2CameraImpl and its use-case attach state, a session's
// frame filters and pending control calls; private to the library) under the names that DispatchTask kinds
// 23-28 and ActionTask read.
package app.video

import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import app.collections.UseCaseState
import app.result.ResultSink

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

class CallRegistry {
    @JvmField val set: Any = HashSet<PendingCall>()
}

class VideoSession(private val clock: () -> Long) {
    @JvmField val listenerRegistry = app.preview.ListenerRegistry()
    @JvmField val callRegistry = CallRegistry()

    fun currentTime(): Long = clock()

    /** The call waits in the registry for the capture result it asked for. */
    @Suppress("UNCHECKED_CAST")
    fun schedule(call: PendingCall) {
        (callRegistry.set as HashSet<PendingCall>).add(call)
    }
}

/** A camera control whose pending call ActionTask kind 1 replaces while the camera is active. */
class CompleteListener(@JvmField val session: VideoSession) {
    @JvmField var pendingCall: PendingCall? = null
    @JvmField var enabled = false
    @JvmField var active = false
}

class PendingCall(@JvmField val listener: CompleteListener, @JvmField val time: Long, @JvmField val sink: ResultSink)

fun interface MediaCache {
    fun query(sink: ResultSink, flag: Boolean)
}
