// Stand-in: an encoder's pending output acquisition under the readable name results.ResultSink (app.dispatch2.
// DispatchRunnable kind 3 drops it from task.EncoderSession.resultSinks once it completes).
package results

class ResultSink
