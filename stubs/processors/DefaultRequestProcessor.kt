// Stand-in: the request processor app.dispatch2.DispatchRunnable kind 17 is posted on (a processing.RequestProcessor).
package processors

import android.os.Handler
import processing.RequestProcessor

abstract class DefaultRequestProcessor(handler: Handler) : RequestProcessor(handler)
