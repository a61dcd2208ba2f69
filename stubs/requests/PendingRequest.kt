// Stand-in: a capture request waiting for processing.RequestProcessor (app.dispatch2.DispatchRunnable kind 17).
package requests

class PendingRequest
