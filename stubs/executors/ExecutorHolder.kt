// Stand-in: play-services-cloudmessaging's direct executor (tasks run on the calling thread) under the name
// executors.ExecutorHolder.directExecutor.
package executors

import java.util.concurrent.Executor

object ExecutorHolder {
    @JvmField val directExecutor: Executor = Executor { it.run() }
}
