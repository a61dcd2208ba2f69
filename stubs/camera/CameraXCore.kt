// Stand-in: camera-core's CameraX (its init internals are private) under the readable name camera.CameraXCore: the
// camera executor and the init step with retries that InitTask runs on it (app.dispatch3.TaskDispatcher kind 4); and
// camera.FrameSource, the value kind 5 hands its observer. Nothing in the build makes either.
package camera

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

abstract class CameraXCore {
    abstract val executor: Executor

    abstract fun initAndRetry(
        context: Context?, executor: Executor, attempt: Int,
        completer: CallbackToFutureAdapter.Completer<Any?>, startMillis: Long,
    )
}

/** CameraX.initInternal's posted step: the first init attempt ([attempt] 1) with the completer it resolves. */
class InitTask(
    @JvmField val core: CameraXCore,
    @JvmField val context: Context?,
    @JvmField val executor: Executor,
    @JvmField val attempt: Int,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
    @JvmField val startMillis: Long,
) : Runnable {
    override fun run() = core.initAndRetry(context, executor, attempt, completer, startMillis)
}

interface FrameSource
