/*
 * Holds a context, a target and a streaming flag that serve two separate callbacks. As a task
 * continuation it sends a request to a bound service when the previous task yields 402. As an
 * observer it turns stream-state changes into an indicator update. Each constructor fills the same
 * three fields with different types, so only the callback that matches the constructor used can
 * run without a cast failure.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import continuations.ResultMapper
import executors.DirectExecutor
import preview.CameraPreviewView
import preview.StreamState
import runnables.ViewRunnable
import ui.StreamingIndicator

class StreamingStateListener : Continuation<Any?, Any?>, androidx.lifecycle.i0_2 {
    val context: Any?
    val target: Any?
    val streamingOnly: Boolean

    /**
     * Continuation form: then later casts these fields back to Context and Intent.
     */
    constructor(context: Context, target: Intent, streamingOnly: Boolean) {
        this.context = context
        this.target = target
        this.streamingOnly = streamingOnly
    }

    override fun then(task: Task<Any?>): Any? {
        val context = this.context as Context?
        val target = this.target as Intent?
        // Only result code 402 is retried through the bound service
        if ((task.result as Int) != 402) {
            // Any other result passes the finished task itself along the chain, with no service
            // call.
            return task
        }
        return ServiceRequests.sendToBoundService(
            context, target, streamingOnly
        ).continueWith(
            DirectExecutor(), ResultMapper(3)
        )
    }

    override fun x(o: Any?) {
        val indicator = context as StreamingIndicator
        val view: View = target as CameraPreviewView
        val state = o as StreamState

        // Example: with streamingOnly false the indicator stays off even while the state is
        // STREAMING.
        val isStreamingOutput =
            streamingOnly && state == StreamState.STREAMING
        indicator.setStreaming(isStreamingOutput)

        if (isStreamingOutput) {
            view.post(ViewRunnable(21, view, indicator))
        }
    }

    /**
     * Observer form: x casts context to StreamingIndicator and target to CameraPreviewView.
     */
    constructor(streamingOnly: Boolean, indicator: StreamingIndicator, view: CameraPreviewView) {
        this.streamingOnly = streamingOnly
        this.context = indicator
        this.target = view
    }
}
