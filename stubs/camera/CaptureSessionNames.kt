// Stand-in: camera-camera2's SynchronizedCaptureSessionBaseImpl (its fields are private to the library) under the
// readable name camera.CaptureSession, with what app.story.DispatchingCallback's open steps read: the lock, the
// surfaces it holds, the open completer and future, the force-close quirk, the session repository (SessionRegistry:
// its lock, the sessions being created, all sessions), the handler, whether the opener is disabled; forceClose,
// finishClose, and prepareOpen (the open's debug log). Abstract: nothing in the build makes one.
// camera.Registry is firebase-components' ComponentContainer (R8 gave the name to both).
package camera

import android.os.Handler
import com.google.common.util.concurrent.ListenableFuture

typealias Registry = com.google.firebase.components.ComponentContainer

abstract class CaptureSession {
    @JvmField val lock = Any()
    @JvmField var deferrableSurfaces: List<*>? = null
    @JvmField var openCompleter: completer.Completer? = null
    @JvmField var openFuture: ListenableFuture<Any?>? = null
    abstract val closeQuirk: CloseQuirk
    abstract val registry: SessionRegistry
    abstract val openerDisabled: Boolean
    abstract val handler: Handler

    abstract fun forceClose()

    abstract fun finishClose()

    companion object {
        @JvmStatic fun prepareOpen() {
            android.util.Log.d("SyncCaptureSessionBase", "[CaptureSession] openCaptureSession")
        }
    }
}

/** The ForceCloseCaptureSession quirk: whether other sessions are force-closed before a new one opens. */
class CloseQuirk(@JvmField val enabled: Boolean)

/** CaptureSessionRepository: all sessions, those being created, under its lock. */
abstract class SessionRegistry {
    @JvmField val lock = Any()
    @JvmField val creatingSessions: LinkedHashSet<Any?> = LinkedHashSet()

    abstract fun captureSessions(): ArrayList<*>

    /** onCaptureSessionConfigureFail: the session is no longer being created. */
    fun onConfigureFail(session: CaptureSession) {
        synchronized(lock) { creatingSessions.remove(session) }
    }
}
