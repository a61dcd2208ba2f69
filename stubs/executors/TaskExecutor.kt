// Stand-in: firebase-common's DelegatingScheduledExecutorService (package-private in the served library) under the
// readable name executors.TaskExecutor, as app.firestore.CallManager3 kind 3 (its schedule step) reads it: executor =
// the delegate the scheduled callable is submitted to.
package executors

import java.util.concurrent.ExecutorService

class TaskExecutor(@JvmField val executor: ExecutorService)
