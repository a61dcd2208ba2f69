/*
 * Runs an options holder as a dialog task by passing it, with null and 4, to runTask.
 */
package app.state2

import app.options.OptionsHolder
import app.runner.CoroutineRunner
import app.sync.SuspendTaskLambda
import app.tasks.runTask

suspend fun CoroutineRunner.runDialog(options: OptionsHolder) {
    runTask(SuspendTaskLambda(options, null, 4))
}
