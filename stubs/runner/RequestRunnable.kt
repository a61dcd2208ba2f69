// Stand-in: the posted step of processing.RequestProcessor under the readable name runner.RequestRunnable, with the
// kind whose caller is in the build: 1 (app.dispatch2.DispatchRunnable kind 17) hands the request to the processor.
package runner

import processing.RequestProcessor
import requests.PendingRequest

class RequestRunnable(private val kind: Int, private val request: PendingRequest, private val processor: RequestProcessor) :
    Runnable {
    override fun run() = when (kind) {
        1 -> processor.process(request)
        else -> throw IllegalStateException("RequestRunnable kind $kind has no caller in the build")
    }
}
