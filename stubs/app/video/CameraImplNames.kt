// Stand-in: CameraX camera2's Camera2CameraImpl and its state callback's scheduled reopen, under the readable names
// app.tasks.ActionRunnable's kinds 1 and 3 use (their members are private to camera-camera2): ByteArrayRequestBody =
// Camera2CameraImpl (state is its InternalState unboxed, see StringFormatter; releasedSessions, deviceError,
// finishClose, forceOpen = tryForceOpenCameraDevice, tryOpen = tryOpenCameraDevice, errorMessage = getErrorMessage),
// NavRouteLambda = its StateCallback (canOpen = shouldActiveResume), ReopenCallback.scheduleReopen. Declared with
// only those members; nothing in the build makes one.
package app.video

abstract class ByteArrayRequestBody {
    abstract var configAndCloseRequired: Boolean
    abstract var configuringForClose: Boolean
    abstract val state: Int
    abstract val releasedSessions: Map<*, *>
    abstract val deviceError: Int
    abstract val stateCallback: ReopenCallback

    abstract fun debugLog(message: String)
    abstract fun finishClose()
    abstract fun forceOpen(fromScheduledReopen: Boolean)
    abstract fun tryOpen(fromScheduledReopen: Boolean)

    companion object {
        /** Camera2CameraImpl.getErrorMessage: the name of a CameraDevice.StateCallback error code. */
        @JvmStatic
        fun errorMessage(error: Int): String = when (error) {
            0 -> "ERROR_NONE"
            1 -> "ERROR_CAMERA_IN_USE"
            2 -> "ERROR_MAX_CAMERAS_IN_USE"
            3 -> "ERROR_CAMERA_DISABLED"
            4 -> "ERROR_CAMERA_DEVICE"
            5 -> "ERROR_CAMERA_SERVICE"
            else -> "UNKNOWN ERROR"
        }
    }
}

abstract class ReopenCallback {
    abstract fun scheduleReopen()
}

abstract class NavRouteLambda {
    abstract val owner: ByteArrayRequestBody
    abstract fun canOpen(): Boolean
}

/** A runnable's owner whose notifier ActionRunnable's kind 4 tells it is done. */
abstract class AnswerCallContinuation {
    abstract val notifier: Notifier

    fun interface Notifier {
        fun notifyDone()
    }
}

/** ActionRunnable's kind 6: a batch delivered under [lock] and cleared once delivered. */
abstract class ChannelViewModel {
    abstract val lock: Any
    abstract val pending: MutableList<Any?>
    abstract fun deliver(batch: List<Any?>)
}

/** A use-case state listener that ActionRunnable's kind 7 tells of an update. */
fun interface UseCaseListener {
    fun onUpdated(source: Any?)
}
