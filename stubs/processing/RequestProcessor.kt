// Stand-in: camera2's request processor under the readable name processing.RequestProcessor (app.dispatch2.
// DispatchRunnable kind 17 posts a pending request to its handler as runner.RequestRunnable kind 1, which hands it
// to process).
package processing

import android.os.Handler
import requests.PendingRequest

abstract class RequestProcessor(@JvmField val handler: Handler) {
    abstract fun process(request: PendingRequest)
}
