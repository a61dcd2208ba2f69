// Stand-in: the holders that kind 0 of the R8 pool task.DispatchTask reads (a camera component's phase and its
// value queue, CameraX internals private to the library): CallPhase is released or not; ActionLambda keeps the
// tag it logs under, its state (an unboxed enum: ordinal + 1) and the queue of values that drain() hands on.
// ActionLambda is camera-video's EncoderImpl as app.dispatch2.DispatchRunnable (kinds 3, 4, 8, 9) reads it too: its
// lock, callback and the callback's executor, the output and input acquisitions in flight, and handleError
// (handleEncodeError: the encoder goes to ERROR, ordinal 7, and the callback hears of it on its executor).
package task

import androidx.camera.video.internal.encoder.EncodeException
import results.ResultSink
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.Queue

class ActionLambda(@JvmField val tag: String, @JvmField var state: Int, private val consumer: (Int) -> Unit) {
    @JvmField val queue: Queue<Int> = ArrayDeque()

    fun drain() {
        while (true) consumer(queue.poll() ?: return)
    }

    @JvmField val lock = Any()
    @JvmField var callback: ConferenceCoroutine2? = null
    @JvmField var callbackExecutor: Executor? = null
    @JvmField val resultSinks = HashSet<ResultSink>()
    @JvmField val bufferRequests = HashSet<BufferRequest>()

    /** The input acquisitions in flight (app.dispatch5.TypedDelegate kind 2 names them pendingInputs). */
    val pendingInputs: HashSet<BufferRequest> get() = bufferRequests

    /** handleError, under the name app.dispatch5.TypedDelegate kind 2 calls. */
    fun handleEncodeError(error: Int, message: String?, cause: Throwable?) = handleError(error, message, cause)

    fun handleError(error: Int, message: String?, cause: Throwable?) {
        state = 8
        val target = synchronized(lock) { callback } ?: return
        callbackExecutor?.execute { target.callback.onEncodeError(EncodeException(error, message, cause)) }
    }
}

class CallPhase(@JvmField val action: ActionLambda) {
    @JvmField var released = false

    /** The encoder (action), as app.dispatch5.TypedDelegate kind 2 reads it. */
    val encoder: ActionLambda get() = action
}
